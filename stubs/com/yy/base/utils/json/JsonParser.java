// Stand-in for the app's JSON helper: Gson that leaves out fields marked @Expose(serialize = false), null on bad JSON.
package com.yy.base.utils.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class JsonParser {
    private static final Gson GSON = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Expose expose = field.getAnnotation(Expose.class);
            return expose != null && !expose.serialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return parseJsonObject(json, (Type) clazz);
    }

    public static <T> T parseJsonObject(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static org.json.JSONObject obtainJSONObject() {
        return new org.json.JSONObject();
    }

    /** Bad or empty JSON gives an empty object. */
    public static org.json.JSONObject obtainJSONObject(String json) {
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException | NullPointerException e) {
            return new org.json.JSONObject();
        }
    }
}
