/*
 * Callback given an Activity, an untyped payload and a pay number string.
 */
package com.torritor.roundtablepad.interfaces;

import android.app.Activity;

public interface PayInterface {
    void paySuccess(Activity activity, Object o, String payNo);
}
