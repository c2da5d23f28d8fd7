/*
 * Collects the details for buying a class and runs the order-and-pay flow through a chain of
 * LiveData callbacks. Tapping submit asks the view model for a business id. Its observer then
 * builds the order from the chosen pay style, rules, quantity, remark, custom fields as JSON,
 * address and student. When an order id arrives on exchangeLiveData, a second business id is
 * fetched and payment is requested. The pay response is handed to PayTypeHelper, and a later
 * PaySuccess event queries the result by pay number, then opens OrderPayActivity and closes this
 * screen.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivitySubmitOrderBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.PaySuccess;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.model.OrderPayModel;
import com.torritor.roundtablepad.model.StudentListModel;
import com.torritor.roundtablepad.model.head.EditHead;
import com.torritor.roundtablepad.utils.PayTypeHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.EditAdapter;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingAddressActivity;
import com.torritor.roundtablepad.wxplanet.view.sign.SignUpActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassOrderViewModel;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:提交订单
 */
public class SubmitOrderActivity extends BaseActivity {
    private ActivitySubmitOrderBinding binding;
    private ClassOrderViewModel viewModel;
    private EditAdapter editAdapter;
    /**
     * Set from the first address in the loaded list or from a picked address; it is sent with the
     * order.
     */
    private String idAddress;
    /**
     * Filled only after a student is picked (request 1001); otherwise the order is sent with null.
     */
    private String stuId;
    private String ruleIds;
    private String ruleStrings;
    /**
     * Stays null when the class defines no custom fields, because no adapter exists in that case.
     */
    private String toJson;
    private float price;
    private int num;
    private String orderId;
    private AddressListModel addressModel;
    DecimalFormat decimalFormat = new DecimalFormat("#.00");//格式化小数

    private StudentListModel studentModel;
    private List<EditHead> heads = new LinkedList<>();
    private Long businessId;
    private int payStyle = 1;//支付类型1阿里、0微信
    /**
     * Address returned from the picker; once set, onResume shows it instead of reloading the
     * address list.
     */
    private AddressListModel resultModel;
    /**
     * Kept so the pay number is still available when PaySuccess arrives and when the result opens
     * the pay screen.
     */
    private Result<OrderPayModel> payModel;


    public static void startSubmitActivity(Context context, ClassInfoModel model, float price, int num, String ruleStrings, String ruleIds) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("price", price);
        intent.putExtra("num", num);
        intent.putExtra("ruleStrings", ruleStrings);
        intent.putExtra("ruleIds", ruleIds);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order);
        viewModel = new ViewModelProvider(this).get(ClassOrderViewModel.class);
        binding.close.setOnClickListener(view -> {
            finish();
        });
        binding.addressLayout.setOnClickListener(view -> {
            SettingAddressActivity.startAddressActivity(SubmitOrderActivity.this);
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one pay option must be checked before anything is sent; the loading
                // dialog stays up across the chained requests.
                if (binding.aliPay.isChecked() || binding.wxPay.isChecked()) {//提交订单
                    showLoadingDialog();
                    viewModel.getBusiness("1");
                } else {
                    toast("请选择支付方式");
                }
            }
        });
        binding.orderStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1001 is matched in onActivityResult to read the picked student.
                startActivityForResult(new Intent(SubmitOrderActivity.this, SignUpActivity.class), 1001);
            }
        });
    }

    @Override
    public void initData() {
        ClassInfoModel model = (ClassInfoModel) getIntent().getSerializableExtra("model");
        price = getIntent().getFloatExtra("price", 0);
        num = getIntent().getIntExtra("num", 1);
        ruleIds = getIntent().getStringExtra("ruleIds");
        ruleStrings = getIntent().getStringExtra("ruleStrings");
        binding.aliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed guard reacts only to user taps, so setChecked(false) on the other
                // button does not fire this logic back. Unchecking a button leaves payStyle
                // unchanged.
                if (binding.aliPay.isPressed() && isChecked) {
                    binding.wxPay.setChecked(false);
                    payStyle = 1;
                }
            }
        });
        binding.wxPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (binding.wxPay.isPressed() && isChecked) {
                    binding.aliPay.setChecked(false);
                    payStyle = 0;
                }
            }
        });
        GlideUtils.loadRoundImage(binding.userIcon, model.coverImage);
        binding.userTitle.setText(model.name);
        binding.PriceNum.setText(String.valueOf(price));
        binding.orderNum.setText(String.format("x%s", num));
        // The total is unit price times quantity with two decimals; for example, 12.5 and 3 show
        // 37.50.
        binding.allPrice.setText(String.format("%.2f", price * num));
        binding.orderContent.setText(ruleStrings);

        // A logistics value of 0 means no address is needed, so the address row is hidden.
        binding.addressLayout.setVisibility(model.logistics == 0 ? View.GONE : View.VISIBLE);

        initConfig(model);
    }

    private void initConfig(ClassInfoModel model) {
        // customers is a comma-separated list of field names; for example, "name,phone" yields two
        // editable rows keyed name and phone, whose filled values payRequest sends as JSON.
        if (TextUtils.isEmpty(model.customers)) {
            binding.jsonRecycler.setVisibility(View.GONE);
        } else {
            binding.jsonRecycler.setVisibility(View.VISIBLE);
            editAdapter = new EditAdapter();
            binding.jsonRecycler.setAdapter(editAdapter);
            String[] split = model.customers.split(",");
            for (int i = 0; i < split.length; i++) {
                EditHead editHead = new EditHead();
                editHead.key = split[i];
                heads.add(editHead);
            }
            editAdapter.setList(heads);
        }
    }

    @Override
    public void initViewModel() {

        viewModel.addressLiveDate.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // The first address in the list becomes the default; an empty list clears the
                // bound address.
                if (result.data.size() > 0) {
                    addressModel = result.data.get(0);
                    idAddress = addressModel.id;
                    binding.setAddressBean(addressModel);
                } else {
                    binding.setAddressBean(null);
                }
            } else {
                toast(result.msg);
            }
        });

        // On success the order is placed at once; the loading dialog is only dismissed here on
        // failure, because the flow continues.
        viewModel.businessLiveDate.observe(this, businessResult -> {
            if (businessResult.isSuccessful()) {
                businessId = businessResult.data;
                payRequest(businessId);
            } else {
                dismissLoadingDialog();
                toast(businessResult.msg);
            }
        });

        viewModel.exchangeLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // The returned order id is needed by setPay and later by the pay result screen.
                orderId = result.data;
                getBussId();
            } else {
                toast(result.msg);
            }
        });

        viewModel.payLiveDate.observe(this, payModel -> {
            if (payModel.isSuccessful()) {
                this.payModel = payModel;
                // The pay helper chosen by payStyle receives the payment payload and pay number;
                // success is expected to come back as a PaySuccess event.
                new PayTypeHelper(payStyle).paySuccess(SubmitOrderActivity.this, payModel.data.result, this.payModel.data.payNo);
            } else {//支付失败
                toast(payModel.msg);
            }
        });
        viewModel.resultLiveDate.observe(this, new Observer<Result<Integer>>() {
            @Override
            public void onChanged(Result<Integer> result) {
                if (result.isSuccessful()) {
                    // Uses the pay number saved from the pay response, so this depends on
                    // payLiveDate having succeeded first.
                    OrderPayActivity.startPayActivity(mContext, price, payModel.data.payNo, orderId, payStyle, result.data);
                    finish();
                } else {
                    toast(result.msg);
                }
            }
        });
    }

    //获取业务ID后发起支付
    private void getBussId() {
        // Calls the API directly for a fresh business id, then requests payment for the stored
        // order and pay style.
        ApiPlanetHelper.api().getBusiness().observe(this, new Observer<Result<Long>>() {
            @Override
            public void onChanged(Result<Long> result) {
                if (result.isSuccessful()) {
                    viewModel.setPay(orderId, payStyle, result.data);
                } else {
                    toast(result.msg);
                }
            }
        });
    }

    private void payRequest(Long businessId) {
        // The adapter exists only when custom fields were configured, and its rows carry the
        // values the user typed.
        if (editAdapter != null) {
            List<EditHead> data = editAdapter.getData();
            toJson = new Gson().toJson(data);
        }
        String remark = binding.submitRemark.getText().toString();
        viewModel.setOrder(payStyle, ruleIds, String.valueOf(num), remark, toJson, idAddress, stuId, businessId, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a picked address the list is reloaded on every resume, so edits made in the
        // address screen show up.
        if (resultModel == null) {
            viewModel.getAddressList("1");
        } else {
            binding.setAddressBean(resultModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 carries a chosen address, which is kept both for display and as the id
        // sent with the order.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            resultModel = data.getParcelableExtra("model");
            idAddress = resultModel.id;
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            studentModel = data.getParcelableExtra("model");
            stuId = studentModel.id;
            // Shows the picked student as name/grade/class.
            binding.orderStudent.setText(String.format("%s/%s/%s", studentModel.name, studentModel.grade, studentModel.classin));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PaySuccess success) {
        // Queries the payment result by the saved pay number; the answer arrives on
        // resultLiveDate.
        viewModel.getPayResult(payModel.data.payNo);
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }
}
