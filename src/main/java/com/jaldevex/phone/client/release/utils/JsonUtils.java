package com.jaldevex.phone.client.release.utils;

import com.google.gson.Gson;

/**
 * Gson serialisation of request bodies and log output.
 */
public class JsonUtils {

    /**
     * One shared instance; Gson is thread-safe, so concurrent calls may use it.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
