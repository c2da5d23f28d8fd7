/*
 * Shows a banner and a list of tasks, and is reached only through `newInstance`, which sends the
 * user to login or to the rules screen first when needed. `initView` inflates the layout and
 * creates `QiJobViewModel`. `initData` attaches `QiJobAdapter` to a list that cannot be pulled to
 * refresh. `initViewModel` subscribes to the banner and task results, then requests tasks with
 * "1". `binding` and `viewModel` must be set in `initView` before the other two run, because both
 * read them.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentJobListBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.widget.BannerJumpHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.QiJobAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.QiJobViewModel;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class QiJobListActivity extends BaseActivity {

    private FragmentJobListBinding binding;
    private QiJobViewModel viewModel;
    private QiJobAdapter listAdapter;

    /**
     * Entry gate with three outcomes. With no stored "token", one-key login opens. With a token
     * but "IS_SURE_TASK" false (the default when the key is absent), `TaskRulerActivity` opens
     * with 0. Only when both checks pass does this activity start.
     */
    public static void newInstance(Context context) {
        if (TextUtils.isEmpty(Hawk.get("token"))) {
            OneKeyLoginDelayActivity.startUMActivity(context);
        } else {
            if (!Hawk.get("IS_SURE_TASK", false)) {
                TaskRulerActivity.startAboutActivity(context, 0);
            } else {
                context.startActivity(new Intent(context, QiJobListActivity.class));
            }
        }
    }

    /**
     * Builds the banner from the server list and loads each item's image rounded with
     * `CenterInside`. A click records a point with the banner id and then hands the item's link to
     * `BannerJumpHelper`, using this activity as the host.
     */
    private void initBanner(List<BannerListModel> dataList) {
        BannerImageAdapter<BannerListModel> adapter = new BannerImageAdapter<BannerListModel>(dataList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerListModel data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideUtils.loadRoundImage(holder.imageView, data.image, new CenterInside());
            }
        };
        binding.banner.setAdapter(adapter)
                .setOrientation(0)
                .setBannerRound(10)
                .setScrollTime(500)
                .setBannerGalleryEffect(0,0,1)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mContext))
                .setOnBannerListener((data, position) -> {
                    // The click callback can deliver null data; returning here avoids a failed
                    // cast and a jump with no link.
                    if (data == null) {
                        return;
                    }
                    BannerListModel model = (BannerListModel) data;
                    savePoint("bannerId", model.id, "积分任务-banner");
                    BannerJumpHelper.jumpActivity(model.link, (BaseActivity) QiJobListActivity.this);
                });
    }

    private void initBannerRequest(){
        // A failed banner result is ignored without a message, so the banner stays empty.
        viewModel.getBanner().observe(this, bannerListModelResult -> {
            if (bannerListModelResult.isSuccessful()){
                initBanner(bannerListModelResult.data);
            }
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = (FragmentJobListBinding) DataBindingUtil.setContentView(this, R.layout.fragment_job_list);
        viewModel = new ViewModelProvider(this).get(QiJobViewModel.class);
        binding.close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // The adapter starts empty and is filled only by the `newDataLive` observer below.
        listAdapter = new QiJobAdapter();
        binding.refreshLayout.init(false, new LinearLayoutManager(mContext), listAdapter);
        // Pull-to-refresh is turned off, so the list loads only through the single `getJob`
        // request.
        binding.refreshLayout.setRefreshEnabled(false);
    }

    @Override
    public void initViewModel() {
        initBannerRequest();
        // Each successful emission appends its items one at a time and never clears the adapter.
        // Two emissions of 3 items would therefore show 6 rows. A failure shows the server
        // message.
        viewModel.newDataLive.observe(this, result -> {
            if (result.isSuccessful()) {
                for (int i = 0; i < result.data.size(); i++) {
                    listAdapter.addData(result.data.get(i));
                }
            } else {
                toast(result.msg);
            }
        });
        // The request is sent after both observers are registered, so its result reaches them.
        viewModel.getJob("1");
    }
}
