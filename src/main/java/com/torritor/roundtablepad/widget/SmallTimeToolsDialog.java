/*
 * Shows a small floating, draggable tool panel that switches among three modes according to
 * incoming JSON actions: a countdown timer, a responder mode whose button sends an answer request,
 * and a dice result animation. setTypeAction is the entry point. It reads the "action" field,
 * reconfigures the shared views through showTime, showResponder or showNumGif, and shows the
 * dialog. On any of the four end actions it instead cancels the timer and flip animations and
 * dismisses. The responder button reports back as a JSON string through OnToolsListener, and
 * registering with setLifecycleObserver ties cleanup to the owner's ON_DESTROY.
 */
package com.torritor.roundtablepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialogSmallToolsBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.StuInfoModel;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallTimeToolsDialog extends Dialog implements LifecycleEventObserver {
    private Context context;
    /**
     * Raw screen coordinates of the previous touch point; each move shifts the window by the
     * difference and then overwrites them.
     */
    private int downX, downY;
    private DialogSmallToolsBinding binding;
    /**
     * Window parameters cached once in initLayout and changed in place on every drag.
     */
    private WindowManager.LayoutParams attributes;
    private String roomId;
    private CountDownTimer countDownTimer;
    private OnToolsListener listener;
    /**
     * Dice result GIFs, indexed by face value minus one in showNumGif.
     */
    private int[] num = new int[]{R.drawable.icon_tou1, R.drawable.icon_tou2, R.drawable.icon_tou3,
            R.drawable.icon_tou4, R.drawable.icon_tou5, R.drawable.icon_tou6};

    public SmallTimeToolsDialog(@NonNull Context context, String roomId) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.roomId = roomId;
        initLayout();
    }

    public SmallTimeToolsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    private void initLayout() {
        // With a non-null root, inflate attaches the layout to the new ConstraintLayout and
        // returns that container; the tag set next is the one DataBindingUtil.bind looks for to
        // pick the generated binding.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_small_tools, new ConstraintLayout(context));
        view.setTag("layout/dialog_small_tools_0");
        binding = DataBindingUtil.bind(view);
        setContentView(view);

        // The panel does not dim what is behind it, and back presses and outside touches do not
        // cancel it, so it closes through dismiss().
        getWindow().setDimAmount(0);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(DisplayUtil.dp2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        attributes=getWindow().getAttributes();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it; the
        // assignment leaves this as the only flag set.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(attributes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A Dialog receives only the touches its child views did not consume, so dragging starts
        // from the panel's background.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,200) then a move to (130,190) shifts the window by x+30
                // and y-10 from its centered position, and (130,190) becomes the new reference
                // point.
                int right = rawX - downX;
                int bootom = rawY - downY;
                attributes.x += right;
                attributes.y += bootom;
                getWindow().setAttributes(attributes);
                downX = rawX;
                downY = rawY;
                break;
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                break;
        }
        // Returning true consumes every touch, so the rest of the drag sequence keeps arriving
        // here.
        return true;
    }

    /**
     * A missing key raises JSONException, which is rethrown unchecked; an unrecognised action only
     * hides nameLayout.
     */
    public void setTypeAction(JSONObject content, List<StuInfoModel> models) {
        try {
            String action = content.getString("action");
            // Hidden at the start of every action, so only ResponderWinner leaves the name row
            // visible.
            binding.nameLayout.setVisibility(View.GONE);
            switch (action) {
                case "ResponderWinner":
                    // Once a winner is announced the button is disabled and hidden on this device,
                    // and nameLayout shows either a message for the local winner or the winner's
                    // name for everyone else.
                    binding.button.setEnabled(false);
                    String userId = content.getString("user_id");
                    // Hawk holds the local user's id; a match means this device won.
                    if (userId.equals(Hawk.get("userId"))) {
                        binding.button.setVisibility(View.INVISIBLE);
                        binding.nameLayout.setVisibility(View.VISIBLE);
                        binding.userNameLeft.setVisibility(View.GONE);
                        binding.userName.setText("加油 耐心回答老师的问题哦～");
                        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_tools_user_top);
                    } else {
                        binding.userNameLeft.setVisibility(View.VISIBLE);
                        binding.button.setVisibility(View.INVISIBLE);
                        binding.nameLayout.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_tools_about_top);
                        // There is no break, so the last matching model wins. If nothing matches,
                        // the winner id is shown.
                        binding.userName.setText(userId);
                        if (models != null && !models.isEmpty()) {
                            for (int i = 0; i < models.size(); i++) {
                                StuInfoModel infoModel = models.get(i);
                                if (infoModel.userId.equals(userId)) {
                                    binding.userName.setText(infoModel.nickname);
                                }
                            }
                        } else {
                            binding.userName.setText(userId);
                        }
                    }
                    break;
                case "StartDice":
                    // show() runs before the GIF loads; answer is a numeric string and must be 1
                    // to 6 to index num.
                    show();
                    showNumGif(Integer.parseInt(content.getString("answer")));
                    break;
                case "TimeKeeping":
                    // showTime cancels any running timer before starting the new one.
                    showTime(content.getInt("time"));
                    show();
                    break;
                case "StartResponder":
                    // Re-enables the button that an earlier ResponderWinner disabled.
                    binding.button.setEnabled(true);
                    show();
                    showResponder();
                    break;
                case "EndDice":
                case "EndQuestion":
                case "EndResponder":
                case "CloseTime":
                    // The field keeps the cancelled timer, so a later TimeKeeping simply cancels
                    // it again before replacing it.
                    if (countDownTimer!=null) {
                        countDownTimer.cancel();
                    }
                    FlipTextViewHelper.cancelAll();
                    dismiss();
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each mode method sets the visibility of the same four views (timeLayout, button, userName,
     * imageLayout), so switching modes fully replaces the previous mode's layout.
     */
    private void showTime(int time) {
      binding.timeLayout.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.GONE);
        binding.title.setText("定时器");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for time+1 seconds with one tick per second: for time 60 the timer spans 61000 ms,
        // and onTick first fires at about 61000 ms remaining, then about once a second.
        countDownTimer=new CountDownTimer((time+1) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The digits are cut by fixed positions: characters 0 and 1 are the minute digits,
                // index 2 is skipped, 3 is the tens of seconds and the rest the unit seconds, so
                // "02:05" would give 0, 2, 0 and 5. A string shorter than four characters leaves
                // the display unchanged.
                String s = DateUtil.durationToString((int) millisUntilFinished);
                if (s.length() >= 4) {
                    String minT = s.substring(0, 1);
                    String min = s.substring(1, 2);
                    String sT = s.substring(3, 4);
                    String sL = s.substring(4);

                    FlipTextViewHelper.flipText(binding.tenTimeMin,minT);
                    FlipTextViewHelper.flipText(binding.timeMin,min);
                    FlipTextViewHelper.flipText(binding.tenTimeS,sT);
                    FlipTextViewHelper.flipText(binding.timeS,sL);
                }
            }

            @Override
            public void onFinish() {
                // At the end all four digits are set straight to zero rather than flipped.
                binding.tenTimeMin.setText("0");
                binding.timeMin.setText("0");
                binding.tenTimeS.setText("0");
                binding.timeS.setText("0");
            }
        }.start();
    }

    private void showResponder() {
        binding.timeLayout.setVisibility(View.GONE);
        binding.button.setVisibility(View.VISIBLE);
        binding.userName.setVisibility(View.VISIBLE);
        binding.imageLayout.setVisibility(View.VISIBLE);
        binding.title.setText("抢答器");
        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_tools_qd_top);

        // The click handler is replaced each time the responder opens; it sends
        // {"action":"ResponderAnswer","create":<local user id>} serialised by Gson, or nothing
        // when no listener is set.
        binding.button.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "ResponderAnswer");
            map.put("create", Hawk.get("userId"));
            if (listener == null) return;
            listener.resultContent(new Gson().toJson(map));
        });
    }

    private void showNumGif(int num1) {
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.timeLayout.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.VISIBLE);
        binding.title.setText("骰子");
        // num1 of 1 selects icon_tou1 and 6 selects icon_tou6; any other value throws
        // ArrayIndexOutOfBoundsException.
        GlideUtils.loadImageUrlGif(binding.image, num[num1 - 1]);
    }

    public interface OnToolsListener {
        void resultContent(String result);
    }

    public void setListener(OnToolsListener listener) {
        this.listener = listener;
    }

    /**
     * Without this call, the timer and flip animations are not stopped when the owner is
     * destroyed.
     */
    public void setLifecycleObserver(LifecycleOwner owner) {
        // 设置监听
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Unlike the end actions, this path also nulls the timer once the owner is gone.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
            FlipTextViewHelper.cancelAll();
            dismiss();
        }
    }
}
