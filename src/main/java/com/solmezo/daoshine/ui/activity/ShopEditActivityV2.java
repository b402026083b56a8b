/*
 * Hosts a three-step shop editing flow in which a StepView marks the current step and one of three
 * fragments fills the content area. initData reads the saved shop, derives state and canEdit from
 * it, and picks the starting step. toStep then moves the indicator and switches fragments.
 * Fragments are created on first use and afterwards only hidden and shown, so each keeps its state
 * while the user moves between steps.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep1Fragment;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep2Fragment;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep3Fragment;
import com.solmezo.daoshine.uti.DataUtil;
import com.shuhart.stepview.StepView;

public class ShopEditActivityV2 extends BaseActivity {


    StepView step_view;

    /**
     * Stays -2 when DataUtil holds no shop, and canEdit then also stays true.
     */
    public int state = -2;
    public boolean canEdit = true;

    public ShopBean shopBean;

    private ShopEditStep1Fragment itemFragment1;
    private ShopEditStep2Fragment itemFragment2;
    private ShopEditStep3Fragment itemFragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_v2);
    }

    @Override
    protected void initData() {
        setTitle("门店信息");
        shopBean = DataUtil.getShopInfo();
        if(shopBean!=null){
            state = shopBean.state;
            // Once a shop exists, editing is allowed only in state 2.
            canEdit = state==2;
        }else {
            shopBean = new ShopBean();
        }
        // A shop in state 1 without view_url opens at the third step (index 2); anything else
        // opens at the first.
        if(state==1&&shopBean.view_url==null){
            toStep(2);
        }else {
            toStep(0);
        }
    }
    public void toStep(int step){
        step_view.go(step,true);
        select(step);
    }
    /**
     * Hides every fragment already created, then adds the chosen one on first use or shows it
     * otherwise, all in one transaction. For example, moving from position 0 to 1 for the first
     * time hides itemFragment1 and adds a new itemFragment2.
     */
    private void select(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (itemFragment1 == null) {
                    itemFragment1 = ShopEditStep1Fragment.newInstance();
                    transaction.add(R.id.fl_content, itemFragment1);
                } else {
                    transaction.show(itemFragment1);
                }
                break;
            case 1:
                if (itemFragment2 == null) {
                    // The type==7 flag is read only when this fragment is first built, so later
                    // changes to shopBean.type do not reach it.
                    itemFragment2 = ShopEditStep2Fragment.newInstance(shopBean.type==7);
                    transaction.add(R.id.fl_content, itemFragment2);
                } else {
                    transaction.show(itemFragment2);
                }
                break;
            case 2:
                if (itemFragment3 == null) {
                    itemFragment3 = ShopEditStep3Fragment.newInstance();
                    transaction.add(R.id.fl_content, itemFragment3);
                } else {
                    transaction.show(itemFragment3);
                }
                break;
            default:
                break;
        }

        transaction.commit();
    }


    private void hideFragment(FragmentTransaction transaction) {
        if (itemFragment1 != null) {
            transaction.hide(itemFragment1);
        }
        if (itemFragment2 != null) {
            transaction.hide(itemFragment2);
        }
        if (itemFragment3 != null) {
            transaction.hide(itemFragment3);
        }
    }


}
