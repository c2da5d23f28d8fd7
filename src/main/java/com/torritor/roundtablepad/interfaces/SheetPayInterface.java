/*
 * Callback that reports a chosen pay type as an int code.
 */
package com.torritor.roundtablepad.interfaces;

public interface SheetPayInterface {
    void payTypeListener(int type);
}
