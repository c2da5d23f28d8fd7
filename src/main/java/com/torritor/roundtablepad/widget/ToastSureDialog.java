/*
 * Shows a centered, non-cancelable message dialog with one button. The nested Builder collects the
 * message, the button label, a selected-state flag and an optional click callback, and its show()
 * builds the dialog. The dialog's initView reads those values once to fill the inflated layout.
 * show() then sets the window background, centers it and fixes the width at 440dp with
 * wrap-content height before displaying it.
 */
package com.torritor.roundtablepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class ToastSureDialog extends Dialog {
    /**
     * Read only inside initView, so changing the builder after the dialog exists does not update
     * its views.
     */
    private Builder builder;

    public ToastSureDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    public ToastSureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // A fresh Builder here means an empty message, the default button label and no callback.
        this.builder = new Builder(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_toast, null);
        setContentView(view);
        TextView msg = view.findViewById(R.id.msg);
        Button repay = view.findViewById(R.id.repay);
        msg.setText(builder.msg);
        // The flag is applied as the button's selected state, not as a background set in code.
        repay.setSelected(builder.bgIsWhite);
        repay.setText(builder.buttonMsg);
        repay.setOnClickListener(v -> {
            // The callback runs before dismiss, so it still sees the dialog as showing; with no
            // callback the button only dismisses.
            if (builder.listener != null) {
                builder.listener.onClick();
            }
            dismiss();
        });
        // Back presses and outside touches do not close it, so the button is the only way out.
        setCancelable(false);
    }

    public static class Builder {
        private OnDialogListener listener;
        private String msg = "";
        /**
         * Default label used unless setButtonMsg replaces it.
         */
        private String buttonMsg = "我知道了";
        private boolean bgIsWhite = false;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setButtonMsg(String msg) {
            this.buttonMsg = msg;
            return this;
        }

        public Builder setPositiveButton(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundIs(boolean bgIsWhite) {
            this.bgIsWhite = bgIsWhite;
            return this;
        }

        public ToastSureDialog show() {
            ToastSureDialog dialog = new ToastSureDialog(context, this);
            // Window settings are applied after construction but before show(), so the first frame
            // already has this size and position.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_16_bg);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(DisplayUtil.dp2px(440), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }

    public interface OnDialogListener {
        void onClick();
    }
}
