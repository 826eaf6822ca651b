// Stand-in for the message centre's STOMP 1.x push server: plain TCP on a free loopback port, sends the held pushmessages of a channel's consumer.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static standin.server.StandinServer.str;

/**
 * CONNECT checks login/passcode against a registered channel ("pushchannels"); SUBSCRIBE to
 * "/queue/&lt;channelid&gt;" (one or more destination headers) makes the peer send, as MESSAGE frames, the
 * "pushmessages" whose consumerId is the channel's and that no ACK has taken yet ("acked"), also those
 * added later. The server sends heart-beats as the client asks ("heart-beat:cx,cy": every cy ms).
 * A frame ends with NUL and a newline; its body is the message as one line of JSON.
 */
class StompStandin {
    private final StandinServer s;
    private final Gson gson = new Gson();
    private final Set<Socket> open = new HashSet<>();
    private ServerSocket server;

    StompStandin(StandinServer s) {
        this.s = s;
    }

    /** Listens on a free loopback port, at the first call; gives that port. */
    synchronized int port() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            server.setSoTimeout(500);
            daemon(this::accept);
        }
        return server.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-stomp");
        t.setDaemon(true);
        t.start();
    }

    /** Accepts until the HTTP server stops, then closes every connection. */
    private void accept() {
        try {
            while (running()) {
                try {
                    Socket c = server.accept();
                    synchronized (open) {
                        open.add(c);
                    }
                    daemon(() -> serve(c));
                } catch (SocketTimeoutException idle) {
                    // look again whether the server still runs
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            synchronized (open) {
                for (Socket c : open) close(c);
            }
        }
    }

    private boolean running() {
        return s.running();
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket c) {
        try (Socket sock = c) {
            sock.setSoTimeout(100);
            InputStream in = sock.getInputStream();
            OutputStream out = sock.getOutputStream();
            JsonObject channel = null;
            String consumer = null;
            long beat = 0, lastOut = System.currentTimeMillis();
            Set<String> sent = new HashSet<>();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            while (!sock.isClosed()) {
                int b;
                try {
                    b = in.read();
                } catch (SocketTimeoutException idle) {
                    b = -2;
                }
                if (b == -1) return;
                if (b >= 0 && (b != '\n' && b != '\r' || buf.size() > 0)) {
                    // A frame ends at the first NUL byte even when it carries a content-length
                    // header, unlike STOMP 1.1, where content-length sets the body's size and the
                    // body may hold NUL bytes.
                    if (b != 0) {
                        buf.write(b);
                        continue;
                    }
                    String[] lines = new String(buf.toByteArray(), StandardCharsets.UTF_8).split("\n", -1);
                    buf.reset();
                    Map<String, String> h = new HashMap<>();
                    Set<String> dests = new HashSet<>();
                    for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
                        // A repeated header keeps its last value here, while STOMP 1.1 lets the
                        // first one count. Header values are used without undoing STOMP's escapes.
                        String[] kv = lines[i].split(":", 2);
                        h.put(kv[0], kv.length > 1 ? kv[1] : "");
                        if (kv[0].equals("destination")) dests.add(h.get("destination"));
                    }
                    String cmd = lines[0].trim();
                    if (cmd.equals("CONNECT") || cmd.equals("STOMP")) {
                        channel = s.first("pushchannels", "mquser", h.get("login"), "mqpassword", h.get("passcode"));
                        if (channel == null) {
                            frame(out, "ERROR\nmessage:login failed\n\n");
                            return;
                        }
                        String[] hb = h.getOrDefault("heart-beat", "0,0").split(",");
                        beat = hb.length > 1 ? Long.parseLong(hb[1].trim()) : 0;
                        // This always answers version 1.1, whatever accept-version the client
                        // sent.
                        frame(out, "CONNECTED\nversion:1.1\nheart-beat:" + beat + ",0\n\n");
                    } else if (channel == null) {
                        frame(out, "ERROR\nmessage:not connected\n\n");
                        return;
                    } else if (cmd.equals("SUBSCRIBE") && dests.contains("/queue/" + str(channel, "channelid"))) {
                        consumer = str(channel, "consumerid");
                    } else if (cmd.equals("ACK")) {
                        for (JsonObject m : s.find("pushmessages", "msgId", h.get("message-id"), "consumerId", consumer))
                            m.addProperty("acked", true);
                    } else if (cmd.equals("DISCONNECT")) {
                        return;
                    }
                }
                long now = System.currentTimeMillis();
                if (consumer != null)
                    for (JsonObject m : s.find("pushmessages", "consumerId", consumer))
                        if (!m.has("acked") && sent.add(str(m, "msgId"))) {
                            String body = gson.toJson(StandinServer.pick(m, "msgId", "msgTitle", "msgSource", "topicId", "msgData", "consumerId"));
                            frame(out, "MESSAGE\nmessage-id:" + str(m, "msgId") + "\ndestination:/queue/" + str(channel, "channelid")
                                    + "\ncontent-length:" + body.getBytes(StandardCharsets.UTF_8).length + "\n\n" + body);
                            lastOut = now;
                        }
                if (beat > 0 && now - lastOut >= beat) {
                    out.write('\n');
                    out.flush();
                    lastOut = now;
                }
            }
        } catch (IOException gone) {
            // the client went away
        } finally {
            synchronized (open) {
                open.remove(c);
            }
        }
    }

    private static void frame(OutputStream out, String f) throws IOException {
        out.write((f + "\0\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
