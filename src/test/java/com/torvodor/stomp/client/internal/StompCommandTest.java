package com.torvodor.stomp.client.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.torvodor.stomp.client.exception.StompRuntimeException;
import com.torvodor.stomp.client.message.StompMessage;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.junit.Test;

public class StompCommandTest {

    /**
     * Writes go to memory and reads come from serverReply, so each test sees exactly what the
     * command sent.
     */
    private static StompCommand command(String serverReply) {
        StompCommand cmd = new StompCommand("u", "p");
        cmd.writter = new ByteArrayOutputStream();
        cmd.reader = new BufferedReader(new StringReader(serverReply));
        return cmd;
    }

    @Test
    public void messageFrameWrittenIsReadBack() throws Exception {
        StompCommand out = command("");
        String body = "{\"msgId\":7,\"msgTitle\":\"新订单\"}";
        out.sendFrame(new StompFrame("MESSAGE").addHeader("message-id", "m-1")
                .addHeader("destination", "/queue/c1").addHeader("topic", "t").setBody(body));
        String wire = ((ByteArrayOutputStream) out.writter).toString("UTF-8");
        // Frame layout: command line, one header per line, a blank line, the body, then a NUL
        // terminator.
        assertEquals("MESSAGE\nmessage-id:m-1\ndestination:/queue/c1\ntopic:t\n\n" + body + "\0", wire);

        // Reading back the written bytes checks that sending and parsing agree.
        StompMessage msg = (StompMessage) command(wire + "\n").processResponseFrame();
        assertEquals("MESSAGE", msg.getMessageType());
        assertEquals("m-1", msg.getMessageId());
        assertEquals("/queue/c1", msg.getDestination());
        assertEquals("t", msg.getProperty("topic"));
        assertEquals(body, msg.getContent());
    }

    @Test
    public void connectSendsCredentialsAndFailsOnErrorFrame() throws Exception {
        StompCommand cmd = command("ERROR\nmessage:bad login\n\n\0\n");
        try {
            cmd.connect();
            fail();
        } catch (StompRuntimeException e) {
            assertEquals("bad login", e.getMessage());
        }
        // Checked after the failure: CONNECT is written before the reply is read.
        assertEquals("CONNECT\nlogin:u\npasscode:p\nheart-beat:0,60000\n\n\0",
                ((ByteArrayOutputStream) cmd.writter).toString("UTF-8"));
    }
}
