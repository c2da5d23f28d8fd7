/*
 * Turns JSON text into entities through Gson and into maps through org.json. Each entity call
 * builds its own Gson, plain or configured with an exclusion strategy and a deserializer. Entity
 * failures are printed and swallowed, but toMap lets JSONException reach the caller. Map input to
 * jsonToInstance is first serialized with mapToJson and then parsed back.
 */
package com.velmeren.utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.gson.ExclusionStrategy;
import solvevia.gson.Gson;
import solvevia.gson.GsonBuilder;
import solvevia.gson.JsonDeserializer;

/**
 * JSON text to entities (Gson) and to maps (org.json). The entity methods return
 * null, or an empty list, when the text cannot be read.
 */
public class JsonUtils {
    public static <T> T jsonToInstance(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error, including malformed text, becomes null, so callers cannot tell bad
            // input from a JSON null.
            return null;
        }
    }

    public static <T> T jsonToInstance(Map<String, Object> map, Class<T> clazz) {
        // The map is written out as text and parsed again, so Gson sees the same JSON shape that
        // org.json produces from the map.
        return jsonToInstance(mapToJson(map), clazz);
    }

    public static <T> T jsonToInstance(String json, Class<T> clazz, ExclusionStrategy strategy, JsonDeserializer<?> deserializer, Class<?> adapterType) {
        try {
            // The deserializer applies only to adapterType, and the strategy decides which fields
            // Gson skips for the whole parse.
            Gson gson = new GsonBuilder()
                    .setExclusionStrategies(strategy)
                    .registerTypeAdapter(adapterType, deserializer)
                    .create();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        return toList(new Gson(), json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> clazz, JsonDeserializer<?> deserializer, Class<?> adapterType) {
        return toList(new GsonBuilder().registerTypeAdapter(adapterType, deserializer).create(), json, clazz);
    }

    private static <T> List<T> toList(Gson gson, String json, Class<T[]> clazz) {
        try {
            // The cast to Type selects the fromJson(String, Type) overload. Gson returns null for
            // null or empty text, which falls through to the empty list.
            T[] array = gson.fromJson(json, (Type) clazz);
            if (array != null) {
                // Copying into ArrayList gives a resizable list; Arrays.asList alone is
                // fixed-size.
                return new ArrayList<>(Arrays.asList(array));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both on a parse failure and on a null result, so an empty list can mean either.
        return new ArrayList<>();
    }

    public static String mapToJson(Map<String, Object> map) {
        // new JSONObject(map) also wraps nested maps and collections.
        return new JSONObject(map).toString();
    }

    public static Map<String, Object> toMap(String json) throws JSONException {
        // Unlike the entity methods, malformed text throws JSONException here.
        return AppRtcUtils.jsonToMap(new JSONObject(json));
    }
}
