/*
 * A key and value pair, both strings, sent together as one edit.
 */
package com.torritor.roundtablepad.model.head;

public class EditHead {
    public String key;
    public String value;
}
