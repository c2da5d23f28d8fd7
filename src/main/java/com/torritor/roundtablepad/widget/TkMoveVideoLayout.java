/*
 * Renders one participant tile: a video area fed by BaseRoomLiveProvider, a placeholder when video
 * is off, a raise-hand animation, a mute icon, a cup badge with its count and animation, and the
 * student name. setData applies a RoomInfo, consumes its one-shot isHand and cupAnim flags and
 * returns this for chaining. setLayout positions the tile by translation and resizes the head
 * image and name row through initLayout.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.MoveTkLiveUserBinding;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.txroomkit.manager.BaseRoomLiveProvider;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

public class TkMoveVideoLayout extends FrameLayout {
    public Context mContext;
    private MoveTkLiveUserBinding dataBinding;
    /**
     * Bound to the looper of the thread that constructs the view; it holds only the pending
     * raise-hand hide.
     */
    private final Handler handHandler = new Handler();

    public TkMoveVideoLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TkMoveVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.move_tk_live_user, new ConstraintLayout(context));
        view.setTag("layout/move_tk_live_user_0");
        dataBinding = DataBindingUtil.bind(view);
        addView(view);
        initLayout(0, 0);
    }

    /**
     * Sizes the head image to w plus 20 dp by h plus 25 dp and gives the name row the same width;
     * the constructor's call with 0, 0 gives a 20 dp by 25 dp minimum.
     */
    private void initLayout(int w, int h) {
        ViewGroup.LayoutParams layoutParams = dataBinding.headImage.getLayoutParams();
        layoutParams.width = w + DisplayUtil.dp2px(20);
        layoutParams.height = h + DisplayUtil.dp2px(25);
        dataBinding.headImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = dataBinding.nameLayout.getLayoutParams();
        params.width = layoutParams.width;
        dataBinding.nameLayout.setLayoutParams(params);
    }

    public TkMoveVideoLayout setData(RoomInfo roomInfo, BaseRoomLiveProvider baseModule) {
        if (roomInfo == null) return this;
        if (roomInfo.isOpenVideo) {
            // The local user's video comes from the local preview, and everyone else's from their
            // remote stream by user id.
            if (roomInfo.userId.equals(Hawk.get("userId"))) {
                baseModule.startLocalPreview(dataBinding.live);
            } else {
                baseModule.startRemoteView(roomInfo.userId, 0, dataBinding.live);
            }
            // The placeholder user view is hidden while video is on and shown while it is off.
            dataBinding.user.setVisibility(View.GONE);
        } else {
            if (roomInfo.userId.equals(Hawk.get("userId"))) {
                baseModule.stopLocalPreview();
            } else {
                baseModule.stopRemoteView(roomInfo.userId, 0);
            }
            dataBinding.user.setVisibility(View.VISIBLE);
        }

        if (roomInfo.isHand) {
            dataBinding.raiseHand.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) dataBinding.raiseHand.getDrawable();
            animationDrawable.start();
            // Clearing the flag on the shared RoomInfo means a later setData with the same object
            // does not restart the animation.
            roomInfo.isHand = false;
            // A new raise replaces the pending hide of an earlier one.
            handHandler.removeCallbacksAndMessages(null);
            // After 5000 ms the animation stops and the hand disappears.
            handHandler.postDelayed(() -> {
                animationDrawable.stop();
                dataBinding.raiseHand.setVisibility(View.GONE);
            }, 5000);
        }
        dataBinding.mute.setImageResource(roomInfo.isOpenAudio ? R.drawable.icon_open_mute : R.drawable.icon_mute);
        dataBinding.cupImg.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        dataBinding.cup.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        if (roomInfo.cupAnim) {
            dataBinding.cupAnim.setVisibility(View.VISIBLE);
            // Consumed like isHand; the cup animation view hides after 2000 ms through a new
            // Handler separate from handHandler, so repeated calls each keep their own pending
            // hide.
            roomInfo.cupAnim=false;
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cup_sacle);
            Animation animation1=animation;
            animation.cancel();
            dataBinding.cupAnim.startAnimation(animation1);
            Handler handler = new Handler();
            handler.postDelayed(() -> dataBinding.cupAnim.setVisibility(View.GONE), 2000);
        }
        // A cupNum of 3 shows as x3.
        dataBinding.cup.setText(String.format("x%d", roomInfo.cupNum));
        dataBinding.stuName.setText(roomInfo.stuName);
        return this;
    }

    public void setLayout(double xCenter, double yCenter, double scale, int sw, int sh, boolean isPx) {
        // Skips only when both coordinates are negative; if just one is negative the layout is
        // still applied.
        if (xCenter < 0 && yCenter < 0) return;
        // In pixel mode xCenter and yCenter are the translation itself, and sw and sh are the tile
        // size.
        if (isPx) {
            setTranslationX((float) xCenter);
            setTranslationY((float) yCenter);
            initLayout(sw, sh);
        } else {
            // Otherwise both coordinates are fractions of sw and sh, the width is sw times scale
            // and the height is that width divided by 1.34: sw 1000, sh 600, xCenter 0.25, yCenter
            // 0.5 and scale 0.2 give a translation of (250, 300) and a size of 200 by 149 before
            // the dp margins.
            double w = sw * scale;
            setTranslationX((float) (xCenter * sw));
            setTranslationY((float) (yCenter * sh));
            initLayout((int) w, (int) (w / 1.34));
        }
    }
}
