// Stands in for the SDK's JSON helper, handing on to Google Gson and org.json.
package com.rich.czlylibary.util;

import com.google.gson.Gson;
import com.rich.gson.JsonSyntaxException;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;

public class JsonUtils2 {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static JSONObject toJsonObject(HashMap<String, String> params) {
        return new JSONObject(params);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static String toJson(Object src, Type type) {
        return type == null ? GSON.toJson(src) : GSON.toJson(src, type);
    }
}
