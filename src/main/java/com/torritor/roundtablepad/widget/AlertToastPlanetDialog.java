/*
 * Shows the same one-message alert as the lifecycle-aware variant, but always with the planet
 * layout, with no lifecycle binding and with a full-width window. Builder.show builds the dialog
 * from the collected message, label and listener, then sets the background, centring and size
 * before showing it.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torritor.roundtablepad.R;

public class AlertToastPlanetDialog extends Dialog {

    /**
     * Uses a default Builder, so the message and listener are null and the label is the default.
     */
    public AlertToastPlanetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.builder = new Builder(context);
        initView(context);
    }

    public AlertToastPlanetDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    private Builder builder;
    private void initView(Context context) {
        // The layout is fixed here and does not depend on the pad flag.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_alert_planet,null);
        setContentView(view);
        TextView msgView = view.findViewById(R.id.msg);
        Button dismiss = view.findViewById(R.id.dismiss);
        Button repay = view.findViewById(R.id.repay);


        msgView.setText(builder.msg);
        repay.setText(builder.buttonMsg);
        dismiss.setOnClickListener(v -> this.dismiss());
        // The listener runs before the dialog closes.
        repay.setOnClickListener(v -> {
            builder.listener.onClick();
            dismiss();
        });
    }


    public interface OnDialogListener {
        void onClick();
    }

    public static class Builder {
        private final Context context;
        private String msg;
        /**
         * Label used when setButtonMsg is never called.
         */
        private String buttonMsg = "确定";

        private OnDialogListener listener;

        public Builder(Context context) {
            this.context = context;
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

        public void show() {
            AlertToastPlanetDialog dialog = new AlertToastPlanetDialog(context, this);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_16_bg);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // The window matches the parent's width and wraps its content's height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }
}
