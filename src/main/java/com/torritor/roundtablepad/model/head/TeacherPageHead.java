/*
 * Paged teacher search filtered by name and stage.
 */
package com.torritor.roundtablepad.model.head;

public class TeacherPageHead {
    public String name;
    public int pageNum;
    public int pageSize;
    public String stage;
}
