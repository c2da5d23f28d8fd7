/*
 * Shows a text-entry dialog in the CustomDialog style. Both constructors are private, so callers
 * must use Build. Build collects a listener, and build() creates and shows the dialog, then
 * centers it and sizes it to the Activity window width minus 40dp. The sure button passes the
 * content field's text to the listener and dismisses, and cancel only dismisses.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialgoUserIntroduceBinding;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class UserIntroduceDialog extends Dialog {
    public Build build;
    private OnButtonClickListener listener;

    private UserIntroduceDialog(Context context, Build build) {
        super(context, R.style.CustomDialog);
        this.build = build;
        initView(context);
    }

    private UserIntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        // The throwaway ConstraintLayout parent with attachToRoot false lets the root's layout
        // params be resolved without attaching it anywhere.
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialgo_user_introduce, new ConstraintLayout(context), false);
        // Binds the already-inflated view so the typed fields sure, cancel and content can be
        // used.
        DialgoUserIntroduceBinding binding = DataBindingUtil.bind(dialog);
        setContentView(dialog);
        binding.sure.setOnClickListener(v -> {
            // The text is read at click time, and the builder must have been given a listener
            // before sure is tapped.
            build.listener.onSureClick(binding.content.getText().toString());
            dismiss();
        });
        binding.cancel.setOnClickListener(v -> dismiss());
    }

    public static class Build {
        private int type;
        private Context context;
        private OnButtonClickListener listener;

        public Build(Context context) {
            this.context = context;
        }

        public Build setType(int type) {
            this.type = type;
            return this;
        }

        public Build setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UserIntroduceDialog build() {
            UserIntroduceDialog dialog = new UserIntroduceDialog(context, this);
            // The window is sized after show(); the gravity is changed on the attributes object
            // and then applied with setLayout.
            dialog.show();
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // context must be an Activity for this cast. For example, if the window is 1280px wide
            // and dp2px(40) gives 80, the width is 1200px.
            dialog.getWindow().setLayout(DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        void onSureClick(String content);
    }
}
