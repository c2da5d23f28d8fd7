/*
 * Base for entities that turns the subclass's own fields into JSON with Gson, and from there into
 * a map or a URL query string. toUrl and toMap both go through toJsonStr and JsonUtils.toMap, so a
 * field that is missing from the JSON is also missing from both results.
 */
package com.velmeren.base.data;

import android.util.Log;

import com.velmeren.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import solvevia.gson.Gson;
import solvevia.gson.annotations.Expose;

public abstract class BaseEntity {
    @Expose//不需要序列化
    public static final int NULL = -100;

    /**
     * Keys are added unencoded and values URL-encoded, and entries whose text is exactly "-100"
     * are dropped. For a=1, b=-100 and c="x y" the result holds a=1 and c=x+y, joined by & in the
     * map's key order. Returns "" if the JSON can't be turned into a map.
     */
    public String toUrl() {
        String json = toJsonStr();
        StringBuilder stringBuilder = new StringBuilder();
        boolean start = true;
        Map<String, Object> map = null;
        try {
            map = JsonUtils.toMap(json);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tk-sdk", "toUrl: " + e.toString());
            return "";
        }
        Set<String> keys = map.keySet();
        for (String key : keys) {
            String value = String.valueOf(map.get(key));
            if (!String.valueOf(NULL).equals(value)) {
                if (start) {
                    start = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(key).append("=").append(encodeValue(value));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null rather than an empty map when the conversion fails, so callers must check for
     * null.
     */
    public Map<String, Object> toMap() {
        String json = toJsonStr();
        try {
            return JsonUtils.toMap(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJsonStr() {
        // Passing the runtime class makes Gson write the subclass's fields, not just the ones
        // declared here.
        return new Gson().toJson(this, this.getClass());
    }

    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
