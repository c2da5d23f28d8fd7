/*
 * A Serializable pair of key and value strings.
 */
package com.torritor.roundtablepad.model;

import java.io.Serializable;

public class PushModel implements Serializable {
    public String key;
    public String value;
}
