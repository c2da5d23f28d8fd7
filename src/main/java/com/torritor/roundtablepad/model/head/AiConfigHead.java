/*
 * Two-string request holder that pairs a type with a key.
 */
package com.torritor.roundtablepad.model.head;

public class AiConfigHead {
    public String type;
    public String key;
}
