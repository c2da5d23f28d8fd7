/*
 * A text view that, in every constructor, applies the app-wide typeface held in
 * MyPlanetApplication.mSyFontTypeface and drops the extra font padding; when that typeface is
 * null, or applying it throws, the view keeps its default font and the error is only printed.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;

public class SyFontTextView  extends AppCompatTextView {

    public SyFontTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public SyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public SyFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        try {
            if (MyPlanetApplication.mSyFontTypeface != null) {
                setTypeface(MyPlanetApplication.mSyFontTypeface);
                setIncludeFontPadding(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
