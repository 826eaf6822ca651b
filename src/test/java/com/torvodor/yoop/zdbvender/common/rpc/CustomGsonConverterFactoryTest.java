package com.torvodor.yoop.zdbvender.common.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class CustomGsonConverterFactoryTest {

    /**
     * Mirrors the server envelope. retCode is an Object because it arrives both as a string and as
     * a number.
     */
    static class Envelope<T> {
        Object retCode;
        String retMsg;
        T result;
    }

    static class Token {
        String accessToken;
    }

    @SuppressWarnings("unchecked")
    private static <T> Envelope<T> convert(TypeToken<Envelope<T>> type, String json) throws Exception {
        return (Envelope<T>) CustomGsonConverterFactory.create()
                .responseBodyConverter(type.getType(), new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successAnswerKeepsItsResult() throws Exception {
        Envelope<Token> e = convert(new TypeToken<Envelope<Token>>() {},
                "{\"retCode\":\"SUCCESS\",\"result\":{\"accessToken\":\"abc\"}}");
        assertEquals("abc", e.result.accessToken);
    }

    @Test
    public void errorAnswerGivesTheEnvelopeWithoutResult() throws Exception {
        Envelope<Token> e = convert(new TypeToken<Envelope<Token>>() {},
                "{\"retCode\":\"USER_NOT_LOGIN\",\"retMsg\":\"请重新登录\",\"result\":\"\"}");
        assertEquals("USER_NOT_LOGIN", e.retCode);
        assertEquals("请重新登录", e.retMsg);
        assertNull(e.result);
    }

    @Test
    public void numericSuccessCodeKeepsItsResult() throws Exception {
        // A numeric retCode of 0 counts as success like "SUCCESS", so the list result is kept.
        Envelope<List<Integer>> e = convert(new TypeToken<Envelope<List<Integer>>>() {},
                "{\"retCode\":0,\"result\":[1,2]}");
        assertEquals(2, e.result.size());
    }
}
