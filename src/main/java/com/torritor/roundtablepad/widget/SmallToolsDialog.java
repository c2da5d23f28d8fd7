/*
 * Shows a draggable, non-modal floating panel that hosts one of three room tools at a time: a
 * responder button, a dice roll or a countdown timer. Incoming JSON actions go to setTypeAction,
 * which reshows the shared views for the chosen tool and shows the dialog, or cancels the timer
 * and pending callbacks and dismisses on any end action. A responder tap is serialised with Gson
 * and handed to the OnToolsListener, and a winner action resolves the member's nickname through
 * TXIMImpl before locking the button. Only the room constructor builds the layout and window
 * params, and setLifecycleObserver ties cleanup to the owner's destruction.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.torritor.roundtablepad.txroomkit.TXIMImpl;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallToolsDialog extends Dialog implements LifecycleEventObserver {
    private DialogSmallToolsBinding binding;
    private String roomId;
    private Context context;
    private CountDownTimer countDownTimer;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the dialog; it only holds the delayed dice-face runnable, and
     * removeCallbacksAndMessages(null) drops all of it.
     */
    private final Handler handler = new Handler();
    /**
     * Dice face drawables indexed by face minus one, so answer 3 loads num[2], the third face.
     */
    private int[] num = {R.drawable.icon_tou1, R.drawable.icon_tou2, R.drawable.icon_tou3, R.drawable.icon_tou4, R.drawable.icon_tou5, R.drawable.icon_tou6};

    /**
     * Kept as a field so each drag step can change x and y and reapply the same params.
     */
    private WindowManager.LayoutParams attributes;


    /**
     * Last raw touch point, reset after every move so each move adds only the delta since the
     * previous event.
     */
    private int downX;
    private int downY;

    /**
     * This constructor does not call initLayout, so binding and attributes stay null and the tool
     * actions need the room constructor.
     */
    public SmallToolsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SmallToolsDialog(Context context, String roomId) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.roomId = roomId;
        initLayout();
    }

    private void initLayout() {
        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // ConstraintLayout and returns that wrapper, so the wrapper is what gets tagged, bound and
        // used as content.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_small_tools, new ConstraintLayout(context));
        // Data binding reads this layout tag to decide which generated binding class bind creates
        // for the view.
        inflate.setTag("layout/dialog_small_tools_0");
        binding = DataBindingUtil.bind(inflate);
        setContentView(inflate);
        getWindow().setDimAmount(0);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Fixed 350dp width, with height following the visible tool's content.
        getWindow().setLayout(DisplayUtil.dp2px(350), WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // Back and outside taps cannot close it; only end actions, owner destruction or an
        // explicit dismiss do.
        setCancelable(false);
        // Assigning flags below replaces every flag already set in these params rather than adding
        // one.
        attributes = getWindow().getAttributes();
        // let touches outside the dialog reach the windows behind it
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(attributes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates stay steady while the window moves; window-relative ones would
        // shift under the finger and make the drag jitter.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // drag the dialog window along with the finger
                int xDistance = x - downX;
                int yDistance = y - downY;
                // Down at (100, 200) then a move to (110, 195) shifts the window by +10 in x and
                // -5 in y from its centred position.
                attributes.x += xDistance;
                attributes.y += yDistance;
                getWindow().setAttributes(attributes);
                downX = x;
                downY = y;
                break;
            }
        }
        // Every event is consumed; ACTION_UP and others need no handling because downX/downY are
        // reset on the next ACTION_DOWN.
        return true;
    }

    /**
     * A missing action, answer, user_id or time key becomes an unchecked RuntimeException in the
     * caller, while unknown actions are ignored.
     */
    public void setTypeAction(JSONObject json) {
        try {
            String action = json.getString("action");
            switch (action) {
                case "StartResponder"://开始抢答器
                    binding.button.setEnabled(true);
                    // Drops a pending dice-face load so it cannot overwrite the responder image
                    // after this tool appears.
                    handler.removeCallbacksAndMessages(null);
                    show();
                    showResponder();
                    break;
                case "StartDice"://开始骰子
                    show();
                    // The answer arrives as a string; non-numeric text throws
                    // NumberFormatException, and values outside 1 to 6 leave the rolling animation
                    // on screen.
                    showNumGif(Integer.parseInt(json.getString("answer")));
                    break;
                case "ResponderWinner"://抢答成功
                    String user_id = json.getString("user_id");
                    TXIMImpl txim = TXIMImpl.getInstance(context);
                    // The lookup is asynchronous; every path shows the same winner text, falling
                    // back to the raw user_id when no member comes back or the call fails, and
                    // always disables the button so no later answer is sent.
                    txim.getGroupMembersInfo(roomId, Collections.singletonList(user_id),
                            new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList) {
                                    if (v2TIMGroupMemberFullInfoList.size() != 0) {
                                        @SuppressLint("DefaultLocale") String name = String.format("%s同学 抢答成功", v2TIMGroupMemberFullInfoList.get(0).getNickName());
                                        binding.userName.setText(name);
                                        binding.button.setEnabled(false);
                                    } else {
                                        @SuppressLint("DefaultLocale") String name = String.format("%s同学 抢答成功", user_id);
                                        binding.userName.setText(name);
                                        binding.button.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    @SuppressLint("DefaultLocale") String name = String.format("%s同学 抢答成功", user_id);
                                    binding.userName.setText(name);
                                    binding.button.setEnabled(false);
                                }
                            });
                    break;
                case "TimeKeeping"://开始计时
                    showTime(json.getInt("time"));
                    show();
                    break;

                case "EndDice"://结束骰子
                case "EndResponder"://结束抢答器
                case "CloseTime"://关闭计时
                case "EndQuestion"://结束答题
                    // Shared teardown for all four end actions, so the timer and any pending dice
                    // face stop before the dialog closes.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    handler.removeCallbacksAndMessages(null);
                    dismiss();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void showTime(int time) {
        binding.time.setVisibility(View.VISIBLE);
        binding.timeTitle.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.image.setVisibility(View.GONE);
        binding.title.setText("计时器");
        binding.timeTitle.setText("正在计时中");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds in int arithmetic, so 90 gives a 90000 ms countdown ticking
        // once a second; restarting cancels the previous timer first.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are narrowed to int and formatted by DateUtil.
                String duration = DateUtil.durationToString((int) l);
                binding.time.setText(duration);
            }

            @Override
            public void onFinish() {
                // Set explicitly because the last tick can still show a non-zero remainder.
                binding.time.setText("00:00");
                binding.timeTitle.setText("计时结束");
            }
        }.start();
    }

    private void showResponder() {
        binding.time.setVisibility(View.GONE);
        binding.timeTitle.setVisibility(View.GONE);

        binding.button.setVisibility(View.VISIBLE);
        binding.userName.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.VISIBLE);

        binding.title.setText("抢答器");
        binding.userName.setText("抢答中~");
        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_qingdao);

        // A new click listener replaces the previous one on every responder start.
        binding.button.setOnClickListener(view -> {
            // Disabled before sending so a second tap cannot answer again; with no listener the
            // tap is dropped but the button stays disabled.
            binding.button.setEnabled(false);
            Map<String, String> map = new HashMap<>();
            map.put("action", "ResponderAnswer");
            // Gson turns the map into an object with action ResponderAnswer and create holding the
            // user id stored in Hawk.
            map.put("create", Hawk.get("userId"));
            if (listener == null) return;
            listener.resultContent(new Gson().toJson(map));
        });
    }


    private void showNumGif(int number) {
        // Timer and responder views are hidden so only the title and dice image remain.
        binding.button.setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.time.setVisibility(View.GONE);
        binding.timeTitle.setVisibility(View.GONE);
        binding.image.setVisibility(View.VISIBLE);
        binding.title.setText("骰子工具");
        GlideUtils.loadImageUrl(binding.image, R.drawable.icon_tou_gif);

        // show the rolling animation first, then the rolled face
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards the array index so an out-of-range answer cannot throw inside the posted
                // runnable.
                if (number >= 1 && number <= num.length) {
                    GlideUtils.loadImageUrl(binding.image, num[number - 1]);
                }
            }
        }, 2000);
    }

    /**
     * Optional; without it responder taps send nothing.
     */
    private OnToolsListener listener;

    /**
     * Must be called for owner destruction to stop the timer, clear callbacks and dismiss.
     */
    public void setLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public interface OnToolsListener {
        public void resultContent(String content);
    }

    public void setListener(OnToolsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only destruction is handled; the timer is also nulled so a later end action skips
        // cancelling it.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            handler.removeCallbacksAndMessages(null);
            dismiss();
        }
    }
}
