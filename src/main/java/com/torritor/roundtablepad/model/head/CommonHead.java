/*
 * Header holder whose Authorization field starts out with a fixed default string.
 */
package com.torritor.roundtablepad.model.head;

public class CommonHead {
    public String Authorization = "YOUR_AUTHORIZATION_TOKEN";
}
