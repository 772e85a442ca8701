// Stand-in for the app's JSON helper, on Gson.
package com.yy.base.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonParser {
    public static Object parseJsonObject(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
