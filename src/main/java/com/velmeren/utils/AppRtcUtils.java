/*
 * Converts an org.json object into plain Java maps by walking its keys recursively through fill
 * and toValue. Both public entry points share fill, and only the outer map type differs. A nested
 * object always becomes a HashMap through jsonToMap, even under jsonToMap1.
 */
package com.velmeren.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON objects to maps: nested objects become maps and arrays become lists. The concurrent form
 * cannot hold null, so it leaves JSON nulls out.
 */
public class AppRtcUtils {
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        fill(map, json);
        return map;
    }

    public static ConcurrentHashMap<String, Object> jsonToMap1(JSONObject json) throws JSONException {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        fill(map, json);
        return map;
    }

    private static void fill(Map<String, Object> map, JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = toValue(json.get(key));
            // Skipping null here leaves out any key whose JSON value is null, in both map kinds,
            // so {"a":null,"b":1} yields {b=1}.
            if (value != null) {
                map.put(key, value);
            }
        }
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Array elements keep their nulls: [1,null] becomes a list of 1 and null, because
                // only object entries pass through the null check in fill.
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // A JSON null arrives as the JSONObject.NULL sentinel, not as Java null. Mapping it to
        // null lets fill drop it.
        return value == JSONObject.NULL ? null : value;
    }
}
