/*
 * Wraps one shared Gson instance; malformed JSON makes parseJsonToBean throw Gson's exception.
 */
package com.lc.occupationalinjury.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
