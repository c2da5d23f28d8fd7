/*
 * Carries a room id and an integer status, as in the sample.
 */
package com.torritor.roundtablepad.model;

public class TeacherStopAiBody {

    /**
     * roomId : C18C0F6C61A88666
     * status : 10
     */

    public String roomId;
    public int status;


}
