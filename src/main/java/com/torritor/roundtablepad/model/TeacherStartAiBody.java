/*
 * Carries only a room id, as in the sample.
 */
package com.torritor.roundtablepad.model;

public class TeacherStartAiBody {

    /**
     * roomId : C18C0F6C61A88666
     */

    public String roomId;


}
