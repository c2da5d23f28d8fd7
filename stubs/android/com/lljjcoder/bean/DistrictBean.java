// Stand-in for the city picker's DistrictBean (not served by any registry here): a district, read by Gson.
package com.lljjcoder.bean;

public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
