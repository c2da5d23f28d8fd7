// Stand-in for the one-key login SDK's internal record class that the project's copy of com.mobile.auth.b.e
// keeps per key: code, message and detail, written out as JSON.
package com.mobile.auth.b;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final String key;
    private int code;
    private String message;
    private String detail;

    public b(String key) {
        this.key = key;
    }

    public b a(int code) {
        this.code = code;
        return this;
    }

    public b f(String message) {
        this.message = message;
        return this;
    }

    public b e(String detail) {
        this.detail = detail;
        return this;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("key", key).put("code", code).put("msg", message).put("detail", detail).toString();
        } catch (JSONException e) {
            return key;
        }
    }
}
