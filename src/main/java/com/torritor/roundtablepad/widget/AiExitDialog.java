/*
 * Shows a centred leave-confirmation dialog built with a fluent Builder. The builder collects the
 * message, an optional number to put into it, an image URL, the button label and a click listener.
 * Builder.show creates the dialog, which reads those fields once in initView. A "%s" in the
 * message is replaced by the number, and the number's first character is drawn red and 1.5 times
 * larger. The repay button runs the listener and then closes the dialog; the dismiss button only
 * closes it.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class AiExitDialog extends Dialog {


    /**
     * Uses a fresh Builder with every field at its default, so the message and listener are null
     * here.
     */
    public AiExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.builder = new Builder(context);
        initView(context);
    }

    public AiExitDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        initView(context);
    }

    /**
     * Read only during initView, so changing the builder after construction does not update a view
     * that is already built.
     */
    private Builder builder;

    private void initView(Context context) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ai_exit, null);
        setContentView(view);
        TextView msgView = view.findViewById(R.id.msg);
        TextView dismiss = view.findViewById(R.id.dismiss);
        TextView repay = view.findViewById(R.id.repay);
        ImageView progressIcon = view.findViewById(R.id.progressIcon);
        // The placeholder is substituted only when a number was given. Every "%s" is replaced, and
        // the span starts at the first index of the number in the result. Example: "Only %s left"
        // with "3" gives "Only 3 left", index 5, so the styled range is [5, 6).
        if (!TextUtils.isEmpty(builder.num)) {
            String s = builder.msg.replace("%s", builder.num);
            int parentIndex = s.indexOf(builder.num);

            // Highlight the first character of the inserted number
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

            // Both spans cover exactly one character, from parentIndex to parentIndex + 1.
            spannableString.setSpan(redSpan, parentIndex, parentIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(sizeSpan, parentIndex, parentIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            msgView.setText(spannableString);
        } else {
            msgView.setText(builder.msg);
        }
        GlideUtils.loadImageUrl(progressIcon, builder.imagerPrompt);
        // A null value leaves the icon as the layout defines it; true shows it and false hides it.
        if (builder.isShow != null) {
            progressIcon.setVisibility(builder.isShow ? View.VISIBLE : View.GONE);
        }
        repay.setText(builder.buttonMsg);
        dismiss.setOnClickListener(v -> this.dismiss());
        // The listener runs before dismiss, so it still sees the dialog showing.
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
        private String buttonMsg = "执意离开";
        private Boolean isShow;
        private String num;

        private OnDialogListener listener;

        private String imagerPrompt;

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

        public Builder setProgressGone(Boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        public Builder setReplaceNum(String num) {
            this.num = num;
            return this;
        }
        public Builder setImager(String imagerPrompt) {
            this.imagerPrompt = imagerPrompt;
            return this;
        }

        public Builder setPositiveButton(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * The window background is made transparent so the layout's own background shows. Width is
         * fixed at 526 dp converted to pixels and height wraps the content; all of this is set
         * before show.
         */
        public void show() {
            AiExitDialog dialog = new AiExitDialog(context, this);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(DisplayUtil.dp2px(526), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

    }


}
