/*
 * Confirms a class order and drives its payment through a chain of view-model requests. Submit
 * checks that a pay method is chosen and asks for a business id. The business-id observer sends
 * the order with the custom fields, remark, address, student and discount. The order-id observer
 * stores the id, fetches a fresh business id and requests payment data. That data goes to
 * PayTypeHelper. A later PaySuccess event asks for the result by payNo, and that result opens
 * OrderPayActivity. The fields payStyle, orderId, payModel, idAddress, stuId and discount carry
 * state between these steps.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.StudentListModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.model.head.EditHead;
import com.torritor.roundtablepad.utils.PayTypeHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.EditAdapter;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingAddressActivity;
import com.torritor.roundtablepad.wxplanet.view.sign.SignUpActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassOrderViewModel;
import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseActivity {

    DecimalFormat decimalFormat = new DecimalFormat("#.00");
    private ClassOrderViewModel viewModel;
    private ActivitySubmitOrderBinding binding;
    private float price;
    private int num;
    private String ruleStrings;
    private AddressListModel addressModel, resultModel;
    private String idAddress;
    private String ruleIds;
    private EditAdapter editAdapter;
    private int goodsCategory;
    private int type;
    private Long businessId;
    private String toJson;
    private List<EditHead> heads = new LinkedList<>();
    /**
     * Set only when the pay request succeeds; the PaySuccess handler and the result observer both
     * read payNo from it, so they rely on that response having arrived first.
     */
    private Result<OrderPayModel> payModel;
    private StudentListModel studentModel;
    private String stuId;
    private String orderId;
    private int payStyle = 1;//0微信1支付宝
    /**
     * Sent with the order; it stays 1 unless a score response supplies another discount.
     */
    private int discount = 1;


    /**
     * Puts no "type" or "goodsCategory" extra, so an activity started this way reads 0 for both
     * and goes on to request the user's score.
     */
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
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order);
        viewModel = new ViewModelProvider(this).get(ClassOrderViewModel.class);
        binding.close.setOnClickListener(view -> finish());
        binding.addressLayout.setOnClickListener(view -> SettingAddressActivity.startAddressActivity(this));
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both boxes can end up unchecked, because their listeners only react to a box
                // being checked, so this guard is what enforces a choice.
                if (!binding.aliPay.isChecked() && !binding.wxPay.isChecked()) {
                    toast("请选择支付方式");
                    return;
                }
                showLoadingDialog();
                // Starts the request chain; the loading dialog stays up until a failure handler or
                // the order-id observer dismisses it.
                viewModel.getBusiness("1");
            }
        });
        binding.orderStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1001 is the one onActivityResult treats as a student pick.
                startActivityForResult(new Intent(SubmitOrderActivity.this, SignUpActivity.class), 1001);
            }
        });
    }


    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initData() {
        ClassInfoModel model = (ClassInfoModel) getIntent().getSerializableExtra("model");
        price = getIntent().getFloatExtra("price", 0);
        num = getIntent().getIntExtra("num", 1);
        type = getIntent().getIntExtra("type", 0);
        goodsCategory = getIntent().getIntExtra("goodsCategory", 0);
        ruleIds = getIntent().getStringExtra("ruleIds");
        ruleStrings = getIntent().getStringExtra("ruleStrings");
        // The isPressed check makes the listener act only on user taps, so the setChecked(false)
        // calls made on the other box do not feed back into payStyle.
        binding.aliPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (binding.aliPay.isPressed() && isChecked) {
                binding.wxPay.setChecked(false);
                payStyle = 1;
            }
        });
        binding.wxPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (binding.wxPay.isPressed() && isChecked) {
                binding.aliPay.setChecked(false);
                payStyle = 0;
            }
        });
        // The "model" extra must be present; every display line below dereferences it.
        GlideUtils.loadRoundImage(binding.userIcon, model.coverImage);
        binding.userTitle.setText(model.name);
        binding.PriceNum.setText(String.valueOf(price));
        binding.orderNum.setText(String.format("x%s", num));
        // The total is price times num at two decimals, e.g. price 19.9 with num 3 gives "59.70".
        binding.allPrice.setText(String.format("%.2f", (price * num)));
        binding.orderContent.setText(ruleStrings);
        // The address row is hidden for items whose logistics value is 0.
        binding.addressLayout.setVisibility(model.logistics == 0 ? View.GONE : View.VISIBLE);
        initConfig(model);
        // The score, and so the discount, is fetched only when goodsCategory and type are both 0,
        // or when type is 4, 8 or 10. With no cached "user_info" the method returns early and
        // discount stays 1.
        if ((goodsCategory == 0 && type == 0) || type == 4 || type == 8 || type == 10) {
            UserInfoModel userInfoModel = Hawk.get("user_info");
            if (userInfoModel == null)
                return;
            viewModel.getScore(userInfoModel.id);
        } else {
            discount = 1;
        }

    }

    /**
     * Builds one editable row per comma-separated entry in customers; "name,phone" gives two rows
     * keyed "name" and "phone". With empty customers, editAdapter stays null and payRequest sends
     * no JSON.
     */
    private void initConfig(ClassInfoModel model) {
        if (TextUtils.isEmpty(model.customers)) {
            binding.jsonRecycler.setVisibility(View.GONE);
            return;
        }
        binding.jsonRecycler.setVisibility(View.VISIBLE);
        editAdapter = new EditAdapter();
        binding.jsonRecycler.setAdapter(editAdapter);
        String[] customers = model.customers.split(",");
        for (int i = 0; i < customers.length; i++) {
            EditHead editHead = new EditHead();
            editHead.key = customers[i];
            heads.add(editHead);
        }
        editAdapter.setList(heads);
    }

    @Override
    public void initViewModel() {
        viewModel.addressLiveDate.observe(this, listResult -> {
            dismissLoadingDialog();
            if (listResult.isSuccessful()) {
                if (listResult.data.size() > 0) {
                    // The first address in the list becomes the default shipping address, and its
                    // id is what setOrder later sends.
                    addressModel = listResult.data.get(0);
                    idAddress = addressModel.id;
                    binding.setAddressBean(addressModel);
                } else {
                    binding.setAddressBean(null);
                }

            } else {
                toast(listResult.msg);
            }
        });
        viewModel.businessLiveDate.observe(this, voidResult -> {
            if (voidResult.isSuccessful()) {
                // On success the loading dialog is left up because the chain continues into
                // setOrder.
                businessId = voidResult.data;
                payRequest(businessId);
            } else {
                dismissLoadingDialog();
                toast(voidResult.msg);
            }
        });
        viewModel.exchangeLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // orderId is stored before getBussId, because setPay and the final
                // OrderPayActivity launch both read it.
                orderId = result.data;
                getBussId();
            } else {
                toast(result.msg);
            }
        });
        viewModel.payLiveDate.observe(this, orderPayModelResult -> {
            if (orderPayModelResult.isSuccessful()) {
                payModel = orderPayModelResult;
                // The helper is built with the pay style current at response time and receives the
                // server's payment payload and payNo.
                new PayTypeHelper(payStyle).paySuccess(this, orderPayModelResult.data.result, payModel.data.payNo);
            } else {
                toast(orderPayModelResult.msg);
            }
        });
        viewModel.resultLiveDate.observe(this, new Observer<Result<Integer>>() {
            @Override
            public void onChanged(Result<Integer> integerResult) {
                if (integerResult.isSuccessful()) {
                    // The returned integer becomes OrderPayActivity's payResult, where only 1
                    // means success.
                    OrderPayActivity.startPayActivity(mContext, price, payModel.data.payNo, orderId, payStyle, integerResult.data);
                    finish();
                } else {
                    toast(integerResult.msg);
                }
            }
        });
        viewModel.classLive.observe(this, new androidx.lifecycle.Observer<Result<ScoreModel>>() {
            @Override
            public void onChanged(Result<ScoreModel> scoreModelResult) {
                if (scoreModelResult.isSuccessful()) {
                    discount = scoreModelResult.data.discount;
                } else {
                    toast(scoreModelResult.msg);
                }
            }
        });
    }

    private void getBussId() {
        // Each call observes a new LiveData from the API rather than the view model, and passes
        // the business id it gets straight into setPay together with orderId and payStyle.
        ApiPlanetHelper.api().getBusiness().observe(this, new androidx.lifecycle.Observer<Result<Long>>() {
            @Override
            public void onChanged(Result<Long> voidResult) {
                if (voidResult.isSuccessful()) {
                    viewModel.setPay(orderId, payStyle, voidResult.data);
                } else {
                    toast(voidResult.msg);
                }
            }
        });
    }

    private void payRequest(Long businessId) {
        // Serializes the adapter's current rows to JSON with Gson; without custom fields toJson
        // remains null.
        if (editAdapter != null) {
            List<EditHead> heads = editAdapter.getData();
            Gson gson = new Gson();
            toJson = gson.toJson(heads);
        }
        String toString = binding.submitRemark.getText().toString();
        // stuId is null unless a student was picked, and idAddress is null if no address was
        // loaded or chosen.
        viewModel.setOrder(payStyle, ruleIds, String.valueOf(num), toString, toJson, idAddress, stuId, businessId, discount);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Until an address comes back under request code 1000, every resume reloads the list and
        // rebinds its first entry; after that, the picked address is rebound.
        if (resultModel == null) {
            viewModel.getAddressList("1");
        } else {
            binding.setAddressBean(resultModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, data must carry a "model" extra, since its id is read right away.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            resultModel = data.getParcelableExtra("model");
            idAddress = resultModel.id;
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            studentModel = data.getParcelableExtra("model");
            stuId = studentModel.id;
            binding.orderStudent.setText(String.format("%s/%s/%s", studentModel.name, studentModel.grade, studentModel.classin));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PaySuccess msgBean) {
        // Asks for the payment outcome using the payNo saved from the pay response.
        viewModel.getPayResult(payModel.data.payNo);
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }
}
