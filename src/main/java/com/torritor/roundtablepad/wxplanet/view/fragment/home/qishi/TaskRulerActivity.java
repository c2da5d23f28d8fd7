/*
 * Shows a rules image and title chosen by the "type" extra, and on confirm stores a Hawk flag for
 * that rule set, opens the matching screen and closes itself.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityTaskRulerBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class TaskRulerActivity extends BaseActivity {

    public final static int TASK_IMAGE = 0;
    public final static int DUN_IMAGE = 1;
    private ActivityTaskRulerBinding binding;

    public static void startAboutActivity(Context mContext,int type) {
        Intent intent = new Intent(mContext, TaskRulerActivity.class);
        intent.putExtra("type",type);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_ruler);
        binding.back.setOnClickListener(v -> finish());
    }

    public void initData() {
        int type = getIntent().getIntExtra("type",0);
        // Any type other than TASK_IMAGE, including unknown values, falls through to the DUN_IMAGE
        // image and title.
        binding.imageView.setImageResource(type == TASK_IMAGE ? R.drawable.icon_task_text : R.drawable.icon_dun_text);
        binding.title.setText(type == TASK_IMAGE ? "骑士盾任务规则" : "骑士盾规则");
        binding.sure.setOnClickListener(v -> {
            if (type == TASK_IMAGE) {
                Hawk.put("IS_SURE_TASK",true);
                QiJobListActivity.newInstance(this);
            }else {
                Hawk.put("IS_SURE_DUN",true);
                QiShopActivity.startQiActivity(this);
            }
            // Finishing after starting the next screen takes this rules page off the back stack,
            // so pressing back there skips it.
            finish();
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
