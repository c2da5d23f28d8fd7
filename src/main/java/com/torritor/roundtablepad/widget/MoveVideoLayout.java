/*
 * Shows one participant's tile: a live video surface or placeholder, name, mute icon, and
 * raised-hand and cup indicators. setData refreshes the indicators from a RoomInfo and, only on
 * its first call, binds video through setVideo. setLayout positions and sizes the tile, and
 * initLayout derives the head image and name bar sizes from the size it is given.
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
import com.torritor.roundtablepad.databinding.MoveLiveUserBinding;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

public class MoveVideoLayout extends FrameLayout {

    private MoveLiveUserBinding dataBinding;

    public MoveVideoLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MoveVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Cleared by the first setData, so later setData calls leave video alone and video changes
     * must go through setVideo.
     */
    private boolean isFirstOpenVideo = true;
    public Context mContext;

    private void initView(Context context) {
        this.mContext = context;
        // With a non-null root, inflate attaches the layout to the throwaway ConstraintLayout and
        // returns that root, which is then tagged, bound and added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.move_live_user, new ConstraintLayout(context));
        // The tag lets DataBindingUtil.bind match this view to the move_live_user binding.
        inflate.setTag("layout/move_live_user_0");
        dataBinding = (MoveLiveUserBinding) DataBindingUtil.bind(inflate);
        addView(inflate);
        // Starts at size 0, so the head image is only its fixed 20dp by 25dp extra until setLayout
        // runs.
        initLayout(0, 0);
    }

    /**
     * Head image gets the given size plus 20dp wide and 25dp high; the name bar copies the
     * resulting width.
     */
    private void initLayout(int width, int height) {
        ViewGroup.LayoutParams layoutParams = dataBinding.headImage.getLayoutParams();
        layoutParams.width = width + DisplayUtil.dp2px(20);
        layoutParams.height = height + DisplayUtil.dp2px(25);
        dataBinding.headImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = dataBinding.nameLayout.getLayoutParams();
        layoutParams2.width = layoutParams.width;
        dataBinding.nameLayout.setLayoutParams(layoutParams2);
    }

    public MoveVideoLayout setData(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return this;
        }
        if (isFirstOpenVideo) {
            isFirstOpenVideo = false;
            setVideo(roomInfo);
        }
        // isHand and cupAnim are one-shot flags reset on the RoomInfo itself, so a later setData
        // with the same object does not replay the effect.
        if (roomInfo.isHand) {
            dataBinding.raiseHand.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) dataBinding.raiseHand.getDrawable();
            drawable.start();
            roomInfo.isHand = false;
            // After 5 seconds the frame animation stops and the hand icon hides.
            new Handler().postDelayed(() -> {
                drawable.stop();
                dataBinding.raiseHand.setVisibility(View.GONE);
            }, 5000);
        }
        dataBinding.mute.setImageResource(roomInfo.isOpenAudio ? R.drawable.icon_open_mute : R.drawable.icon_mute);
        dataBinding.cupImg.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        dataBinding.cup.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        if (roomInfo.cupAnim) {
            dataBinding.cupAnim.setVisibility(View.VISIBLE);
            roomInfo.cupAnim = false;
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cup_sacle);
            animation.cancel();
            dataBinding.cupAnim.startAnimation(animation);
            new Handler().postDelayed(() -> {
                dataBinding.cupAnim.setVisibility(View.GONE);
            }, 2000);
        }
        // Cup count shows with an x prefix, e.g. cupNum 3 gives "x3".
        dataBinding.cup.setText(String.format("x%d", roomInfo.cupNum));
        dataBinding.stuName.setText(roomInfo.stuName);
        return this;
    }

    public void setVideo(RoomInfo roomInfo) {
        if (roomInfo.isOpenVideo) {
            // Matching the userId stored in Hawk chooses between the local camera preview and a
            // remote user's stream, both rendered into the same live view.
            if (roomInfo.userId.equals(Hawk.get("userId"))) {
                TUIRoomKitImpl.sharedInstance(getContext()).setLocalRenderParams(null);
                TUIRoomKitImpl.sharedInstance(getContext()).startLocalPreview(dataBinding.live);
                TUIRoomKitImpl.sharedInstance(getContext()).startAutoFocusLamp();
            } else {
                TUIRoomKitImpl.sharedInstance(getContext()).startRemoteView(roomInfo.userId, 0, dataBinding.live);
            }
            // Placeholder is hidden while video shows and shown again when it stops.
            dataBinding.user.setVisibility(GONE);
        } else {
            if (roomInfo.userId.equals(Hawk.get("userId"))) {
                TUIRoomKitImpl.sharedInstance(getContext()).stopLocalPreview();
            } else {
                TUIRoomKitImpl.sharedInstance(getContext()).stopRemoteView(roomInfo.userId, 0);
            }
            dataBinding.user.setVisibility(VISIBLE);
        }


    }

    public void setLayout(double x, double y, double w, int ww, int wh, boolean isLand) {
        // The call is ignored only when both coordinates are negative; one negative coordinate
        // still moves the tile.
        if (x < 0 && y < 0) {
            return;
        }
        // Landscape passes pixel offsets and a pixel size directly.
        if (isLand) {
            setTranslationX((float) x);
            setTranslationY((float) y);
            initLayout(ww, wh);
        } else {
            // Otherwise x, y and w are fractions of the ww by wh container and height follows a
            // 1.34 width-to-height ratio, e.g. ww 1000, wh 600, x 0.1, y 0.2, w 0.25 gives offsets
            // 100 and 120 and a 250 by 186 size.
            float px = (float) (x * ww);
            float py = (float) (y * wh);
            double pw = ww * w;
            double ph = pw / 1.34;
            setTranslationX(px);
            setTranslationY(py);
            initLayout((int) pw, (int) ph);
        }
    }

}
