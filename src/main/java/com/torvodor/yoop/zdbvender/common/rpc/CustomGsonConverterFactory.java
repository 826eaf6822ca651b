package com.torvodor.yoop.zdbvender.common.rpc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson 转换器，按服务器的应答信封解析：{retCode, retMsg, result, ...}。
 * 成功应答（retCode 为 "SUCCESS" 或 0）照常解析；失败应答的 result 不是约定的数据类型（常为 "" 或错误说明），
 * 所以丢弃 result 只解析信封，调用方由 isSuccess()/getRetMsg() 得知失败原因，而不是得到 Json 解析异常。
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String body = value.string();
                    // An empty or whitespace-only body gives null instead of a parse error.
                    if (body.trim().isEmpty()) {
                        return null;
                    }
                    JsonElement json = new JsonParser().parse(body);
                    // Only objects are checked; arrays and primitives reach the adapter unchanged.
                    if (json.isJsonObject() && !isSuccess(json.getAsJsonObject())) {
                        // Dropping result leaves the target's result field at its default instead
                        // of failing on a value of the wrong type.
                        json.getAsJsonObject().remove("result");
                    }
                    return adapter.fromJsonTree(json);
                } finally {
                    // The body is closed even when parsing or adapting throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /** 没有 retCode 的应答不是信封，按成功处理 */
    private static boolean isSuccess(JsonObject envelope) {
        JsonElement code = envelope.get("retCode");
        // A missing retCode, or one that is an object, array or JSON null, counts as success.
        if (code == null || !code.isJsonPrimitive()) {
            return true;
        }
        JsonPrimitive p = code.getAsJsonPrimitive();
        // A number code succeeds only when it is 0, and a string code only when it is exactly
        // SUCCESS. The string "0" therefore counts as failure.
        return p.isNumber() ? p.getAsInt() == 0 : "SUCCESS".equals(p.getAsString());
    }
}
