// Stand-in for Umeng push's UMessage: a push message read from its JSON body, with its "extra" key-value pairs.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) throws JSONException {
        JSONObject e = json.optJSONObject("extra");
        if (e != null) {
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, e.getString(key));
            }
        }
    }
}
