/*
 * Two strings, a student id and a room id.
 */
package com.torritor.roundtablepad.model;

public class AiStartSpeechToTextModel {
    public String studentId;
    public String roomId;
}
