/*
 * Loads region lists for the city view. getProvinces and getCitybyPid each ask CommonModel for a
 * paged list of ProvinceBean and hand the PageResult to the matching view method, or show the
 * error message as a toast. Every view call is skipped when isAttach is false. Neither request
 * shows or hides progress.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.PageObserver;
import com.solmezo.daoshine.base.PageResult;
import com.solmezo.daoshine.bean.PidInput;
import com.solmezo.daoshine.bean.ProvinceBean;
import com.solmezo.daoshine.bean.TypeInput;
import com.solmezo.daoshine.mvp.contract.CityContract;
import com.solmezo.daoshine.mvp.model.CommonModel;

import io.reactivex.disposables.Disposable;

public class CityPresenter extends CityContract.Presenter {

    public CityPresenter(CityContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getProvinces(TypeInput typeInput) {
        model.getProvinces(typeInput, new PageObserver<ProvinceBean>() {

            @Override
            protected void onSuccess(PageResult<ProvinceBean> result) {
                if (isAttach) {
                    view.showGetProvincesResult(result);
                }
            }

            @Override
            protected void onFinish() {

            }


            // The disposable is dropped, so the request runs to its end even if the view leaves.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    /**
     * Same flow as getProvinces; only the input, a PidInput, and the view callback differ, and
     * both results share the ProvinceBean element type.
     */
    @Override
    public void getCitybyPid(PidInput pidInput) {
        model.getCitybyPid(pidInput, new PageObserver<ProvinceBean>() {

            @Override
            protected void onSuccess(PageResult<ProvinceBean> result) {
                if (isAttach) {
                    view.showGetCitybyPidResult(result);
                }
            }

            @Override
            protected void onFinish() {
            }


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }
}
