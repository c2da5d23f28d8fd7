/*
 * Wraps a VideoView with play/pause buttons, a seek bar, time labels and a progress overlay that
 * hides itself after 1.5 seconds. setVideoView sets the source and wires the listeners. When the
 * video is prepared, playback resumes from the position stored in Hawk under AI_VIDEO_POSITION;
 * onPause writes that value and completion resets it to 0. One Handler runs both the
 * once-per-second time updater (startUpdating/stopUpdating) and the overlay-hide task, which
 * several paths replace in the shared runnable field. The prepared and completion listeners are
 * called without null checks, so they must be set before those events fire.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.VideoPlayControllerLayoutBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.orhanobut.hawk.Hawk;

public class VideoPlayController extends FrameLayout {

    private VideoPlayControllerLayoutBinding binding;

    private TextView mCurrentTime;
    private TextView mTotalTime;

    private VideoOnPreparedListener listener;

    private VideoOnCompletionListener comListener;

    /**
     * Controls whether onPause saves the position; init and setVideoView set it, and stopUpdating
     * clears it.
     */
    private boolean isSaveVideoProgress = false;
    /**
     * Set on completion so that onPause does not overwrite the reset 0 with the end position.
     */
    private boolean isCompleted = false;
    /**
     * True while the seek bar thumb is being dragged; it keeps the ticker from moving the thumb
     * and the hide task from hiding the overlay.
     */
    private boolean isTouch = false;
    /**
     * When false, taps on the video do nothing.
     */
    private boolean isShowController = false;

    public VideoPlayController(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Consumes every touch that reaches this layout, so touches do not fall through to views
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Holds only the most recently posted hide task, so only that one can be cancelled.
     */
    private Runnable runnable;

    private void init(Context context) {
        // With a root given, inflate attaches the layout to the new ConstraintLayout and returns
        // it; the tag is set by hand so DataBindingUtil.bind accepts that view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_play_controller_layout, new ConstraintLayout(context));
        view.setTag("layout/video_play_controller_layout_0");
        binding = DataBindingUtil.bind(view);
        addView(view);
        mCurrentTime = findViewById(R.id.current_time);
        mTotalTime = findViewById(R.id.total_time);
        isSaveVideoProgress = true;
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the overlay stays visible during the drag.
                mHandler.removeCallbacks(runnable);
                isTouch = true;
                binding.viewProgress.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds, because onPrepared sets the max to the duration.
                // Releasing the thumb always resumes playback, even if the video was paused.
                binding.videoView.seekTo(seekBar.getProgress());
                binding.videoPause.setVisibility(INVISIBLE);
                binding.videoStart.setVisibility(VISIBLE);
                isCompleted = false;
                binding.videoView.start();
                isTouch = false;
                // The overlay hides 1.5 seconds after the thumb is released.
                runnable = () -> {
                    binding.viewProgress.setVisibility(GONE);
                    isPanelShown = false;
                };
                mHandler.postDelayed(runnable, 1500);
            }
        });
    }

    public void setVideoView(String videoUrl) {
        isSaveVideoProgress = true;
        binding.videoView.setVideoURI(Uri.parse(videoUrl));
        binding.videoView.setMediaController(null);
        binding.videoView.setOnClickListener(v -> {
            if (!isShowController) {
                return;
            }
            // isPanelShown tracks the overlay toggle, not playback. Playback is paused by the
            // videoStart button.
            isPanelShown = !isPanelShown;
            if (isPanelShown) {
                binding.viewProgress.setVisibility(VISIBLE);
                runnable = () -> {
                    // If a drag is in progress when this fires, the overlay stays visible but the
                    // flag is still cleared.
                    if (!isTouch) {
                        binding.viewProgress.setVisibility(GONE);
                    }
                    isPanelShown = false;
                };
                mHandler.postDelayed(runnable, 1500);
            } else {
                binding.viewProgress.setVisibility(GONE);
                mHandler.removeCallbacks(runnable);
            }
        });
        // videoPause is the button shown while playback is paused; tapping it resumes and swaps in
        // videoStart.
        binding.videoPause.setOnClickListener(v -> {
            binding.videoPause.setVisibility(INVISIBLE);
            binding.videoStart.setVisibility(VISIBLE);
            isCompleted = false;
            binding.videoView.start();
        });
        // videoStart is the button shown during playback; tapping it pauses.
        binding.videoStart.setOnClickListener(v -> {
            binding.videoPause.setVisibility(VISIBLE);
            binding.videoStart.setVisibility(INVISIBLE);
            binding.videoView.pause();
        });
        binding.videoView.setOnCompletionListener(mediaPlayer -> {
            // Resetting to 0 makes the next prepare start from the beginning.
            Hawk.put("AI_VIDEO_POSITION", 0);
            isCompleted = true;
            comListener.onOnCompletionListener();
        });
        // 监听MediaPlayer.OnPreparedListener
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            // 开始播放
            int temp = Hawk.get("AI_VIDEO_POSITION", 0);
            isCompleted = false;
            // Example: a stored 42000 resumes playback at 42 seconds.
            binding.videoView.seekTo(temp);
            binding.videoView.start();
            // Using the duration as max keeps seek bar progress and seekTo in the same millisecond
            // units.
            binding.seekBar.setMax(binding.videoView.getDuration());
            listener.onPreparedListener();
        });
        binding.videoView.setOnInfoListener((mp, what, extra) -> {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // 开始缓存，暂停播放
                    binding.videoLoading.setVisibility(VISIBLE);
                    GlideUtils.loadImageUrlNoBg(binding.videoLoading, R.drawable.icon_ai_video_loading);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // 缓存完成，继续播放
                    binding.videoLoading.setVisibility(GONE);
                    return true;
            }
            // Returning false for other info codes leaves them to default handling.
            return false;
        });
        // Reads the video's width and height from metadata. Any failure is only logged, and the
        // retriever is released in finally either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // If either value is missing, the size is left unchanged.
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

    // 更新时间显示
    private void updateTimeDisplay() {
        // While paused, the labels and the thumb keep their last values.
        if (binding.videoView.isPlaying()) {
            int currentPosition = binding.videoView.getCurrentPosition();
            int duration = binding.videoView.getDuration();
            // 更新当前时间
            mCurrentTime.setText(formatTime(currentPosition));
            // 更新总时间
            mTotalTime.setText(formatTime(duration));
            if (!isTouch) {
                binding.seekBar.setProgress(currentPosition);
            }
        }
    }

    // 格式化时间
    private String formatTime(int timeMs) {
        // Example: 3725000ms gives 3725s, so 1 hour, 2 minutes and 5 seconds, shown as "1:02:05";
        // 65000ms has no hours and shows "01:05".
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds this view.
     */
    private Handler mHandler = new Handler();
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            updateTimeDisplay();
            // Reposts itself every second until stopUpdating removes it; each startUpdating call
            // starts one more chain.
            mHandler.postDelayed(this, 1000);
        }
    };

    public VideoView getVideoView() {
        return binding.videoView;
    }

    public void setOnPreparedListener(VideoOnPreparedListener listener) {
        this.listener = listener;
    }

    public void setOnCompletionListener(VideoOnCompletionListener listener) {
        this.comListener = listener;
    }

    public void setMediaController(boolean isShowController) {
        this.isShowController = isShowController;
        // Showing the controls shows the overlay at once and schedules it to hide after 1.5
        // seconds.
        binding.viewProgress.setVisibility(isShowController ? VISIBLE : GONE);
        if (isShowController) {
            runnable = () -> {
                if (!isTouch) {
                    binding.viewProgress.setVisibility(GONE);
                }
                isPanelShown = false;
            };
            mHandler.postDelayed(runnable, 1500);
        }
    }

    public void startUpdating() {
        mHandler.post(mUpdateTimeTask);
    }

    public void stopUpdating() {
        // removeCallbacks drops every pending post of the ticker.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (runnable != null) mHandler.removeCallbacks(runnable);
        // Cleared so that a later onPause does not overwrite the stored position.
        isSaveVideoProgress = false;
        binding.videoView.pause();
        binding.videoView.stopPlayback();
        binding.videoView.suspend();
        binding.videoView.setOnPreparedListener(null);
    }

    public void onPause() {
        // Stores the current position unless playback completed or stopUpdating ran.
        if (isSaveVideoProgress && !isCompleted) {
            Hawk.put("AI_VIDEO_POSITION", binding.videoView.getCurrentPosition());
        }
        binding.videoView.pause();
        binding.videoView.suspend();
    }

    public void pause() {
        // Same as onPause but without saving the position.
        binding.videoView.pause();
        binding.videoView.suspend();
    }

    public void start() {
        binding.videoView.start();
    }

    public void seekTo(int temp) {
        binding.videoView.seekTo(temp);
    }


    public int getCurrentPosition() {
        return binding.videoView.getCurrentPosition();
    }

    private boolean isPanelShown = false;

    public interface VideoOnPreparedListener {
        void onPreparedListener();
    }

    public interface VideoOnCompletionListener {
        void onOnCompletionListener();
    }

}
