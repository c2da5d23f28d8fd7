/*
 * Shows a centred review-status dialog whose title, icon and default message depend on an integer
 * type set through the Build builder. Build collects the settings, and build() creates the dialog,
 * shows it, then centres its window and sizes it to the screen width minus 40dp. The dialog reads
 * the builder from its build field while inflating, and the confirm button only dismisses it.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.DialgoToastBinding;
import com.torritor.roundtablepad.utils.DisplayUtil;

public class CheckToastDialog extends Dialog {
    public Build build;
    public interface OnButtonClickListener {
        void onSureClick(String str);
    }

    private OnButtonClickListener listener;
    /**
     * build is assigned before initView because initView reads the type and message from it.
     */
    private CheckToastDialog(Context context, Build builder){
        super(context, R.style.CustomDialog);
        build=builder;
        this.initView(context);
    }

    private CheckToastDialog(@NonNull Context context,int themeResId) {
        super(context,themeResId);
        this.initView(context);
    }

    private void initView(Context context){
        // Inflating against a throwaway ConstraintLayout without attaching gives the root view its
        // layout params before it becomes the content view.
        View view=LayoutInflater.from(context).inflate(R.layout.dialgo_toast,new ConstraintLayout(context),false);
        DialgoToastBinding binding= DataBindingUtil.bind(view);
        setContentView(view);
        // Type 1 means review passed, 0 under review, 2 failed and 3 a general notice. Any other
        // value leaves the layout's own title, text and icon.
        if(build.type==1){
            binding.title.setText("审核成功");
            // A non-empty showTitle replaces the default message. Types 2 and 3 fall back to an
            // empty message.
            binding.content.setText(TextUtils.isEmpty(build.showTitle)?"欢迎加入领袖家长大家庭":build.showTitle);
            binding.icon.setImageResource(R.drawable.icon_check_success);
        }else if(build.type==0){
            binding.title.setText("审核中");
            binding.content.setText(TextUtils.isEmpty(build.showTitle)?"预计24小时内完成审核":build.showTitle);
            binding.icon.setImageResource(R.drawable.icon_checking);
        }else if(build.type==2){
            binding.title.setText("审核失败");
            binding.content.setText(TextUtils.isEmpty(build.showTitle)?"":build.showTitle);
            binding.icon.setImageResource(R.drawable.icon_check_fail);
        }else if(build.type==3){
            binding.title.setText("温馨提示");
            binding.content.setText(TextUtils.isEmpty(build.showTitle)?"":build.showTitle);
            binding.icon.setImageResource(R.drawable.icon_check_toast);
        }
        binding.sure.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    public static class Build{
        private Context context;
        private int type;
        private String showTitle;
        private OnButtonClickListener listener;
        /**
         * The context must be an Activity, because build() casts it to read the window width.
         */
        public Build(Context context){
            this.context=context;
        }

        public Build setType(int type) {
            this.type = type;
            return this;
        }

        public Build setShowTitle(String showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Build setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CheckToastDialog build(){
            CheckToastDialog dialog=new CheckToastDialog(context,this);
            dialog.show();
            // Gravity and width are applied after show(). The width is the screen width less 40dp,
            // and the height wraps the content.
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dp2px(40),ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
