package com.torritor.roundtablepad.model;

public class AiStartModel {
    /**
     * key	string
     *
     * roomId	string
     */
    public String key;
    /**
     * key is paired with roomId for the started task.
     */
    public String roomId;
}
