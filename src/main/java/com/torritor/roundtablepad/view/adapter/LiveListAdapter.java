/*
 * Shows one tile per room participant and attaches that participant's local or remote video
 * through TUIRoomKitImpl. Each public updater finds a RoomInfo by userId, sets flags on it and
 * calls notifyItemChanged, and convert then reads those flags while rebinding the tile. isHand and
 * cupAnim are one-shot: convert clears them after starting their animation. isGetViewNull gates
 * starting or stopping video: only startCloseVideo sets it true, and the other updaters clear it,
 * so their redraws leave the video alone.
 */
package com.torritor.roundtablepad.view.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterLiveUserBinding;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

public class LiveListAdapter extends BaseQuickAdapter<RoomInfo, BaseDataBindingHolder<AdapterLiveUserBinding>> {

    /**
     * Main-thread handler for the delayed hand-hide callbacks, each posted with its raiseHand view
     * as the token.
     */
    private final Handler handHandler = new Handler(Looper.getMainLooper());

    public LiveListAdapter() {
        super(R.layout.adapter_live_user);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterLiveUserBinding> baseViewHolder, RoomInfo roomInfo) {
        AdapterLiveUserBinding adapterLiveUserBinding = baseViewHolder.getDataBinding();

        ViewGroup.LayoutParams layoutParams = adapterLiveUserBinding.headImage.getLayoutParams();
        // The tile is one eleventh of the window width, and its height is width/1.5 plus 25dp. For
        // example, a 1100 px window gives width 100 and height 66 px plus dp2px(25).
        layoutParams.width = DisplayUtil.getWindowWidthNew(getContext()) / 11;
        layoutParams.height = (int) (layoutParams.width / 1.5) + DisplayUtil.dp2px(25);
        adapterLiveUserBinding.headImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams nameLayoutParams = adapterLiveUserBinding.nameLayout.getLayoutParams();
        // The name strip takes the tile width so the name lines up under the video.
        nameLayoutParams.width = layoutParams.width;
        adapterLiveUserBinding.nameLayout.setLayoutParams(nameLayoutParams);

        if (roomInfo.isOpenVideo) {
            // Video is started or stopped only after a video toggle, so rebinding for audio, hand
            // or cup changes does not restart the preview.
            if (roomInfo.isGetViewNull) {
                // A match with the userId stored in Hawk marks this tile as the local user, who
                // gets the camera preview instead of a remote stream.
                if (roomInfo.userId.equals(Hawk.get("userId"))) {
                    TUIRoomKitImpl.sharedInstance(getContext()).setLocalRenderParams(null);
                    TUIRoomKitImpl.sharedInstance(getContext()).startLocalPreview(adapterLiveUserBinding.live);
                    TUIRoomKitImpl.sharedInstance(getContext()).startAutoFocusLamp();
                } else {
                    TUIRoomKitImpl.sharedInstance(getContext()).startRemoteView(roomInfo.userId, 0, adapterLiveUserBinding.live);
                }
            }
            adapterLiveUserBinding.user.setVisibility(View.GONE);
        } else {
            if (roomInfo.isGetViewNull) {
                //关闭视频
                if (roomInfo.userId.equals(Hawk.get("userId"))) {
                    TUIRoomKitImpl.sharedInstance(getContext()).stopLocalPreview();
                } else {
                    TUIRoomKitImpl.sharedInstance(getContext()).stopRemoteView(roomInfo.userId, 0);
                }
            }
            adapterLiveUserBinding.user.setVisibility(View.VISIBLE);
        }

        if (roomInfo.isHand) {
            adapterLiveUserBinding.raiseHand.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) adapterLiveUserBinding.raiseHand.getDrawable();
            animationDrawable.start();
            // Clearing the flag keeps a later rebind of this row from replaying the animation.
            roomInfo.isHand = false;
            // Keyed by the hand view, so a new raise replaces the pending hide of an earlier one.
            handHandler.removeCallbacksAndMessages(adapterLiveUserBinding.raiseHand);
            // The frame animation stops and the hand hides 5000 ms after the latest raise.
            handHandler.postAtTime(() -> {
                animationDrawable.stop();
                adapterLiveUserBinding.raiseHand.setVisibility(View.GONE);
            }, adapterLiveUserBinding.raiseHand, SystemClock.uptimeMillis() + 5000);

        }

        adapterLiveUserBinding.mute.setImageResource(roomInfo.isOpenAudio ? R.drawable.icon_open_mute : R.drawable.icon_mute);
        adapterLiveUserBinding.cupImg.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        adapterLiveUserBinding.cup.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);

        if (roomInfo.cupAnim) {
            adapterLiveUserBinding.cupAnim.setVisibility(View.VISIBLE);
            // One-shot like isHand, so the scale animation plays once per setCup call.
            roomInfo.cupAnim = false;

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cup_sacle);
            animation.cancel();
            adapterLiveUserBinding.cupAnim.startAnimation(animation);
            // Hides the cup overlay 2000 ms later, once the scale animation has had time to run.
            new Handler().postDelayed(() -> {
                adapterLiveUserBinding.cupAnim.setVisibility(View.GONE);
            }, 2000);
        }

        // For example, cupNum 3 shows "x3".
        adapterLiveUserBinding.cup.setText(String.format("x%d", roomInfo.cupNum));

        adapterLiveUserBinding.stuName.setText(roomInfo.stuName);

        adapterLiveUserBinding.executePendingBindings();
    }

    /**
     * Updates only the first participant whose userId equals id, and does nothing if none match.
     * isGetViewNull is set true so the next convert starts or stops the video view for this user.
     */
    public void startCloseVideo(String id, boolean isOpenVideo) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(id)) {
                roomInfo.isOpenVideo = isOpenVideo;
                roomInfo.isGetViewNull = true;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * isGetViewNull is cleared so this redraw only changes the mute icon and does not touch the
     * video stream.
     */
    public void startCloseAudio(String id, boolean isOpenAudio) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(id)) {
                roomInfo.isOpenAudio = isOpenAudio;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes only the first entry whose userId matches, through the base adapter's removeAt.
     */
    public void removeData(String id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).userId.equals(id)) {
                removeAt(i);
                break;
            }
        }
    }

    /**
     * Sets the one-shot isHand flag. convert then shows the hand for 5 seconds and clears the
     * flag.
     */
    public void setHand(String id) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(id)) {
                roomInfo.isHand = true;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * cup replaces cupNum rather than adding to it, and cupAnim makes the next convert play the
     * award animation once.
     */
    public void setCup(String id, int cup) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(id)) {
                roomInfo.cupNum = cup;
                roomInfo.cupAnim = true;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the list's own RoomInfo object, so changes to it show on the next rebind. Returns
     * null when no participant has this id.
     */
    public RoomInfo getIdData(String id) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(id)) {
                return roomInfo;
            }
        }
        return null;
    }
}
