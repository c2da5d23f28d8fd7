/*
 * Shows a dialog for editing one user field: a nickname, a name, or a choice between two gender
 * values. Callers set the type, current value and listener on the nested Build, then call build(),
 * which constructs the dialog, shows it, and sizes it. initView shows only the input section that
 * matches the type. On confirm, it passes the edited text or the chosen gender string to the
 * listener and then dismisses.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialgoUserSetBinding;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class SetUserDialog extends Dialog {
    public   Build build;
    private  OnButtonClickListener listener;

    private SetUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private SetUserDialog(Context context, Build build) {
        super(context,R.style.CustomDialog);
        this.build = build;
        initView(context);
    }


    /**
     * Reads the build fields, which the Build-taking constructor assigns before calling this
     * method.
     */
    private void initView(Context context) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.dialgo_user_set, new ConstraintLayout(context), false);
        DialgoUserSetBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        // The first option is selected by default; only the gender branch below can change that.
        binding.man.setSelected(true);
        // type 0: nickname, 1: name, otherwise: gender
        if(build.type==0){
            binding.nickLayout.setVisibility(View.VISIBLE);
            binding.nameLayout.setVisibility(View.GONE);
            binding.sexLayout.setVisibility(View.GONE);
            binding.nick.setText(build.content);
        }else if(build.type==1){
            binding.nickLayout.setVisibility(View.GONE);
            binding.nameLayout.setVisibility(View.VISIBLE);
            binding.sexLayout.setVisibility(View.GONE);
            binding.name.setText(build.content);
        }else{
            binding.nickLayout.setVisibility(View.GONE);
            binding.nameLayout.setVisibility(View.GONE);
            binding.sexLayout.setVisibility(View.VISIBLE);
            // This branch calls equals on content, so content must be non-null for any type other
            // than 0 or 1. Any value other than the compared string selects the first option.
            if(build.content.equals("女")){
                binding.man.setSelected(false);
                binding.woman.setSelected(true);
            }else{
                binding.man.setSelected(true);
                binding.woman.setSelected(false);
            }
        }

        // The two buttons act as a radio pair: each click selects its own button and clears the
        // other, so exactly one stays selected.
        binding.man.setOnClickListener(v -> {
            binding.man.setSelected(true);
            binding.woman.setSelected(false);
        });

        binding.woman.setOnClickListener(v -> {
            binding.man.setSelected(false);
            binding.woman.setSelected(true);
        });

        // The value is read from the same section that was shown for the type. The listener is
        // called directly and runs before dismiss.
        binding.sure.setOnClickListener(v -> {
            if(build.type==0){
                build.listener.onSureClick(binding.nick.getText().toString());
            }else if(build.type==1){
                build.listener.onSureClick(binding.name.getText().toString());
            }else{
                build.listener.onSureClick(binding.man.isSelected() ? "男" : "女");
            }
            dismiss();
        });

        // Cancel closes the dialog without calling the listener.
        binding.cancel.setOnClickListener(v -> dismiss());
    }

    public interface OnButtonClickListener{
        void onSureClick(String content);
    }

    public static class Build{
        private Context context;
        /**
         * Left at 0 if setType is never called, which shows the first section.
         */
        private int type;
        private OnButtonClickListener listener;
        private String content;

        public Build(Context context) {
            this.context =context;
        }

        public Build setType(int type) {
            this.type = type;
            return  this;
        }

        public Build setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Build setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * The window is sized after show(). The context is cast to Activity, so Build must be made
         * with an Activity. For example, if the window width is 1080 and dp2px(40) returns 120,
         * the dialog is 960 wide and its height wraps the content.
         */
        public SetUserDialog build(){
            SetUserDialog setUserDialog = new SetUserDialog(context,this);
            setUserDialog.show();
            Window window  = setUserDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setLayout(DisplayUtil.getWindowWidth((Activity) context)-DisplayUtil.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT);
            return setUserDialog;
        }
    }
}
