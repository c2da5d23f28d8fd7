/*
 * Shows the signed-in user's student list and lets them add, edit or pick a student.
 * startSignActivity only opens this page when a stored token exists. initView creates the binding
 * and view model, initData wires the list adapter and its clicks, and initViewModel observes three
 * results; they must run in that order, because each uses fields set by the one before. Add and
 * edit share one dialog built by addDialog, whose confirm button runs addStudent. A successful add
 * or update reloads page "1" through the list observer, and tapping a row returns that student to
 * the caller as the "model" extra.
 */
package com.torritor.roundtablepad.wxplanet.view.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivitySignUpBinding;
import com.torritor.roundtablepad.databinding.DialgoAddStudentBinding;
import com.torritor.roundtablepad.model.StudentListModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.SignUpAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.StudentViewModel;
import com.orhanobut.hawk.Hawk;

public class SignUpActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {
    private ActivitySignUpBinding binding;
    private StudentViewModel viewModel;
    private SignUpAdapter detailAdapter;
    private StudentListModel adapterItem;
    /**
     * 启动当前页面，未登录会跳转到登录
     */
    public static void startSignActivity(Context context) {
        // A null or empty token counts as signed out, so the login screen opens instead of this
        // page.
        String token = Hawk.get("token");
        if(TextUtils.isEmpty(token)) {
            OneKeyLoginDelayActivity.startUMActivity(context);
        } else {
            Intent intent = new Intent(context, SignUpActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        viewModel = new ViewModelProvider(this).get(StudentViewModel.class);
        binding.close.setOnClickListener(view -> {
            hideSoftInput();
            finish();
        });
        // Type 0 opens the dialog in add mode with empty fields.
        binding.submit.setOnClickListener(view -> addDialog(0));
    }

    @Override
    public void initData() {
        detailAdapter = new SignUpAdapter();
        // onLoadMore does nothing, so the list is always requested and shown as the single page
        // "1".
        binding.refreshLayout.init(false, new LinearLayoutManager(mContext), detailAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
        detailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.jobGo) {
                // The tapped row is kept in adapterItem so addDialog can prefill from it and
                // addStudent can copy its id; it stays set until another row's edit button is
                // tapped.
                adapterItem = (StudentListModel) detailAdapter.getItem(position);
                addDialog(1);
            }
        });

        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //选中学员后返回给调用页面
                    Intent intent = new Intent();
                    intent.putExtra("model",(StudentListModel) detailAdapter.getItem(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
        );
    }

    @Override
    public void initViewModel() {
        // Requires initView and initData to have run, since it uses viewModel and detailAdapter. A
        // successful list replaces the adapter contents and is reported as page 1, matching the
        // unpaged request.
        viewModel.classLive.observe(this, result -> {
            if(result.isSuccessful()) {
                detailAdapter.setList(result.data);
                binding.refreshLayout.showHideStatusViewData(result.data, 1);
                return;
            }
            toast(result.msg);
        });
        // After a successful add, the whole list is fetched again rather than the new row being
        // inserted locally; failures only show the server message.
        viewModel.addLiveData.observe(this, result -> {
            if(result.isSuccessful()) {
                viewModel.getStudentList("1");
                return;
            }
            toast(result.msg);
        });
        viewModel.updateLiveData.observe(this, result -> {
            if(result.isSuccessful()) {
                viewModel.getStudentList("1");
                return;
            }
            toast(result.msg);
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onRefresh() {
        viewModel.getStudentList("1");
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 添加或修改
     */
    private void addDialog(int type) {
        // Each call inflates a fresh dialog and binding, so no field values carry over between
        // openings.
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialgo_add_student, null);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is the screen width minus dp2px(40), which leaves a margin around the dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(40);
        dialog.getWindow().setAttributes(layoutParams);
        DialgoAddStudentBinding adapterBinding = DataBindingUtil.bind(view);
        // man and woman work as a two-way toggle through their selected state. Neither is selected
        // until one is tapped or prefilled, and addStudent rejects that case.
        adapterBinding.man.setOnClickListener(view1 -> {
            adapterBinding.man.setSelected(true);
            adapterBinding.woman.setSelected(false);
        });
        adapterBinding.woman.setOnClickListener(view1 -> {
            adapterBinding.man.setSelected(false);
            adapterBinding.woman.setSelected(true);
        });
        adapterBinding.cancel.setOnClickListener(v -> dialog.dismiss());
        adapterBinding.sure.setOnClickListener(v -> addStudent(adapterBinding, dialog, type));
        // Edit mode prefills from the tapped row: grade goes into the leave field and classin into
        // the phone field, the same fields addStudent reads them back from. A sex of 0 selects man
        // and any other value selects woman.
        if (type == 1 && adapterItem != null) {
            adapterBinding.name.setText(adapterItem.name);
            adapterBinding.leave.setText(adapterItem.grade);
            adapterBinding.phone.setText(adapterItem.classin);
            if (adapterItem.sex == 0) {
                adapterBinding.man.setSelected(true);
            } else {
                adapterBinding.woman.setSelected(true);
            }
        }
        adapterBinding.title.setText(type == 0 ? "添加学员" : "修改学员");
    }

    /**
     * 添加和修改学生操作
     */
    private void addStudent(DialgoAddStudentBinding binding, Dialog dialog, int type) {
        // Fields are checked in the order name, grade, phone, gender; the first empty one shows a
        // toast and returns with the dialog still open.
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.leave.getText().toString())) {
            toast("请输入年级");
            return;
        }
        if (TextUtils.isEmpty(binding.phone.getText().toString())) {
            toast("请输入手机号码");
            return;
        }
        if (!binding.man.isSelected() && !binding.woman.isSelected()) {
            toast("请选择性别");
            return;
        }
        StudentListModel studentListModel = new StudentListModel();
        studentListModel.name = binding.name.getText().toString();
        studentListModel.grade = binding.leave.getText().toString();
        studentListModel.classin = binding.phone.getText().toString();
        // Gender is stored as 0 for man and 1 for woman, the same mapping addDialog uses when
        // prefilling.
        studentListModel.sex = binding.man.isSelected() ? 0 : 1;
        if (type == 0) {
            viewModel.addStudent(studentListModel);
        } else {
            // An edit sends a new model carrying the id of adapterItem, the last row whose edit
            // button was tapped.
            studentListModel.id = adapterItem.id;
            viewModel.updateStudent(studentListModel);
        }
        // The dialog closes as soon as the request is issued; its outcome arrives later through
        // addLiveData or updateLiveData.
        dialog.dismiss();
    }
}
