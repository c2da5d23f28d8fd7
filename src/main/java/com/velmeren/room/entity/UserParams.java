/*
 * Holds the identity a joining user presents: id, nickname, role, a UI version string and an
 * extension map. Only id and nickname have setters, so within this class the role keeps its
 * initial 2 and the other fields stay null.
 */
package com.velmeren.room.entity;

import java.util.Map;

/**
 * Who joins the room. The role stays 2 (student) unless the joining code sets another (inferred).
 */
public class UserParams {
    private String userId;
    private String nickname;
    private int userRole = 2;
    private String tkUiVersion;
    private Map<String, Object> extensions;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getTkUiVersion() {
        return tkUiVersion;
    }

    public Map<String, Object> getExtensions() {
        return extensions;
    }
}
