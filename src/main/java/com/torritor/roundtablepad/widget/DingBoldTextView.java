/*
 * A text view that applies the app-wide bold Typeface held in MyPlanetApplication from every
 * constructor, so it shows that font whether it is inflated or built in code.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;

public class DingBoldTextView extends AppCompatTextView {

    public DingBoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public DingBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public DingBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        try {
            // When the shared typeface is null the default font stays. With Typeface.BOLD, Android
            // adds synthetic bold if the font itself is not bold. Any exception is printed and
            // swallowed.
            if (MyPlanetApplication.dingProBoldTypeface!=null)
                setTypeface(MyPlanetApplication.dingProBoldTypeface, Typeface.BOLD);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
