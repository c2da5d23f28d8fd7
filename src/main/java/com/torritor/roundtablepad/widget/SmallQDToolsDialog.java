/*
 * Shows a floating, draggable panel that can take one of three modes in a shared layout: a dice
 * GIF, a minute-and-second countdown, or a quick-answer button. Callers build it with the roomId
 * constructor, register it on a lifecycle owner, and then pass each incoming JSON command to
 * setTypeAction. That method switches which views are visible, starts or stops the countdown, and
 * shows or dismisses the window. The countDownTimer field is shared by showTime, the End commands
 * and the lifecycle callback, so each of them cancels whatever timer is still running. A press of
 * the answer button becomes a JSON string that is handed to the registered OnToolsListener.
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

public class SmallQDToolsDialog extends Dialog implements LifecycleEventObserver {
    private Context context;
    private DialogSmallToolsBinding binding;
    private String roomId;
    /**
     * Window parameters kept from initLayout. onTouchEvent shifts their x and y offsets and writes
     * them back, so this same object carries the panel's position between drags.
     */
    private WindowManager.LayoutParams attributes;
    /**
     * Last raw pointer position in screen pixels. It is reset on each down event and after each
     * move, so a drag is applied as a series of small deltas.
     */
    private int downX, downY;

    /**
     * The single countdown, if one exists. showTime replaces it, and the End commands and
     * ON_DESTROY cancel it.
     */
    private CountDownTimer countDownTimer;

    private OnToolsListener listener;

    /**
     * GIF drawables for dice faces 1 to 6. showNumGif indexes this array with the face minus one.
     */
    private int[] num = {
            R.drawable.icon_tou1, R.drawable.icon_tou2, R.drawable.icon_tou3,
            R.drawable.icon_tou4, R.drawable.icon_tou5, R.drawable.icon_tou6
    };

    /**
     * initLayout is not called here, so binding and the window settings stay unset. setTypeAction
     * and the mode methods need the roomId constructor.
     */
    public SmallQDToolsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Builds the layout at once, so binding is ready before the first command arrives.
     */
    public SmallQDToolsDialog(@NonNull Context context, String roomId) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.roomId = roomId;
        initLayout();
    }

    private void initLayout() {
        // Because a non-null root is passed with no attach flag, inflate attaches the layout to
        // the new ConstraintLayout and returns that wrapper. view is therefore the wrapper, not
        // the layout's own root.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_small_tools, new ConstraintLayout(context));
        // DataBindingUtil.bind chooses the generated binding from the root view's tag, so the
        // wrapper needs this tag before it is bound.
        view.setTag("layout/dialog_small_tools_0");
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        // No dimming behind the panel. The window is 350 dp wide, centred, and its height follows
        // the content.
        getWindow().setDimAmount(0f);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(DisplayUtil.dp2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither back nor an outside touch closes the panel; only the End commands or ON_DESTROY
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        attributes = getWindow().getAttributes();
        // Lets touches outside the panel reach the windows behind it while the panel stays open.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //将属性设置给窗体
        getWindow().setAttributes(attributes);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Raw screen coordinates are used because the window itself moves, which would shift
        // coordinates measured relative to it.
        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is added. For example, a pointer going from
                // x 200 to 215 moves the window 15 px right, and downX then becomes 215 for the
                // next step.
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
        // Consuming the down event keeps the following move events coming to this dialog.
        return true;
    }

    /**
     * Reads action, hides the name row, then runs the matching branch; an unknown action only
     * hides that row. A missing key is rethrown as RuntimeException, and a non-numeric answer
     * throws NumberFormatException from parseInt.
     */
    public void setTypeAction(JSONObject jsonObject, List<StuInfoModel> stuInfoModels) {
        try {
            String action = jsonObject.getString("action");
            binding.nameLayout.setVisibility(View.GONE);
            switch (action) {
                case "StartDice":
                    show();
                    String modelId = jsonObject.getString("answer");
                    // answer is the face number as text, so "3" selects num[2].
                    showNumGif(Integer.parseInt(modelId));
                    break;
                case "ResponderWinner":
                    // The button is disabled as soon as any winner is announced.
                    binding.button.setEnabled(false);
                    String winner = jsonObject.getString("user_id");
                    // Compares against the user id stored with Hawk. If none is stored, equals is
                    // false and the other-user branch runs.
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
                                // The last matching entry wins. If nothing matches, the winner id
                                // is shown.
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
                    // time is in seconds: 90 starts a 90000 ms countdown.
                    int time = jsonObject.getInt("time");
                    showTime(time);
                    show();
                    break;
                case "StartResponder":
                    // Re-enables the button that an earlier ResponderWinner disabled.
                    binding.button.setEnabled(true);
                    show();
                    showResponder();
                    break;
                case "EndResponder":
                case "EndDice":
                case "EndQuestion":
                case "CloseTime":
                    // The timer is cancelled but kept in the field; a later showTime cancels it
                    // again before replacing it.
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
     * Switches to timer mode and restarts the countdown from time seconds, ticking once per
     * second.
     */
    private void showTime(int time) {
        binding.timeLayout.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.imageLayout.setVisibility(View.GONE);
        binding.title.setText("定时器");

        // Cancelling first stops two timers from writing to the same digit views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The text is split by position: index 0 and 1 are the minute digits, index 2 is
                // skipped, and index 3 and everything from 4 are the second digits. For "01:05"
                // the tiles get 0, 1, 0 and 5.
                String txt = DateUtil.durationToString((int) millisUntilFinished);
                // Shorter text leaves the tiles unchanged for that tick. With exactly four
                // characters, the last tile gets an empty string.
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
                // Zero is written to all four tiles here rather than relying on a tick that shows
                // zero.
                binding.tenTimeMin.setText("0");
                binding.timeMin.setText("0");
                binding.tenTimeS.setText("0");
                binding.timeS.setText("0");
            }
        }.start();
    }

    /**
     * Switches to quick-answer mode and rebinds the button handler on every call. A press builds
     * action ResponderAnswer plus create set to the stored user id, then passes the Gson JSON text
     * to the listener.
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
            // If no listener is set, the press is dropped.
            if (listener == null) return;
            listener.resultContent(new Gson().toJson(map));
        });
    }

    /**
     * Dice mode hides the button, name and timer. id must be 1 to 6 to fall inside num.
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

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored. On destroy, the timer reference is also cleared so
        // no tick reaches the views afterwards.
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
     * Without this registration, only the End commands stop the timer and close the panel.
     */
    public void setLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Receives text the panel sends out; the only sender is the answer button in showResponder.
     */
    public interface OnToolsListener {
        void resultContent(String content);
    }
}
