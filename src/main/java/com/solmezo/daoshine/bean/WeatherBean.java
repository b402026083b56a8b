package com.solmezo.daoshine.bean;

import java.util.List;

/**
 * Reply of the tianqiapi v1 weather call: the city and a forecast per day.
 */
public class WeatherBean {
    public String cityid;
    public String update_time;
    public String city;
    public List<DayBean> data;

    public static class DayBean {
        public String day;
        public String date;
        public String week;
        /**
         * Weather text, e.g. 晴
         */
        public String wea;
        public String wea_img;
        public String tem;
        public String tem1;
        public String tem2;
        public String air_level;
    }
}
