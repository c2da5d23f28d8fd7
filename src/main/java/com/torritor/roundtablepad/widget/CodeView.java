/*
 * getCode returns the typed code with surrounding whitespace trimmed, or an empty string when the
 * field has no text, so callers never receive null.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Verification code field of activity_send_code.
 */
public class CodeView extends AppCompatEditText {

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCode() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
