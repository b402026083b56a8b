/*
 * Groups requests that belong to no single feature: weather, calendar lookup, bank card lookup and
 * the province and city lists. The first three pass an absolute URL constant and their query
 * values to CommonApiService and report through an OtherObserver typed to their result bean. The
 * region lists wrap their input in a BaseInputBean tagged with an interface code and report
 * through a PageObserver. Every call applies RxjavaHelper's schedulers, and newInstance returns
 * one lazily built instance.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.CommonApiService;
import com.solmezo.daoshine.base.BaseInputBean;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.OtherObserver;
import com.solmezo.daoshine.base.PageObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.BankCardDetailResult;
import com.solmezo.daoshine.bean.LunarBean;
import com.solmezo.daoshine.bean.PidInput;
import com.solmezo.daoshine.bean.TypeInput;
import com.solmezo.daoshine.bean.WeatherBean;

public class CommonModel extends BaseModel {
    private static CommonModel model;

    private CommonModel() {
    }

    public synchronized static CommonModel newInstance() {
        if (model == null)
            model = new CommonModel();
        return model;
    }

    /*************************************公共操作部分 start*********************************************/

    /**
     * 获取天气情况
     */
    private static final String WEATHER_URL = "https://www.tianqiapi.com/api/?version=v1";

    /**
     * cityName is the only value supplied per call, because the version parameter is already fixed
     * inside WEATHER_URL.
     */
    public void getWeather(String cityName, OtherObserver<WeatherBean> o) {
        ShopApiManager.getInstance()
                .create(CommonApiService.class)
                .getWeather(WEATHER_URL, cityName)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    /**
     * 获取农历
     */

    private static final String LunarKey = "YOUR_JISUAPI_APPKEY";
    private static final String TOMORROW_LUNAR_URL = "https://api.jisuapi.com/calendar/query";

    /**
     * dateStr is sent along with the fixed URL, and LunarKey is sent as the key argument on every
     * call.
     */
    public void getLunarData(String dateStr, OtherObserver<LunarBean> o) {
        ShopApiManager.getInstance()
                .create(CommonApiService.class)
                .getLunarData(TOMORROW_LUNAR_URL, LunarKey, dateStr)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 根据银行卡号获取银行卡信息
     */
    private static final String BANK_CARD_DETAIL_URL = "https://apicloud.mob.com/appstore/bank/card/query";
    private static final String BANK_APP_KEY = "YOUR_MOB_APPKEY";

    /**
     * Sends the constant URL and BANK_APP_KEY with the card number; the result is typed as
     * BankCardDetailResult.
     */
    public void getBankDetailByCard(String cardNo, OtherObserver<BankCardDetailResult> o) {
        ShopApiManager.getInstance()
                .create(CommonApiService.class)
                .getBankDetailByCard(BANK_CARD_DETAIL_URL, BANK_APP_KEY, cardNo)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    /**
     * This is the interface code that getProvinces sets on the wrapped request.
     */
    private static final String getSHProvinces = "getSHProvinces";

    public void getProvinces(TypeInput input, PageObserver o) {
        // The TypeInput is wrapped and then tagged with its interface code, and both steps finish
        // before the service call is built.
        BaseInputBean inputBean = new BaseInputBean(input);
        inputBean.setInterfaceCode(getSHProvinces);
        ShopApiManager.getInstance()
                .create(CommonApiService.class)
                .getProvinces(inputBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    private static final String getSHCitybyPid = "getSHCitybyPid";
    /**
     * Follows the same wrap-and-tag steps as getProvinces, using the parent id input and the
     * getSHCitybyPid code.
     */
    public void getCitybyPid(PidInput input, PageObserver o) {
        BaseInputBean inputBean = new BaseInputBean(input);
        inputBean.setInterfaceCode(getSHCitybyPid);
        ShopApiManager.getInstance()
                .create(CommonApiService.class)
                .getCitybyPid(inputBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }



}
