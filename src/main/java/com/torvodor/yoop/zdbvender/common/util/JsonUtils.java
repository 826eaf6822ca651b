package com.torvodor.yoop.zdbvender.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组与对象列表的转换。
 */
public class JsonUtils {

    /** 把 JSON 数组串解析为 clazz 列表；空串、null 或非数组得到空列表 */
    public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        // Malformed text throws JsonSyntaxException here rather than returning an empty list. Only
        // well-formed JSON that is not an array gives the empty list.
        JsonElement root = new JsonParser().parse(json);
        if (!root.isJsonArray()) {
            return list;
        }
        Gson gson = new Gson();
        for (JsonElement e : root.getAsJsonArray()) {
            list.add(gson.fromJson(e, clazz));
        }
        return list;
    }
}
