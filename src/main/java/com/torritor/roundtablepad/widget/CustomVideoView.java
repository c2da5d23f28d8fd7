/*
 * A VideoView that always fills the size its parent offers. When it is created from a layout, it
 * attaches a MediaController with its background removed.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

public class CustomVideoView extends VideoView {
    private MediaController controller;
    public CustomVideoView(Context context) {
        // This constructor skips initVideo, so a view built in code gets no MediaController.
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideo(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideo(context);
    }
    private void initVideo(Context context){
        controller=new MediaController(context);
        controller.setBackground(null);
        setMediaController(controller);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 直接使用父布局给出的宽高，不按视频比例缩放
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * This override and onKeyDown only delegate to VideoView and change no behaviour.
     */
    @Override
    public void setOnPreparedListener(@Nullable MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
