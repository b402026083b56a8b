/*
 * Form-encoded finance queries keyed by a dateTime string: a paged detail list, a paged ranking
 * and chart data. The last two are also selected by an int type.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FinanceApiService {

    @FormUrlEncoded
    @POST("finance/detailed")
    Observable<BaseResult<FinanceDataBean>> getFinanceDetailList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("dateTime") String dateTime);

    @FormUrlEncoded
    @POST("finance/orderRanking")
    Observable<BaseResult<List<ChartRankBean>>> getRankData(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("dateTime") String dateTime, @Field("type") int type);

    /**
     * Takes no paging fields; dateTime and type alone select the ChartData.
     */
    @FormUrlEncoded
    @POST("finance/chart")
    Observable<BaseResult<ChartData>> getChartData(@Field("dateTime") String dateTime, @Field("type") int type);
}
