/*
 * Form that creates a new shipping address or edits an existing one, chosen by the optional
 * AddressListModel passed in the "model" extra: null means create, non-null pre-fills the fields
 * and relabels the title and button for editing. Tapping the region field shows a loader and asks
 * AddressViewModel for the region tree. The result arrives on cityLiveData and opens a three-level
 * picker, which writes the region text and stores the province, city and district ids in fields.
 * Submit validates the form, builds a fresh model and calls add or upDate. Their LiveData
 * observers close the screen on success, and an update also posts SaveAddressSuccess.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityAddAddressBinding;
import com.torritor.roundtablepad.interfaces.SaveAddressSuccess;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.AddressViewModel;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingAddActivity extends BaseActivity {

    private ActivityAddAddressBinding binding;
    public AddressViewModel viewModel;

    public static void startAddActivity(Context context, AddressListModel model) {
        Intent intent = new Intent(context, SettingAddActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_address);
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

        // Read once here and captured by the submit listener, so the same instance decides add
        // versus update on every tap.
        AddressListModel model = getIntent().getParcelableExtra("model");
        binding.addRes.setOnClickListener(v -> {
            showLoadingDialog();
            viewModel.getCity("1");
        });

        binding.add.setOnClickListener(v -> {
            updateDataAddress(model);
        });
        if (model != null) {
            showAddress(model);
        }
    }

    private void showAddress(AddressListModel model) {
        binding.addResName.setText(model.consignee);
        binding.addResPhone.setText(model.phone);
        binding.addRes.setText(model.streetstr);
        binding.addResNum.setText(model.address);
        // defaultAddress is an int flag: 1 ticks the box, and any other value leaves it unticked.
        binding.addressCheck.setChecked(model.defaultAddress == 1);
        binding.title.setText("编辑地址");
        binding.add.setText("确认修改");
    }

    @Override
    public void initViewModel() {
        // The loader is dismissed for every result. The picker opens only for a non-empty list, so
        // a successful but empty list simply closes the loader with no picker and no message.
        viewModel.cityLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {

                if (result.data != null && result.data.size() != 0) {
                    initAddress(result.data);
                }

            } else {
                toast(result.msg);
            }
        });

        viewModel.addLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                finish();
            } else {
                toast(result.msg);
            }
        });

        // Only the update path posts SaveAddressSuccess before finishing; a successful add
        // finishes without posting anything.
        viewModel.upDateLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                EventBus.getDefault().post(new SaveAddressSuccess());
                finish();
            } else {
                toast(result.msg);
            }
        });
    }

    /**
     * These stay null until the picker's onSelected sets them, and they keep the last selection if
     * the picker is opened again and cancelled.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    /**
     * The checks run in order: name, phone, region text, detail address. The first empty one shows
     * its toast and returns before the loader appears, so no request is sent. Only emptiness is
     * checked, not format.
     */
    private void updateDataAddress(AddressListModel model) {
        String name = binding.addResName.getText().toString();
        String phone = binding.addResPhone.getText().toString();
        String street = binding.addRes.getText().toString();
        String address = binding.addResNum.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(street)) {
            toast("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址");
            return;
        }
        showLoadingDialog();
        AddressListModel addressListModel = new AddressListModel();
        addressListModel.consignee = name;
        addressListModel.province = provinceId;
        addressListModel.city = cityId;
        addressListModel.district = districtId;
        addressListModel.streetstr = street;
        addressListModel.address = address;
        addressListModel.phone = phone;
        // A ticked box is sent as 1 and an unticked one as 0.
        addressListModel.defaultAddress = binding.addressCheck.isChecked() ? 1 : 0;
        if (model == null) {
            viewModel.add(addressListModel);
        } else {
            // When editing, the record keeps its id, and each region id falls back to the original
            // when nothing new was picked. For example, changing only the phone sends the model's
            // own province, city and district back unchanged.
            addressListModel.id = model.id;
            addressListModel.province = TextUtils.isEmpty(provinceId) ? model.province : provinceId;
            addressListModel.city = TextUtils.isEmpty(cityId) ? model.city : cityId;
            addressListModel.district = TextUtils.isEmpty(districtId) ? model.district : districtId;
            viewModel.upDate(addressListModel);
        }
    }

    private List<CustomCityData> cityData = new LinkedList<>();
    private List<CustomCityData> shiData = new LinkedList<>();
    private List<CustomCityData> quData = new LinkedList<>();
    private CustomCityPicker mPicker;

    private void upDateAddress(AddressListModel model) {

    }

    /**
     * A new picker and config are built on every call. They are set to the province-city-district
     * show type and seeded with the region list from the server.
     */
    private void initAddress(ArrayList<ProvinceBean> data) {
        JDCityPicker cityPickerView = new JDCityPicker();
        JDCityConfig cityConfig = new JDCityConfig.Builder()
                .build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPickerView.init(this, data);
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the three names with tabs plus a trailing tab, for example "A\tB\tC\t".
                // This exact text is later sent as streetstr.
                binding.addRes.setText(province.getName() + "\t" + city.getName() + "\t" + district.getName() + "\t");
                provinceId = province.getId();
                cityId = city.getId();
                districtId = district.getId();
            }

            @Override
            public void onCancel() {

            }
        });
        cityPickerView.showCityPicker();
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
