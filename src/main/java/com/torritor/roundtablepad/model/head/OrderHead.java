/*
 * Paged query holder with an integer status filter, a page number and a page size.
 */
package com.torritor.roundtablepad.model.head;

public class OrderHead {
    public int status;
    public int pageNum;
    public int pageSize;
}
