package com.velmeren.room.listener;

import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;

public interface OnGetUserListListener {
    /**
     * users is null when the request failed.
     */
    void onResult(ArrayList<RoomUser> users, String error);
}
