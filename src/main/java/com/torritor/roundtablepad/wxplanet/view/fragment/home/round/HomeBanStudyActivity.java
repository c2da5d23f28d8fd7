/*
 * Shows study posters for one student, whose id, name and phone come from the launching intent. A
 * picker dialog can switch to another student, and the switch updates the fields, the header name,
 * the adapter and the poster request together. The poster observer fills the list. The
 * student-check result only decides whether the picker button is shown.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.round;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityHomeBanStudyBinding;
import com.torritor.roundtablepad.model.StudentCheckModel;
import com.torritor.roundtablepad.model.StudyPosterModel;
import com.torritor.roundtablepad.widget.StudyBillDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.StudyBillAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.HomeViewModel;

import java.util.List;

public class HomeBanStudyActivity extends BaseActivity {

    private ActivityHomeBanStudyBinding binding;

    private HomeViewModel viewModel;

    /**
     * Current student; the intent and the picker both write these fields, and the adapter is given
     * the same id and phone.
     */
    private String id;
    private String name;
    private String phone;

    private StudyBillAdapter adapter;

    public static void startStudyActivity(Context context, String id, String name,String phone){
        Intent intent = new Intent(context,HomeBanStudyActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_ban_study);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding.close.setOnClickListener(v -> finish());
    }

    public void initData() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        adapter = new StudyBillAdapter();
        adapter.setStuId(id);
        adapter.setPhone(phone);
        binding.recyclerView.init(false,new LinearLayoutManager(mContext),adapter);
        // Posters load in one request, so pull-to-refresh is off and the status view is always
        // given page 1.
        binding.recyclerView.setRefreshEnabled(false);
        binding.checkStu.setOnClickListener(v -> {
            // The fields are updated before setName and getPoster, so both use the newly picked
            // student.
            new StudyBillDialog(mContext).setOnclickPosition((id1, name1, phone1) -> {
                id = id1;
                name = name1;
                phone = phone1;
                setName(name);
                viewModel.getPoster(id);
                adapter.setStuId(id1);
                adapter.setPhone(phone);
            }).setTitle("请选择学生").setButtonRight("确认").createShow();
        });
        setName(name);
        // The poster observer dismisses this dialog whether the request succeeds or fails.
        showLoadingDialog();

        savePoint("student_id",id,"进入海报页面");
    }

    public void initViewModel() {
        super.initViewModel();
        viewModel.posterLiveData.observe(HomeBanStudyActivity.this, result -> {
            if (result.isSuccessful()){
                List<StudyPosterModel> data = result.data;
                adapter.setNewInstance(data);
                binding.recyclerView.showHideStatusViewData(data,1,"暂无海报");
            }else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
        // The first poster request uses the id read in initData, so initData must have run before
        // this.
        viewModel.getPoster(id);

        viewModel.courseLiveData.observe(HomeBanStudyActivity.this, result1 -> {
            if (result1.isSuccessful()){
                StudentCheckModel resultModel = result1.data;
                List<StudentCheckModel.ListStuInfo> list = resultModel.getStuList();
                // The picker button is shown only when more than one student is returned; with one
                // or none it is hidden.
                binding.checkStu.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getStuLeaveList();
    }

    /**
     * Shows the first character of name as the initial, or "A" when name is null or empty, while
     * the full name goes to fullName unchanged.
     */
    private void setName(String name){
        if (!TextUtils.isEmpty(name)) {
            String xing = name.substring(0, 1);
            binding.firstName.setText(xing);
        }else {
            binding.firstName.setText("A");
        }
        binding.fullName.setText(name);
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
