/*
 * Wraps an ExoPlayer in a custom view that plays one URI at a time, using a data-bound layout with
 * a PlayerView, a seek bar, two play/pause buttons, a loading indicator and a progress panel.
 * setVideoView builds a fresh player and attaches a listener that drives the loading indicator,
 * sizes the seek bar once ready, restores a position kept under "AI_VIDEO_POSITION" through Hawk,
 * and calls the prepared and completion listeners. onPause writes the position back to that key,
 * and the completion path deletes it. One main-thread Handler runs a single shared hide task, used
 * by the seek bar, the tap toggle and setMediaController, and a separate one-second task that
 * refreshes the time labels between startUpdating and stopUpdating.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ExoVideoPlayControllerLayoutBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.orhanobut.hawk.Hawk;

/**
 * Holds at most one player; every public method null-checks it because releasePlayer and
 * stopUpdating clear it.
 */
public class VideoPlayExoController extends FrameLayout {


    private ExoVideoPlayControllerLayoutBinding binding;
    /**
     * Bound to the main looper, so every posted task changes views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoOnPreparedListener preparedListener;
    private VideoOnCompletionListener completionListener;
    private ExoPlayer player;
    /**
     * onPause saves a position only while this is true; setVideoView sets it and stopUpdating
     * clears it, so nothing is written between stopUpdating and the next setVideoView.
     */
    private boolean isSaveVideoProgress = true;
    /**
     * Replaced each time a hide is scheduled; removeCallbacks uses this field, so it only reaches
     * the task stored last.
     */
    private Runnable hideControllerRunnable;
    private boolean isTouch=false;//是否正在拖动进度条
    private boolean isShowController=false;//是否允许显示控制器
    private boolean isPanelShown=false;//控制层是否由点击切换为显示
    /**
     * Makes the restore, auto-play and prepared callback run once per setVideoView, because
     * STATE_READY is reported again after each seek or rebuffer.
     */
    private boolean hasSeekToPosition = false;
    /**
     * Set on STATE_ENDED or by markProgressSaved; it stops onPause from saving, so a finished
     * video is not resumed at its end.
     */
    private boolean isPlaybackEnded = false;
    /**
     * setVideoView resets this to false, so setSuppressAutoPlay only takes effect when called
     * after setVideoView and before the first STATE_READY.
     */
    private boolean suppressAutoPlay = false;

    public VideoPlayExoController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoPlayExoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayExoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a non-null root, inflate attaches the layout to the new ConstraintLayout and
        // returns that ConstraintLayout, which is then tagged, bound and added as this view's only
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.exo_video_play_controller_layout, new ConstraintLayout(context));
        view.setTag("layout/exo_video_play_controller_layout_0");
        binding = (ExoVideoPlayControllerLayoutBinding) DataBindingUtil.bind(view);
        addView(view);

        setupControllerUI();
    }

    private void setupControllerUI() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 拖动进度条时，移除主动隐藏逻辑
                mainHandler.removeCallbacks(hideControllerRunnable);

                // While isTouch is set, updateTimeDisplay leaves the thumb alone, and the hide
                // tasks from toggleController and setMediaController keep the panel visible.
                isTouch=true;

                // 拖动时显示控制层
                binding.viewProgress.setVisibility(VISIBLE);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The seek bar max is the duration in ms, so progress is a position in ms: a
                    // thumb at 30000 of 120000 seeks to 30 s.
                    player.seekTo(seekBar.getProgress());
                }
                isTouch=false;

                // 设置1.5秒后自动隐藏控制层
                hideControllerRunnable = () -> {
                    binding.viewProgress.setVisibility(View.GONE); // 自动隐藏控制层
                    isPanelShown = false;
                };
                mainHandler.postDelayed(hideControllerRunnable, 1500);
            }
        });

        // 点击暂停按钮
        binding.videoPause.setOnClickListener(v -> {
            if (player != null) {
                // The videoPause button resumes playback and swaps itself for videoStart;
                // onIsPlayingChanged sets the same visibility once the playing state actually
                // changes.
                player.play();
                binding.videoPause.setVisibility(View.INVISIBLE);
                binding.videoStart.setVisibility(View.VISIBLE);
            }
        });

        // 点击播放按钮
        binding.videoStart.setOnClickListener(v -> {
            if (player != null) {
                // The videoStart button pauses and brings videoPause back.
                player.pause();
                binding.videoPause.setVisibility(View.VISIBLE);
                binding.videoStart.setVisibility(View.INVISIBLE);
            }
        });

        // 点击视频视图切换控制层
        binding.videoView.setOnClickListener(v -> {
            // Taps do nothing unless setMediaController(true) was called.
            if (!isShowController) return;
            toggleController();
        });
    }

    // 切换控制层显示状态
    private void toggleController() {
        // isPanelShown tracks whether the panel was opened by a tap. The auto-hide task clears it,
        // so the next tap shows the panel again.
        isPanelShown = !isPanelShown; // 切换状态
        // Example: a first tap turns the flag true, shows the panel and schedules a hide; a second
        // tap within 1.5 s turns it false, hides the panel and cancels that hide.
        if (isPanelShown) {
            binding.viewProgress.setVisibility(View.VISIBLE); // 显示控制器
            mainHandler.removeCallbacks(hideControllerRunnable);

            hideControllerRunnable = () -> {
                // During a drag the panel stays up, but the flag is still cleared, so the next tap
                // shows it again; onStopTrackingTouch schedules its own hide.
                if (!isTouch){
                    binding.viewProgress.setVisibility(View.GONE); // 自动隐藏控制层
                }
                isPanelShown = false;
            };
            mainHandler.postDelayed(hideControllerRunnable, 1500); // 1.5秒后自动隐藏
        } else {
            binding.viewProgress.setVisibility(View.GONE); // 隐藏控制器
            mainHandler.removeCallbacks(hideControllerRunnable); // 移除自动隐藏
        }
    }


    public void setSuppressAutoPlay(boolean suppressAutoPlay) {
        this.suppressAutoPlay = suppressAutoPlay;
    }

    // 检测当前是否在播放视频
    public boolean isPlaying() {
        try {
            // Any exception from the player is reported as not playing.
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public void setVideoView(String uri) {
        // Each call discards the previous player and resets all per-video flags, so listeners and
        // saved state never carry over between videos.
        releasePlayer();
        isPlaybackEnded = false;
        hasSeekToPosition = false;
        isSaveVideoProgress = true;
        suppressAutoPlay = false;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());

        player = new ExoPlayer.Builder(getContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(
                        new DefaultLoadControl.Builder()
                                .setBufferDurationsMs(
                                        15_000,  // minBufferMs: 最小缓冲时间，缓冲低于此值时会继续加载
                                        60_000,  // maxBufferMs: 最大缓冲时间，系统不会缓冲超过这个时间
                                        2_500,   // bufferForPlaybackMs: 播放开始前需要缓冲的时间
                                        5_000    // bufferForPlaybackAfterRebufferMs: rebuffer后需要缓冲的时间
                                )
                                .build()
                )
                .setHandleAudioBecomingNoisy(true)
                .build();

        binding.videoView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(uri));
        player.setMediaItem(mediaItem);
        player.prepare();

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.e("ExoPlayer", "state: " + playbackState);
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        binding.videoLoading.setVisibility(VISIBLE);
                        GlideUtils.loadImageUrlNoBg(binding.videoLoading, R.drawable.icon_ai_video_loading);
                        break;
                    case Player.STATE_READY:
                        binding.videoLoading.setVisibility(GONE);
                        // getDuration is in ms, so the seek bar range matches player positions.
                        binding.seekBar.setMax((int) player.getDuration());

                        // Without a prepared listener, READY neither restores the saved position
                        // nor starts playback.
                        if (!hasSeekToPosition && preparedListener != null) {
                            hasSeekToPosition = true;

                            // onPause stores a Long; it is read with a default of 0 and narrowed
                            // to int ms, and 0 or a missing key means start from the beginning.
                            int savedPosition = ((Number) Hawk.get("AI_VIDEO_POSITION", Long.valueOf(0L))).intValue();
                            if (savedPosition > 0) {
                                player.seekTo(savedPosition);
                            }
                            if (!suppressAutoPlay) {
                                player.play();
                            }

                            preparedListener.onPreparedListener();
                        }
                        break;
                    case Player.STATE_ENDED:
                        isPlaybackEnded = true;
                        // The saved position is deleted only when a completion listener is set.
                        if (completionListener != null) {
                            Hawk.delete("AI_VIDEO_POSITION");
                            completionListener.onOnCompletionListener();
                        }
                        binding.videoLoading.setVisibility(GONE);
                        break;
                    case Player.STATE_IDLE:
                    default:
                        binding.videoLoading.setVisibility(GONE);
                        break;
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                binding.videoLoading.setVisibility(GONE);
                Log.e("ExoPlayer", "Playback error: " + error.getMessage(), error);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // 更新 UI（例如显示/隐藏播放按钮）
                if (isPlaying) {
                    binding.videoPause.setVisibility(View.INVISIBLE);
                    binding.videoStart.setVisibility(View.VISIBLE);
                } else {
                    binding.videoPause.setVisibility(View.VISIBLE);
                    binding.videoStart.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Holds the range at 0 until STATE_READY supplies the new duration, so the old video's
        // range is not shown.
        binding.seekBar.setMax(0);
    }

    // 更新时间显示
    private Runnable updateTimeTask = new Runnable() {
        @Override
        public void run() {
            updateTimeDisplay();
            // Reposts itself every 1000 ms until stopUpdating removes it.
            mainHandler.postDelayed(this, 1000);
        }
    };


    // 更新时间显示
    private void updateTimeDisplay() {
        // Updates only while playing, so the labels freeze while paused or buffering.
        if (player != null && player.isPlaying()) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            binding.currentTime.setText(formatTime((int) currentPosition));
            binding.totalTime.setText(formatTime((int) duration));
            if (!isTouch) {
                binding.seekBar.setProgress((int) currentPosition);
            }
        }
    }

    // 格式化时间为 "00:00" 或 "0:00:00" 格式
    private String formatTime(int milliseconds) {
        // Example: 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05"; 65,000
        // ms gives "01:05".
        int seconds = milliseconds / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, remainingSeconds);
        } else {
            return String.format("%02d:%02d", minutes, remainingSeconds);
        }
    }

    /**
     * 视频准备播放的监听器
     */
    public interface VideoOnPreparedListener {
        void onPreparedListener();
    }

    /**
     * 视频播放完成的监听器
     */
    public interface VideoOnCompletionListener {
        void onOnCompletionListener();
    }

    public void setOnPreparedListener(VideoOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(VideoOnCompletionListener listener) {
        completionListener = listener;
    }


    // 设置媒体控制器
    public void setMediaController(boolean isShowController) {
        this.isShowController=isShowController;

        // true shows the panel at once and hides it after 1.5 s; false hides it and makes taps on
        // the video ignored.
        binding.viewProgress.setVisibility(this.isShowController?VISIBLE:GONE);

        if (this.isShowController) {
            mainHandler.removeCallbacks(hideControllerRunnable);
            // isPanelShown is not set here, so how the next tap acts depends on its earlier value.
            hideControllerRunnable = () -> {
                if (!isTouch){
                    binding.viewProgress.setVisibility(View.GONE);
                }
                isPanelShown = false;
            };
            mainHandler.postDelayed(hideControllerRunnable, 1500);
        }
    }


    // 启动定时器更新播放时间
    public void startUpdating() {
        mainHandler.post(updateTimeTask);
    }

    // 停止定时器并释放播放器资源
    public void stopUpdating() {
        // Ends the session: both tasks stop, and later onPause calls save nothing because the flag
        // is cleared and the player is gone.
        mainHandler.removeCallbacks(updateTimeTask);
        if (hideControllerRunnable != null) mainHandler.removeCallbacks(hideControllerRunnable);

        // 重置保存状态
        isSaveVideoProgress = false;
        hasSeekToPosition = false;

        // 确保暂停并释放播放器
        pause();
        // Pausing before release keeps the order used elsewhere; afterwards every player method
        // here becomes a no-op until setVideoView.
        releasePlayer();
    }


    // 视频进入后台时保存进度并暂停
    public void onPause() {
        // 保存播放进度
        if (isSaveVideoProgress && player != null && !isPlaybackEnded) {
            // The position is saved in ms, for example 42000, and restored on the next first
            // STATE_READY when a prepared listener is set.
            Hawk.put("AI_VIDEO_POSITION", player.getCurrentPosition());
        }
        pause();
    }


    // 暂停播放
    public void pause() {
        if (player != null) player.pause();
    }

    // 开始播放
    public void start() {
        if (player != null) player.play();
    }

    // 跳转到指定位置
    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    public int getCurrentPosition() {
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    public void markProgressSaved() {
        // Reuses the ended flag so onPause skips saving for the current video until the next
        // setVideoView.
        isPlaybackEnded = true;
    }

    // 获取播放视图
    public PlayerView getVideoView() {
        return binding.videoView;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field turns the null-checked methods into no-ops.
            player = null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so none passes to views behind it.
        return true;
    }

}
