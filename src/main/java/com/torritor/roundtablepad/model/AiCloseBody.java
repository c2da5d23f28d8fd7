/*
 * Three id strings for task, room and user, with no logic.
 */
package com.torritor.roundtablepad.model;

public class AiCloseBody {
    public String taskId;
    public String roomId;
    public String userId;
}
