/*
 * Hosts poster banner pages in a tab-driven ViewPager, with entry points for the activity rules
 * and the invite records. Each static starter first checks Hawk for "user_info" and opens the
 * login screen when it is absent. Of the starters, startBillActivity opens PosterNewActivity,
 * while both startBillNewActivity overloads open this screen, and one of them attaches a
 * PushModel. initData builds a single tab, wires the buttons, and shows an image dialog when a
 * push extra is present. The tab callbacks switch between 16sp bold and 14sp regular.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityBillBinding;
import com.torritor.roundtablepad.model.PushModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.widget.ImageScrollDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class QiBillActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    private ActivityBillBinding binding;
    private TabPagerAdapter tablePagerAdapter;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Indexed by push value minus one, so values 1 to 5 map to these five drawables in order.
     */
    private int[] icon =  new int[]{R.drawable.icon_old_alert_one,R.drawable.icon_old_alert_two,R.drawable.icon_old_alert_three,
        R.drawable.icon_old_alert_four,R.drawable.icon_old_alert_five};


    public static void startBillActivity(Context context,String id){
        UserInfoModel infoModel = Hawk.get("user_info");
        if(infoModel == null){
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            context.startActivity(new Intent(context, OneKeyLoginDelayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        PosterNewActivity.Companion.startPosterActivity(context,id);
    }

    public static void startBillNewActivity(Context context){
        UserInfoModel infoModel = Hawk.get("user_info");
        if(infoModel == null){
            context.startActivity(new Intent(context, OneKeyLoginDelayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        context.startActivity(new Intent(context, QiBillActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The push model is read back with getSerializableExtra in initData, so it has to travel as a
     * Serializable extra.
     */
    public static void startBillNewActivity(Context context,PushModel pushModel){
        UserInfoModel infoModel = Hawk.get("user_info");
        if(infoModel == null){
            context.startActivity(new Intent(context, OneKeyLoginDelayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Intent intent = new Intent(context, QiBillActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push",pushModel);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bill);

        binding.back.setOnClickListener(v ->{
            finish();
        });
    }

    @Override
    public void initData() {
        // A single empty title yields one tab. By initTabLayout's rule that tab holds a
        // BillBannerFragment, because BillNewBannerFragment is used only for the first page when
        // there are two or more titles.
        titles.add("");
        initTabLayout(titles);

        binding.newRule.setOnClickListener(v ->{
            // savePoint is called with the action label before the rules dialog opens. The record
            // button below follows the same order.
            savePoint("","","海报-活动规则");
            new ImageScrollDialog(this).setLifecycleObserver(this).show();
        });

        binding.newRecord.setOnClickListener(v ->{
            savePoint("","","海报-邀请记录");
            InviteRecordActivity.startInviteActivity(this);
        });

        PushModel push = (PushModel) getIntent().getSerializableExtra("push");
        if(push != null){
            // push.value must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            showImgPup(Integer.parseInt(push.value));
        }

    }

    /**
     * With five icons, a value of 5 shows icon[4], while 6 or 0 returns without showing anything.
     * The dialog's button is hidden for these push images.
     */
    private void showImgPup(int _img){
        if(_img > icon.length || _img == 0){
            return;
        }
        new ImageScrollDialog(this).setImg(icon[_img-1]).setButtonShow(false).setLifecycleObserver(this).show();
    }

    private void initTabLayout(List<String> titles) {
        tabFragmentList.clear();
        for (int i = 0 ; i < titles.size(); i++){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
            // For example, two titles give BillNewBannerFragment at index 0 and BillBannerFragment
            // at index 1.
            if(titles.size() >= 2 && i ==0){
                tabFragmentList.add(BillNewBannerFragment.newInstance());
            }else {
                tabFragmentList.add(BillBannerFragment.newInstance());
            }
        }
        //保留在内存中的离屏页面数
        binding.viewPage.setOffscreenPageLimit(titles.size());
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList,this.titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        for (int i = 0; i < titles.size(); i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top,null);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            txtTitle.setText(titles.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        // Tab 0 is already selected after setupWithViewPager, so selectTab below only reaches the
        // empty onTabReselected. That is why the first tab's size and bold weight are applied here
        // by hand.
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        TextView txtTitle = tabAt.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView txtTitle = tab.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView txtTitle = tab.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
        txtTitle.setTypeface(Typeface.DEFAULT);
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    protected boolean isLight() {
        return true;
    }
}
