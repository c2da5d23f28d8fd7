/*
 * Binds each RoomInfo to a participant tile. convert sizes the tile from the window width and
 * starts or stops video through the TkCloudLiveImp singleton. It also shows the mute, cup and
 * raise-hand state. The update methods find the first item whose userId matches, change its flags
 * and call notifyItemChanged, which runs convert again for that row. The raise-hand and cup
 * animations play once, because convert clears isHand and cupAnim after starting them, so later
 * rebinds of the row don't replay them.
 */
package com.torritor.roundtablepad.view.live.talk;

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
import com.torritor.roundtablepad.databinding.AdapterTkLiveUserBinding;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

public class TkLiveListAdapter extends BaseQuickAdapter<RoomInfo,
        BaseDataBindingHolder<AdapterTkLiveUserBinding>> {

    /**
     * Main-looper handler shared by all rows for the timers that hide the hand.
     */
    private final Handler handHandler = new Handler(Looper.getMainLooper());

    public TkLiveListAdapter() {
        super(R.layout.adapter_tk_live_user);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterTkLiveUserBinding> holder, RoomInfo roomInfo) {
        AdapterTkLiveUserBinding liveUserBinding = holder.getDataBinding();
        // 宽为屏宽的 1/11，高按 1.5 的比例再加 25dp
        ViewGroup.LayoutParams layoutParams = liveUserBinding.headImage.getLayoutParams();
        // Example: a window 2200 px wide gives width 200 and height (int)(200 / 1.5) = 133 plus 25
        // dp in pixels. The name bar below gets the same width.
        layoutParams.width = DisplayUtil.getWindowWidthNew(getContext()) / 11;
        layoutParams.height = (int)(layoutParams.width / 1.5) + DisplayUtil.dp2px(25.0F);
        liveUserBinding.headImage.setLayoutParams(layoutParams);
        liveUserBinding.headImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams nam = liveUserBinding.nameLayout.getLayoutParams();
        nam.width = layoutParams.width;
        liveUserBinding.nameLayout.setLayoutParams(nam);

        // Every rebind issues these start or stop calls again, so an audio, hand or cup update
        // also repeats the video call for that row. The local tile is found by comparing userId
        // with Hawk's "userId".
        if (roomInfo.isOpenVideo) { //打开视频
            if (roomInfo.userId.equals(Hawk.get("userId"))){
                TkCloudLiveImp.sharedInstance(getContext()).startLocalPreview(liveUserBinding.live);
            } else {
                TkCloudLiveImp.sharedInstance(getContext()).startRemoteView(roomInfo.userId, 0, liveUserBinding.live);
            }
            liveUserBinding.user.setVisibility(View.GONE);
        } else {
            if (roomInfo.userId.equals(Hawk.get("userId"))){
                TkCloudLiveImp.sharedInstance(getContext()).stopLocalPreview();
            } else {
                TkCloudLiveImp.sharedInstance(getContext()).stopRemoteView(roomInfo.userId, 0);
            }

            liveUserBinding.user.setVisibility(View.VISIBLE);
        }

        if (roomInfo.isHand) { //显示手
            liveUserBinding.raiseHand.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) liveUserBinding.raiseHand.getDrawable();
            animationDrawable.start();
            // Cleared at once so only this bind plays the raise-hand animation.
            roomInfo.isHand = false;
            // The hide timer runs on the main thread and is keyed by the hand view, so a new
            // raise replaces any pending one for the same view.
            handHandler.removeCallbacksAndMessages(liveUserBinding.raiseHand);
            // Stops the frames and hides the hand 5000 ms of uptime after the latest raise.
            handHandler.postAtTime(() -> {
                animationDrawable.stop();
                liveUserBinding.raiseHand.setVisibility(View.GONE);
            }, liveUserBinding.raiseHand, SystemClock.uptimeMillis() + 5000);
        }

        // isOpenAudio true shows icon_open_mute, false shows icon_mute.
        liveUserBinding.mute.setImageResource(roomInfo.isOpenAudio ? R.drawable.icon_open_mute :
                R.drawable.icon_mute);

        liveUserBinding.cupImg.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);
        liveUserBinding.cup.setVisibility(roomInfo.isCup ? View.VISIBLE : View.GONE);

        if (roomInfo.cupAnim) { //跳动
            liveUserBinding.cupAnim.setVisibility(View.VISIBLE);
            // Cleared like isHand, so the cup bounce plays on one bind only; the burst view hides
            // 2000 ms later.
            roomInfo.cupAnim = false;
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.cup_sacle);
            animation.cancel();
            liveUserBinding.cupAnim.startAnimation(animation);
            new Handler().postDelayed(() -> liveUserBinding.cupAnim.setVisibility(View.GONE), 2000);

        }
        // A cupNum of 3 shows as "x3".
        liveUserBinding.cup.setText(String.format("x%d", roomInfo.cupNum));
        liveUserBinding.stuName.setText(roomInfo.stuName);
        liveUserBinding.executePendingBindings();

    }

    /**
     * Only the first matching row changes; if no row matches, nothing happens.
     */
    public void startCloseVideo(String userId, boolean openVideo) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(userId)) {
                roomInfo.isOpenVideo = openVideo;
                roomInfo.isGetViewNull = true;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void startCloseAudio(String userId, boolean openAudio) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(userId)) {
                roomInfo.isOpenAudio = openAudio;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * removeAt removes the first matching row and notifies the list.
     */
    public void removeData(String userId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).userId.equals(userId)) {
                removeAt(i);
                break;
            }
        }
    }

    public void setHand(String userId) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(userId)) {
                roomInfo.isHand = true;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sets the new count and arms the one-shot bounce for the next bind of that row.
     */
    public void setCup(String userId, int cupNum) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(userId)) {
                roomInfo.cupNum = cupNum;
                roomInfo.cupAnim = true;
                roomInfo.isGetViewNull = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the adapter's own item, so changes to it show on the next rebind; null if no row
     * matches.
     */
    public RoomInfo getIdData(String userId) {
        for (int i = 0; i < getData().size(); i++) {
            RoomInfo roomInfo = getData().get(i);
            if (roomInfo.userId.equals(userId)) {
                return roomInfo;
            }
        }
        return null;
    }
}
