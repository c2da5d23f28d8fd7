/*
 * Shows a user's score totals and a paged list of score changes filtered by month. initData sets
 * the current year and the 1-based month, and sets up a list that loads more pages. initViewModel
 * observes both results, reads the user id from Hawk, and requests the totals and the first page.
 * The month picker and onLoadMore re-request using the shared page, id, year and moth fields. The
 * change observer replaces the list on page 1 and appends to it on later pages.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityQishidunDetailedBinding;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.QiDetailAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.ScoreDetailViewModel;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;

import me.jessyan.autosize.internal.CancelAdapt;

public class QiDetailActivity extends BaseActivity implements OnRefreshAndLoadMoreListener, CancelAdapt {

    private ActivityQishidunDetailedBinding binding;
    private ScoreDetailViewModel viewModel;
    private QiDetailAdapter detailAdapter;
    private int page = 1;
    private Calendar calendar;
    private String id;
    /**
     * year is the full year. moth is the 1-based month sent to getChange.
     */
    private int year,moth;

    public static void startExchangeActivity(Context context){
        context.startActivity(new Intent(context, QiDetailActivity.class));
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_qishidun_detailed);
        viewModel = new ViewModelProvider(this).get(ScoreDetailViewModel.class);

        binding.close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January (0) becomes 1 here.
        moth = calendar.get(Calendar.MONTH) +1;
        binding.detailMoth.setText(String.valueOf(moth));
        detailAdapter = new QiDetailAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), detailAdapter);
        binding.refreshLayout.setRefreshEnabled(false);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.layoutMoth.setOnClickListener(v ->{
            initCalendar();
        });

    }

    @Override
    public void initViewModel() {

        // The dialog is shown once here, and each observer dismisses it.
        showLoadingDialog();
        viewModel.classLive.observe(this,result -> {
            dismissLoadingDialog();
            if(result.isSuccessful()){
                ScoreModel score = (ScoreModel) result.data;
                binding.detailInPrice.setText(score.totalScore);
                binding.detailOutPrice.setText(String.valueOf(score.useScore));
                return;
            }
            toast(result.msg);
        });

        // Without stored user info, the method returns before id is set. In that case neither
        // request is made and the change observer is never registered.
        UserInfoModel infoModel = Hawk.get("user_info");
        if(infoModel == null){
            return;
        }
        id = infoModel.id;
        viewModel.getScore(id);

        viewModel.changeLiveData.observe(this,result -> {
            dismissLoadingDialog();
            if(result.isSuccessful()){
                // Page 1, whether it is the first load or comes from a new month, replaces the
                // list. Later pages append to it.
                if(page == 1){
                    detailAdapter.setList(result.data);
                }else {
                    detailAdapter.addData(result.data);
                }
                binding.refreshLayout.showHideStatusViewData(result.data,page);
                return;
            }
            toast(result.msg);
        });
        viewModel.getChange(page,id,year,moth);
    }

    private void initCalendar(){
       // The picker opens at the date captured in initData, not at the last chosen month, because
       // calendar is never updated.
       DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,new DatePickerDialog.OnDateSetListener(){
           @Override
           public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
               // 选择月份后从第一页重新加载明细
               page = 1;
               // monthOfYear counts from 0, so choosing March gives 2, and both the label and moth
               // receive 3.
               binding.detailMoth.setText(String.valueOf(monthOfYear + 1));
               QiDetailActivity.this.year = year;
               QiDetailActivity.this.moth = monthOfYear + 1;
               // The callback's year parameter shadows the field, which is why
               // QiDetailActivity.this is used here.
               viewModel.getChange(page,id,QiDetailActivity.this.year,QiDetailActivity.this.moth);
           }
       }
           ,calendar.get(Calendar.YEAR)
           ,calendar.get(Calendar.MONTH)
           ,calendar.get(Calendar.DAY_OF_MONTH));

       dialog.show();

       // The window is resized after show to 90% of the screen width, so a 1080 px wide screen
       // gives a 972 px dialog.
       if(dialog.getWindow() != null){
           WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();   //获取对话框当前的参值
           lp.width = (int)(getResources().getDisplayMetrics().widthPixels * 0.9);
           lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度自适应
           dialog.getWindow().setAttributes(lp);
       }

        // 隐藏日期选择器中的“日”列，只保留年和月
        try {
            DatePicker dpDatePicker = dialog.getDatePicker();
            if(dpDatePicker != null){
                // Walks the picker's child views to reach the third column. Any exception from the
                // casts or lookups is swallowed, which leaves the picker unchanged.
                ViewGroup rootLayout = (ViewGroup) ((ViewGroup) dpDatePicker.getChildAt(0)).getChildAt(0);
                View room = rootLayout.getChildAt(2);
                if(room != null){
                    room.setVisibility(View.GONE);
                }
            }

        }catch (Exception ignore){
        }

    }

    @Override
    public void onLoadMore() {
        // Requests the next page for the month currently selected, and the observer appends that
        // page.
        page += 1;
        viewModel.getChange(page,id,year,moth);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onRefresh() {

    }
}
