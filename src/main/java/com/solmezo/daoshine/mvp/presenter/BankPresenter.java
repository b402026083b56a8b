/*
 * Looks up bank card details for a card string through CommonModel. It passes the result, or the
 * error message as a toast, to the bank view. Both callbacks touch the view only while isAttach is
 * true, so a response that arrives after the view detaches is dropped.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.OtherObserver;
import com.solmezo.daoshine.bean.BankCardDetailResult;
import com.solmezo.daoshine.mvp.contract.BankContract;
import com.solmezo.daoshine.mvp.model.CommonModel;

import io.reactivex.disposables.Disposable;

public class BankPresenter extends BankContract.Presenter {

    public BankPresenter(BankContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getBankDetail(String card) {
        model.getBankDetailByCard(card, new OtherObserver<BankCardDetailResult>() {

            @Override
            protected void onSuccess(BankCardDetailResult result) {
                if (isAttach) {
                    view.showBankDetailResult(result);
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }

            // The disposable is not kept, so the request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
