/*
 * Shows a centred one-message alert with a dismiss button and a confirm button that runs a
 * listener. The Builder collects the text, listener and an optional LifecycleOwner. Builder.show
 * creates and sizes the dialog and, after showing it, subscribes the dialog to that owner so it
 * closes itself when the host is destroyed. The layout is chosen from the stored "TAB_IS_PAD"
 * flag.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.orhanobut.hawk.Hawk;

public class AlertToastDialog extends Dialog implements LifecycleEventObserver {

    public AlertToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.builder = new Builder(context);
        initView(context);
    }

    /**
     * Set only by bindHost; it stays null when no owner was given, which turns off the
     * destroyed-host check.
     */
    private LifecycleOwner hostLifecycle;
    public AlertToastDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    private Builder builder;
    private void initView(Context context) {
        Boolean userTyPad = Hawk.get("TAB_IS_PAD", false);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(userTyPad ? R.layout.layout_dialog_alert :
        R.layout.layout_dialog_alert_planet,null);
        setContentView(view);
        TextView msgView = view.findViewById(R.id.msg);
        Button dismiss = view.findViewById(R.id.dismiss);
        Button repay = view.findViewById(R.id.repay);

        msgView.setText(builder.msg);
        repay.setText(builder.buttonMsg);
        dismiss.setOnClickListener(v -> this.dismiss());
        repay.setOnClickListener(v -> {
            // If the host has reached DESTROYED, the listener is skipped and the dialog only
            // closes, so host code does not run against a destroyed screen.
            if (hostLifecycle != null && hostLifecycle.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                dismiss();
                return;
            }
            builder.listener.onClick();
            dismiss();
            });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
        }
    }

    public interface OnDialogListener {
        void onClick();
    }

    public static class Builder {
        private final Context context;
        private String msg;
        private String buttonMsg = "确定";
        private LifecycleOwner lifecycleOwner;

        private OnDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }
        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }
        public Builder setButtonMsg(String buttonMsg) {
            this.buttonMsg = buttonMsg;
            return this;
        }
        public Builder setPositiveButton(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The window is 440 dp wide, wraps its height and uses the white_16_bg drawable as
         * background. Binding happens after show, so the observer is attached to a dialog that is
         * already visible.
         */
        public void show() {
            AlertToastDialog dialog = new AlertToastDialog(context, this);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_16_bg);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(DisplayUtil.dp2px(440), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            if (lifecycleOwner != null) {
                dialog.bindHost(lifecycleOwner);
            }
        }
    }

    /**
     * Stores the owner for the click-time check and subscribes this dialog to the owner's events.
     */
    private void bindHost(LifecycleOwner owner) {
        hostLifecycle = owner;
        hostLifecycle.getLifecycle().addObserver(this);
    }
}
