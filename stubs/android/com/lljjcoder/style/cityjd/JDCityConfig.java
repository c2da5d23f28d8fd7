// Stand-in for the city picker's JDCityConfig (not served by any registry here): province, city and district levels.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    private ShowType showType = ShowType.PRO_CITY_DIS;

    public enum ShowType {
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
