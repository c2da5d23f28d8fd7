package com.velmeren.utils;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONObject;

public class TxUserUtils {
    /**
     * Builds a user from the properties an IM message carries; null when there are none.
     */
    public static RoomUser getTxJsonToUser(JSONObject json) {
        if (json == null) {
            return null;
        }
        return JsonUtils.jsonToInstance(json.toString(), RoomUser.class, new GsonExclusionStrategy(),
                new RoomUser.Deserializer(), RoomUser.class);
    }
}
