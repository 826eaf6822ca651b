// Stand-in handlers of the message centre (registration, message pull; the push itself is StompStandin) and the background uploads.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandinServer.MESSAGE;
import static standin.server.StandinServer.NOT_LOGIN;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class BackgroundCalls {
    private BackgroundCalls() {
    }

    static void register(final StandinServer s) {
        final StompStandin stomp = new StompStandin(s);

        // 消息中心注册 (replaces StartCalls' answer): the logged-in user's device gets (or keeps) a channel on the STOMP stand-in
        s.on(MESSAGE + "mescenter/client/registe", c -> {
            JsonObject ses = s.first("sessions", "accessToken", c.get("accessToken"));
            if (ses == null) return fail(NOT_LOGIN, "用户未登录");
            String consumer = "zdb:" + str(ses, "userid") + "@" + str(ses, "eid");
            if (!consumer.equals(c.get("consumerid"))) return fail("CONSUMER_ERROR", "消费者与登录用户不符");
            JsonObject ch = s.first("pushchannels", "consumerid", consumer, "deviceno", c.get("deviceno"), "appno", c.get("appno"));
            if (ch == null) {
                ch = new JsonObject();
                for (String f : new String[]{"devicetype", "deviceno", "appno", "consumerid", "attrs"}) ch.addProperty(f, c.get(f));
                ch.addProperty("channelid", StandinServer.newId());
                ch.addProperty("mquser", "zdb" + str(ses, "userid"));
                ch.addProperty("mqpassword", StandinServer.newId());
                s.add("pushchannels", ch);
            }
            ch.addProperty("apptoken", StandinServer.newId());
            JsonObject r = pick(ch, "apptoken", "channelid", "mquser", "mqpassword");
            r.addProperty("mqservicehost", "127.0.0.1");
            r.addProperty("mqserviceport", stomp.port());
            return ok(r);
        });

        // 拉取消息: the held messages of the consumer after maxMsgId, of the asked topics, oldest first
        s.on(MESSAGE + "mescenter/client/message/list/search", c -> {
            String consumer = c.get("consumerId");
            if (s.first("pushchannels", "consumerid", consumer, "apptoken", c.get("appToken")) == null)
                return fail("APPTOKEN_INVALID", "消息中心未注册");
            JsonObject b = c.body.getAsJsonObject();
            List<String> topics = new ArrayList<>();
            if (b.has("topicIds")) for (JsonElement t : b.getAsJsonArray("topicIds")) topics.add(t.getAsString());
            long max = Long.parseLong(c.get("maxMsgId"));
            int size = Integer.parseInt(c.get("pageSize"));
            List<JsonObject> l = s.find("pushmessages", "consumerId", consumer);
            l.removeIf(m -> m.get("msgId").getAsLong() <= max || !topics.contains(str(m, "topicId")));
            l.sort((x, y) -> Long.compare(x.get("msgId").getAsLong(), y.get("msgId").getAsLong()));
            JsonArray data = new JsonArray();
            long last = max;
            for (JsonObject m : l.subList(0, Math.min(size, l.size()))) {
                data.add(pick(m, "msgId", "msgTitle", "msgSource", "topicId", "msgData", "consumerId").toString());
                last = m.get("msgId").getAsLong();
            }
            JsonObject r = new JsonObject();
            r.addProperty("maxMsgId", last);
            r.add("data", data);
            return ok(r);
        });

        // 单据附件: the photos the file server keeps become attachments of the sheet (read by attach/attachment/query)
        s.on(VENDER + "attach/attachment/upload", c -> {
            JsonObject u = c.user();
            for (JsonElement e : c.body.getAsJsonArray())
                for (JsonElement url : e.getAsJsonObject().getAsJsonArray("attacphotourls"))
                    if (s.first("files", "storageName", url.getAsString()) == null) return fail("FILE_NOT_EXIST", "附件文件未上传");
            for (JsonElement e : c.body.getAsJsonArray())
                for (JsonElement url : e.getAsJsonObject().getAsJsonArray("attacphotourls")) {
                    JsonObject a = pick(e.getAsJsonObject(), "bustype", "busnumber", "busdate");
                    a.add("eid", u.get("eid"));
                    a.add("url", url);
                    s.add("attachments", a);
                }
            return ok(null);
        });
    }
}
