/*
 * Request holder pairing a user id with a lesson id.
 */
package com.torritor.roundtablepad.model.head;

public class CupHead {
    public String userId;
    public String lessonId;
}
