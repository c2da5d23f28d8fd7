/*
 * Request holder with a single integer field named activityName.
 */
package com.torritor.roundtablepad.model.head;

public class PosterListHead {
    public int activityName;
}
