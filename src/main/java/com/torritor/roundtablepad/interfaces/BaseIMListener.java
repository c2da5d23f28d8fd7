/*
 * The success callback gets a data string; the error callback gets a code string.
 */
package com.torritor.roundtablepad.interfaces;

public interface BaseIMListener {
    void onSuccess(String data);
    void onError(String code);
}
