/*
 * Runs a floating, draggable panel that can show a dice GIF, a minute-and-second countdown, or a
 * quick-answer button, all in one shared layout. After construction with a roomId and registration
 * on a lifecycle owner, each incoming JSON command goes to setTypeAction. That method picks the
 * mode, shows or dismisses the window, and starts or cancels the countdown. countDownTimer is
 * shared by showTime, the End commands and onStateChanged, and each cancels any timer still
 * running. Answer-button presses are serialised to JSON and passed to the OnToolsListener.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallSZToolsDialog extends Dialog implements LifecycleEventObserver {
    private Context context;
    private DialogSmallToolsBinding binding;
    private String roomId;
    /**
     * Window parameters reused for dragging. onTouchEvent adds to their x and y offsets and
     * reapplies them.
     */
    private WindowManager.LayoutParams attributes;
    /**
     * Previous raw pointer position in screen pixels, updated on each down event and after each
     * move.
     */
    private int downX, downY;

    /**
     * At most one countdown is held here. It is replaced by showTime and cancelled by the End
     * commands and ON_DESTROY.
     */
    private CountDownTimer countDownTimer;

    private OnToolsListener listener;

    /**
     * Dice face GIFs for faces 1 to 6, indexed by the face minus one.
     */
    private int[] num = {
            R.drawable.icon_tou1, R.drawable.icon_tou2, R.drawable.icon_tou3,
            R.drawable.icon_tou4, R.drawable.icon_tou5, R.drawable.icon_tou6
    };

    /**
     * This constructor skips initLayout, so binding stays null. Only the roomId constructor
     * prepares the panel for setTypeAction.
     */
    public SmallSZToolsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The layout and window settings are built here, before any command can arrive.
     */
    public SmallSZToolsDialog(@NonNull Context context, String roomId) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.roomId = roomId;
        initLayout();
    }

    private void initLayout() {
        // Passing a root with no attach flag attaches the inflated layout to the new
        // ConstraintLayout and returns that wrapper as view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_small_tools, new ConstraintLayout(context));
        // DataBindingUtil.bind identifies the generated binding by this root tag, so the tag must
        // be set before binding.
        view.setTag("layout/dialog_small_tools_0");
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        // Nothing behind is dimmed. The panel is 350 dp wide, centred, and as tall as its content.
        getWindow().setDimAmount(0f);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(DisplayUtil.dp2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside touches are ignored; the panel closes only through the End commands or
        // ON_DESTROY.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        attributes = getWindow().getAttributes();
        // Touches outside the panel pass through to the windows behind it.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //将属性设置给窗体
        getWindow().setAttributes(attributes);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Raw coordinates stay fixed to the screen while the window moves under the pointer.
        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds only the step since the last event. Going from y 400 to 390 moves
                // the window up 10 px, and downY becomes 390.
                int x = moveX - downX;
                int y = moveY - downY;
                attributes.x += x;
                attributes.y += y;

                //将属性设置给窗体
                getWindow().setAttributes(attributes);
                //重置为当前位置
                downX = moveX;
                downY = moveY;
                break;
        }
        // Returning true for the down event keeps the rest of the drag coming here.
        return true;
    }

    /**
     * Reads action, hides the name row and runs the matching branch; unknown actions change
     * nothing else. JSONException becomes RuntimeException, and a non-numeric answer makes
     * parseInt throw.
     */
    public void setTypeAction(JSONObject jsonObject, List<StuInfoModel> stuInfoModels) {
        try {
            String action = jsonObject.getString("action");
            binding.nameLayout.setVisibility(View.GONE);
            switch (action) {
                case "StartDice":
                    show();
                    String modelId = jsonObject.getString("answer");
                    // "6" selects num[5]; a value outside 1 to 6 falls outside the array.
                    showNumGif(Integer.parseInt(modelId));
                    break;
                case "ResponderWinner":
                    // Any announced winner disables the answer button.
                    binding.button.setEnabled(false);
                    String winner = jsonObject.getString("user_id");
                    // Checked against the user id stored with Hawk. A missing stored id never
                    // equals the winner, so the other-user branch runs.
                    if (winner.equals(Hawk.get("userId"))) {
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
                        binding.userName.setText(winner);
                        if (stuInfoModels != null && !stuInfoModels.isEmpty()) {
                            for (int i = 0; i < stuInfoModels.size(); i++) {
                                StuInfoModel model = stuInfoModels.get(i);
                                // If several entries match, the last one is shown. With no match,
                                // the winner id is shown.
                                if (model.userId.equals(winner)) {
                                    binding.userName.setText(model.nickname);
                                }
                            }
                        } else {
                            binding.userName.setText(winner);
                        }
                    }
                    break;
                case "TimeKeeping":
                    // Seconds: 45 gives a 45000 ms countdown.
                    int time = jsonObject.getInt("time");
                    showTime(time);
                    show();
                    break;
                case "StartResponder":
                    // Turns the button back on after an earlier ResponderWinner disabled it.
                    binding.button.setEnabled(true);
                    show();
                    showResponder();
                    break;
                case "EndResponder":
                case "EndDice":
                case "EndQuestion":
                case "CloseTime":
                    // Cancelled but not cleared; showTime cancels this same timer again before it
                    // makes a new one.
                    if (countDownTimer != null) {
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
     * Shows the timer views and starts a countdown of time seconds with one tick per second.
     */
    private void showTime(int time) {
        binding.timeLayout.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.GONE);
        binding.title.setText("定时器");

        // Stops an earlier countdown so that only one timer writes to the digit views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Digits are taken by position: 0 and 1 for minutes, 3 and the rest from 4 for
                // seconds, with index 2 skipped. "12:30" gives 1, 2, 3 and 0.
                String txt = DateUtil.durationToString((int) millisUntilFinished);
                // Text shorter than four characters skips the tick. Exactly four characters leaves
                // the last tile empty.
                if (txt.length() >= 4) {
                    String minTentxt = txt.substring(0, 1);
                    String min = txt.substring(1, 2);
                    String stens = txt.substring(3, 4);
                    String ss = txt.substring(4);
                    FlipTextViewHelper.flipText(binding.tenTimeMin, minTentxt);
                    FlipTextViewHelper.flipText(binding.timeMin, min);
                    FlipTextViewHelper.flipText(binding.tenTimeS, stens);
                    FlipTextViewHelper.flipText(binding.timeS, ss);
                }
            }

            @Override
            public void onFinish() {
                // All four tiles are set to zero directly at the end instead of waiting for a tick
                // at zero.
                binding.tenTimeMin.setText("0");
                binding.timeMin.setText("0");
                binding.tenTimeS.setText("0");
                binding.timeS.setText("0");
            }
        }.start();
    }

    /**
     * Switches to quick-answer mode and sets a fresh click handler. A press sends JSON with action
     * ResponderAnswer and create set to the stored user id.
     */
    private void showResponder() {
        binding.timeLayout.setVisibility(View.GONE);
        binding.button.setVisibility(View.VISIBLE);
        binding.userName.setVisibility(View.VISIBLE);
        binding.imageLayout.setVisibility(View.VISIBLE);
        binding.title.setText("抢答器");
        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_tools_qd_top);
        binding.button.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("action", "ResponderAnswer");
            map.put("create", Hawk.get("userId"));
            // If no listener is registered, the press has no effect.
            if (listener == null) return;
            listener.resultContent(new Gson().toJson(map));
        });
    }

    /**
     * Dice mode hides the button, name and timer views and plays the GIF for face id, which must
     * be 1 to 6.
     */
    private void showNumGif(int id) {
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.timeLayout.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.VISIBLE);
        binding.title.setText("骰子");
        GlideUtils.loadImageUrlGif(binding.image, num[id - 1]);
    }

    public void setListener(OnToolsListener listener) {
        this.listener = listener;
    }

    public void setLifecycleObserver(LifecycleOwner owner) {
        // Needed for ON_DESTROY cleanup; unregistered dialogs stop only on End commands.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled. The timer is cancelled and cleared, flips are cancelled and
        // the window is dismissed, so no tick touches the views later.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            FlipTextViewHelper.cancelAll();
            dismiss();
        }
    }

    /**
     * Gets the text the panel produces, which comes only from the answer button.
     */
    public interface OnToolsListener {
        void resultContent(String content);
    }
}
