/*
 * Screen for sending a card entry for a course lesson. It is opened with a RecordSmallModel under
 * the extra "model" and shows the card picture when the model has one. On send it requires
 * non-empty text, then asks CardSquareViewModel to commit it for the lesson's courseLessonId. The
 * result arrives through commitLiveData. Success toasts and posts CardCommitSuccess on the default
 * EventBus, which CardInfoActivity handles by reloading its first page, and failure toasts the
 * server message.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityGoCardBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.CardCommitSuccess;
import com.torritor.roundtablepad.model.RecordSmallModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.CardSquareViewModel;

import org.greenrobot.eventbus.EventBus;

public class CardGoActivity extends BaseActivity {


    /**
     * The model goes in as a Parcelable extra under "model", the key that initData reads back.
     */
    public static void startsActivity(Context context, RecordSmallModel model) {
        Intent authenticationActivity = new Intent(context, CardGoActivity.class);
        authenticationActivity.putExtra("model", model);
        context.startActivity(authenticationActivity);

    }

    private ActivityGoCardBinding binding;
    private RecordSmallModel model;
    private CardSquareViewModel viewModel;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_go_card);
        // The ViewModel is created here because both initData and initViewModel use it.
        viewModel = new ViewModelProvider(this).get(CardSquareViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        model = getIntent().getParcelableExtra("model");
        // The intent must carry the model, since it is used without a null check; the picture
        // panel is shown only for a non-empty cardPicture.
        if (!TextUtils.isEmpty(model.cardPicture)) {
            binding.layout_2.setVisibility(View.VISIBLE);
            GlideUtils.loadImageUrl(binding.img, model.cardPicture);
        }
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText = binding.edit.getText().toString();
                if (TextUtils.isEmpty(editText)) {
                    toast("请输入打开内容");
                    return;
                }
                // The commitLiveData observer dismisses this dialog on success and on failure
                // alike.
                showLoadingDialog();
                viewModel.commit(model.courseLessonId, editText);
            }
        });
    }


    @Override
    public void initViewModel() {
        viewModel.commitLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                toast("发送成功");
                EventBus.getDefault().post(new CardCommitSuccess());
            } else {
                toast(result.msg);
            }

        });
    }


    @Override
    protected boolean isLight() {
        return true;
    }
}
