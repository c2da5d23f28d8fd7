// Stand-in for AutoVerticalTextview's VerticalTextview (not served by any registry here): a TextView that shows the
// entries of its list in turn, each sliding in from below and staying for the still time.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends TextView {
    private ArrayList<String> textList = new ArrayList<>();
    private long stillTime = 3000;
    private long animTime = 300;
    private int index = -1;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
                // Only the incoming text slides in from below; the library's TextSwitcher also
                // animates the outgoing text away.
                TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
                animation.setDuration(animTime);
                startAnimation(animation);
            }
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        super(context);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(ArrayList<String> textList) {
        this.textList = textList;
        index = -1;
    }

    public void setText(float textSize, int padding, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        animTime = animDuration;
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        post(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
