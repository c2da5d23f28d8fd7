/*
 * Paged score query for one member, filtered by month and year.
 */
package com.torritor.roundtablepad.model.head;

public class ScoreHead {
    public int pageNum;
    public int pageSize;
    public String memberId;
    public int month;
    public int year;
}
