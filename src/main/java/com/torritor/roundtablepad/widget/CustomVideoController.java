/*
 * Wraps a video player with a tap-to-pause overlay, a buffering indicator and current/total time
 * labels. It keeps the playback position in Hawk under one key so playback resumes where it left
 * off. setVideoView wires the player listeners for a URL, and startUpdating begins a once-a-second
 * label refresh. onPause saves the position and suspends, while stopUpdating ends refresh and
 * playback and deletes the saved position. The prepared listener seeks to the saved position,
 * which links onPause to the next resume.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.CustomVideoControllerLayoutBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.orhanobut.hawk.Hawk;

public class CustomVideoController extends FrameLayout {
    private TextView mCurrentTime;
    private TextView mTotalTime;
    /**
     * Set true once the view is built and false by stopUpdating, so an onPause after a stop cannot
     * write the position back.
     */
    private boolean isSaveVideoProgress=false;
    private CustomVideoControllerLayoutBinding binding;
    private Handler mHandler = new Handler();
    /**
     * Reposts itself until stopUpdating removes it. Calling startUpdating twice would run two
     * chains at once.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            updateTimeDisplay();
            mHandler.postDelayed(this, 1000); // 每隔一秒更新一次
        }
    };



    public CustomVideoController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private boolean isVideoPause=false;
    private void init(Context context) {
        // With a non-null root, inflate attaches the layout and returns that ConstraintLayout
        // wrapper rather than the layout's own root. That is why the tag data binding uses to pick
        // the binding class is set by hand before bind.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_video_controller_layout,new ConstraintLayout(context));
        view.setTag("layout/custom_video_controller_layout_0");
        binding= DataBindingUtil.bind(view);
        addView(view);
        mCurrentTime = findViewById(R.id.current_time);
        mTotalTime = findViewById(R.id.total_time);
        isSaveVideoProgress=true;
    }

    public void setVideoView(String videoUrl){
        binding.videoView.setVideoURI(Uri.parse(videoUrl));
        // A null media controller removes the stock playback bar; the overlay and labels take its
        // place.
        binding.videoView.setMediaController(null);
        binding.videoView.setOnClickListener(view -> {
            // Only the switch to paused acts here. A tap while paused just flips the flag back,
            // and playback resumes through the videoPause overlay.
            isVideoPause=!isVideoPause;
            if(isVideoPause){
                binding.videoView.pause();
                binding.videoPause.setVisibility(VISIBLE);
            }
        });
        binding.videoPause.setOnClickListener(view -> {
            binding.videoPause.setVisibility(GONE);
            isVideoPause=false;
            binding.videoView.start();

        });
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            // At the end the saved position is reset to 0 and the video loops from the start.
            Hawk.put("AI_TY_VIDEO_POSITION",0);
            binding.videoView.seekTo(0);
            binding.videoView.start();
        });
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            // Seeks to the position saved by onPause, or to 0 when none is stored, before
            // starting. stopUpdating clears this listener so a stopped view does not restart.
            int position=Hawk.get("AI_TY_VIDEO_POSITION",0);
            binding.videoView.seekTo(position);
            binding.videoView.start();
        });
        binding.videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
            switch (what) {
                // Returning true marks the two buffering events as handled; other info codes
                // return false.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    binding.videoLoading.setVisibility(VISIBLE);
                    GlideUtils.loadImageUrlNoBg(binding.videoLoading,R.drawable.icon_ai_video_loading);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    binding.videoLoading.setVisibility(GONE);
                    return true;
            }
            return false;
        });

        // Reads the video's width and height from its metadata and passes them on when both are
        // present. Any failure is printed and ignored, and release still runs in finally.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (widthStr != null && heightStr != null) {
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                binding.videoView.setVideoSize(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void updateTimeDisplay() {
        // Labels are refreshed only while playing, so they keep their last values during a pause.
        if (binding.videoView.isPlaying()) {
            int currentTime = binding.videoView.getCurrentPosition();
            int totalTime = binding.videoView.getDuration();

            // 更新当前时间
            mCurrentTime.setText(formatTime(currentTime));

            // 更新总时间
            mTotalTime.setText(formatTime(totalTime));
        }
    }

    private String formatTime(int milliseconds) {
        // Integer division truncates to whole seconds: 3,725,000 ms gives 1:02:05, while 65,000 ms
        // gives 01:05 with the hour part omitted.
        int seconds = (milliseconds / 1000);
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, seconds);
        } else {
            return String.format("%02d:%02d", minute, seconds);
        }
    }

    public void startUpdating() {
        // Posts the first refresh at once; the task keeps reposting itself from then on.
        mHandler.post(mUpdateTimeTask);
    }

    public void stopUpdating() {
        // Removes every pending refresh before tearing down playback. The saved position is
        // deleted so the next setVideoView starts from 0.
        mHandler.removeCallbacks(mUpdateTimeTask);
        isSaveVideoProgress=false;
        binding.videoView.pause();
        binding.videoView.stopPlayback();
        binding.videoView.suspend();
        binding.videoView.setOnPreparedListener(null);
        Hawk.delete("AI_TY_VIDEO_POSITION");
    }

    public void onPause(){
        if(isSaveVideoProgress){
            // Saves the position only while saving is enabled, then suspends, so the prepared
            // listener can seek back to it when the video is prepared again.
            Hawk.put("AI_TY_VIDEO_POSITION",binding.videoView.getCurrentPosition());
        }
        binding.videoView.pause();
        binding.videoView.suspend();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费触摸事件，避免其传递到后面的控件
        return true;
    }
}
