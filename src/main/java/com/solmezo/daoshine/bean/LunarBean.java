package com.solmezo.daoshine.bean;

/**
 * Reply of the jisuapi calendar query: status 0 means success, result holds the day.
 */
public class LunarBean {
    public int status;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String year;
        public String month;
        public String day;
        public String yangli;
        public String nongli;
        public String star;
        public String animal;
        public String week;
    }
}
