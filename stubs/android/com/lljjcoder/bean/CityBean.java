// Stand-in for the city picker's CityBean (not served by any registry here): a city and its districts, read by Gson.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getDistrictList() {
        return districtList;
    }
}
