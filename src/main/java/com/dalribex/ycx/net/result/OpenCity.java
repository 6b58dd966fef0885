package com.dalribex.ycx.net.result;

import java.util.List;

public class OpenCity {
    private List<OpenCityListBean> openCityList;

    public List<OpenCityListBean> getOpenCityList() {
        return openCityList;
    }

    public static class OpenCityListBean {
        private String cityName;
        private String city_pyname;

        public String getCityName() {
            return cityName;
        }

        public String getCity_pyname() {
            return city_pyname;
        }
    }
}
