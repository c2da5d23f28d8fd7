// Stand-in for the city picker's JDCityPicker (not served by any registry here): a dialog with three lists (province,
// city, district) over the data given to init; tapping a district reports the three choices.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    private Context context;
    private List<ProvinceBean> data;
    private JDCityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context, List<ProvinceBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The config is stored but never read, so the dialog always shows province, city and district,
     * whereas the library's ShowType can also choose a province and city picker.
     */
    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        Dialog dialog = new Dialog(context);
        LinearLayout lists = new LinearLayout(context);
        ListView provinces = addList(lists);
        ListView cities = addList(lists);
        ListView districts = addList(lists);
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : data) names.add(province.getName());
        provinces.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        provinces.setOnItemClickListener((parent, view, position, id) -> {
            ProvinceBean province = data.get(position);
            List<String> cityNames = new ArrayList<>();
            for (CityBean city : province.getCityList()) cityNames.add(city.getName());
            cities.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cityNames));
            districts.setAdapter(null);
            cities.setOnItemClickListener((parent1, view1, position1, id1) -> {
                CityBean city = province.getCityList().get(position1);
                List<String> districtNames = new ArrayList<>();
                for (DistrictBean district : city.getDistrictList()) districtNames.add(district.getName());
                districts.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, districtNames));
                districts.setOnItemClickListener((parent2, view2, position2, id2) -> {
                    dialog.setOnCancelListener(null);
                    dialog.dismiss();
                    if (listener != null) listener.onSelected(province, city, city.getDistrictList().get(position2));
                });
            });
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        dialog.setContentView(lists);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (320 * context.getResources().getDisplayMetrics().density));
        dialog.show();
    }

    private ListView addList(LinearLayout parent) {
        ListView list = new ListView(context);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }
}
