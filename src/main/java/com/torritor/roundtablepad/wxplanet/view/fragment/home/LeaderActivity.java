/*
 * Lets the user apply for a leader role or check the outcome of an application, with a single
 * button that switches between the two. When the view-model wiring runs, a status request sets
 * reqStat and the button label. A click then sends either the application request or the result
 * request. Each request shows the loading dialog first, and the matching observer dismisses it. An
 * application answer of 0 opens a notice dialog, and any other value opens an introduction dialog
 * whose text is submitted through setLeaderReq.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityBecomingLeaderBinding;
import com.torritor.roundtablepad.model.LeaderResultModel;
import com.torritor.roundtablepad.widget.CheckToastDialog;
import com.torritor.roundtablepad.widget.UserIntroduceDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LeaderViewModel;

public class LeaderActivity extends BaseActivity {

    /**
     * Plain launch with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LeaderActivity.class));
    }

    private ActivityBecomingLeaderBinding binding;
    private LeaderViewModel viewModel;

    /**
     * 0=提交申请，1=查看结果
     */
    private int reqStat;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_becoming_leader
        );
        // The provider is scoped to this activity, so the view model and its LiveData outlive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(LeaderViewModel.class);
    }

    @Override
    public void initData() {
        binding.close.setOnClickListener(view -> finish());
        binding.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reqStat starts at 0, so a click made before the status answer arrives sends the
                // application request.
                showLoadingDialog();
                if (reqStat == 0) {
                    viewModel.getLeader("1");
                } else {
                    viewModel.getResult("1");
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        // On success the returned value becomes reqStat, and any nonzero value switches the label
        // to the result wording. On failure both reqStat and the label keep their previous values.
        viewModel.statLive.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                reqStat = result.data;
                binding.commit.setText(reqStat == 0 ? "提交申请" : "查看结果");
            }
        });
        viewModel.getStat("1");
        viewModel.resultLiveData.observe(this, new Observer<Result<LeaderResultModel>>() {
            @Override
            public void onChanged(Result<LeaderResultModel> result) {
                dismissLoadingDialog();
                if (result.isSuccessful()) {
                    // The returned status is passed straight through as the dialog type; the
                    // remark becomes the title only when status equals 2, and otherwise the title
                    // is empty.
                    new CheckToastDialog.Build(mContext)
                            .setType(result.data.status)
                            .setShowTitle(result.data.status == 2 ? result.data.remark : "")
                            .build();
                }
            }
        });
        viewModel.leaderLiveData.observe(this, new Observer<Result<Integer>>() {
            @Override
            public void onChanged(Result<Integer> result) {
                dismissLoadingDialog();
                if (result.isSuccessful()) {
                    // result.data is an Integer that is unboxed here; 0 shows a type-3 dialog with
                    // a fixed message, and every other value opens the introduction input.
                    if (result.data == 0) {
                        new CheckToastDialog.Build(mContext)
                                .setType(3)
                                .setShowTitle("您暂不符合领袖家长的申请资格，可联系青禾老师沟通详情")
                                .build();
                    } else {
                        showContentDialog();
                    }
                }
            }
        });
        // Only failures produce feedback here, as a toast of the message; a success just closes
        // the loading dialog.
        viewModel.leaderReqLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (!result.isSuccessful()) {
                toast(result.msg);
            }
        });
    }

    /**
     * The text confirmed in the dialog is submitted with a loading dialog shown, and that dialog
     * is dismissed by the leaderReqLiveData observer.
     */
    private void showContentDialog() {
        new UserIntroduceDialog.Build(mContext)
                .setListener(new UserIntroduceDialog.OnButtonClickListener() {
                    @Override
                    public void onSureClick(String content) {
                        showLoadingDialog();
                        viewModel.setLeaderReq(content);
                    }
                })
                .build();
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
