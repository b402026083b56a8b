/*
 * Runs the main screen: four bottom-bar radio buttons each swap one fragment inside
 * R.id.fl_content, and the order button carries a badge with a count. initData sets up the
 * presenter, gives each button its fragment tag, and checks the home button. Checking a button
 * fires onCheckedChanged through the listeners that MainActivity_ViewBinding installs.
 * showFragment then unchecks the previous button, and that unchecked callback hides the previous
 * fragment through hideFragment. Fragments are added once and afterwards only shown or hidden.
 * EventBus messages lower the badge or switch tabs, and the back key needs two presses within two
 * seconds to exit.
 */
package com.solmezo.daoshine.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusCountMessage;
import com.solmezo.daoshine.bean.EventBusMineMessage;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.mvp.contract.OrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;
import com.solmezo.daoshine.mvp.presenter.OrderPresenter;
import com.solmezo.daoshine.ui.fragment.home.HomeFragmentV2;
import com.solmezo.daoshine.ui.fragment.mine.MineFragment;
import com.solmezo.daoshine.ui.fragment.order.OrderFragmentV2;
import com.solmezo.daoshine.ui.fragment.project.ProFragmentV2;
import com.solmezo.daoshine.uti.BuglyManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页活动
 *
 */

public class MainActivity  extends BaseActivity implements OrderContract.View {

    /**
     * The four tab buttons are not private so MainActivity_ViewBinding can assign them before
     * initData runs.
     */
    RadioButton rbHome;
    RadioButton rbPro;
    RadioButton rbOrder;
    RadioButton rbMoney;
    private OrderPresenter orderPresenter;

    /**
     * Holds the button checked last, so the next showFragment can uncheck it and in turn trigger
     * hideFragment for its fragment.
     */
    private CompoundButton selectView;
    /**
     * Badge value: set by the presenter result, lowered by one per EventBusCountMessage, and never
     * taken below zero by headChange.
     */
    private int totalCount = 0;
    private Badge badge;

    private FragmentManager fragmentManager;

    /**
     * 两次返回键退出
     */
    long touchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initData() {
        // The request is asynchronous on the presenter side; the count comes back through
        // showGetNotConfirmNumResult.
        addPresenter(orderPresenter = new OrderPresenter(this, OrderModel.newInstance()));
        orderPresenter.getNotConfirmNum();

        // Each tag is used both as the fragment manager tag and as the class name passed to
        // Fragment.instantiate, so it must name the fragment class.
        rbHome.setTag(HomeFragmentV2.TAG);
        rbPro.setTag(ProFragmentV2.TAG);
        rbOrder.setTag(OrderFragmentV2.TAG);
        rbMoney.setTag(MineFragment.TAG);

        // Must be assigned before setChecked below, because checking a button calls showFragment,
        // which uses fragmentManager.
        fragmentManager = getSupportFragmentManager();

        // selectView is still null here, so this first showFragment only adds HomeFragmentV2
        // without hiding anything.
        rbHome.setChecked(true);

        if (BuglyManager.getInstance().isInit()){
            BuglyManager.getInstance().checkUpgrade(false,false);
        }
        // Paired with unregister in onDestroy; headChange and change are the subscribers.
        EventBus.getDefault().register(this);

        // The badge is drawn over the order button, anchored top-start and shifted by the given
        // offsets; setNotReadCount only updates its number.
        badge = new QBadgeView(mContext).bindTarget(rbOrder)
                .setBadgeBackgroundColor(getResources().getColor(R.color.red))
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setGravityOffset(45, -3, true);

    }

    /**
     * 设置icon大小
     */
    private void setIcon() {
        Drawable drawableHome = getResources().getDrawable(R.drawable.selector_home);
        // setCompoundDrawables uses the drawable's bounds as they are, so each icon is given an
        // explicit 24dp square before being attached.
        drawableHome.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
        rbHome.setCompoundDrawables(null, drawableHome, null, null);

        Drawable drawableMoney = getResources().getDrawable(R.drawable.selector_money);
        drawableMoney.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
        rbMoney.setCompoundDrawables(null, drawableMoney, null, null);

        Drawable drawableOrder = getResources().getDrawable(R.drawable.selector_order);
        drawableOrder.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
        rbOrder.setCompoundDrawables(null, drawableOrder, null, null);

        Drawable drawablePro = getResources().getDrawable(R.drawable.selector_pro);
        drawablePro.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
        rbPro.setCompoundDrawables(null, drawablePro, null, null);
    }

    /**
     * Example: from home to order, setChecked(false) on home re-enters onCheckedChanged and hides
     * the home fragment, then the order fragment is added on first visit or shown if hidden.
     */
    private void showFragment(CompoundButton button) {

        if (selectView != null) {
            selectView.setChecked(false);
        }
        selectView = button;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = (String) button.getTag();

        // On the first visit the fragment is created from the tag; on later visits a fragment that
        // is already visible is left alone.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.fl_content, Fragment.instantiate(this, tag), tag);
            transaction.commitAllowingStateLoss();

        } else {
            if (fragmentManager.findFragmentByTag(tag).isHidden()) {
                transaction.show(fragmentManager.findFragmentByTag(tag));
                transaction.commitAllowingStateLoss();
                // Showing a hidden fragment does not change its lifecycle state, so onResume is
                // invoked by hand each time its tab returns.
                fragmentManager.findFragmentByTag(tag).onResume();
            }
        }
    }

    /**
     * Does nothing when there is no button, no fragment for its tag yet, or the fragment is
     * already hidden.
     */
    private void hideFragment(CompoundButton button) {

        if (button == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = (String) button.getTag();

        if (fragmentManager.findFragmentByTag(tag) == null) {
            return;
        }
        if (!fragmentManager.findFragmentByTag(tag).isHidden()) {
            transaction.hide(fragmentManager.findFragmentByTag(tag));
            transaction.commitAllowingStateLoss();
        } else {
            return;
        }

    }

    /**
     * Receives checked changes from all four buttons, including those caused by setChecked calls
     * in this class.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showFragment(buttonView);
        } else {
            hideFragment(buttonView);
        }
    }

    @Override
    public void onBackPressed() {
        // While the home fragment reports isHome false, back returns it to its other view with
        // showSecond instead of counting toward exit.
        if (rbHome.isChecked()){
            String tag = (String) rbHome.getTag();
            HomeFragmentV2 fragment = (HomeFragmentV2) fragmentManager.findFragmentByTag(tag);
            if (!fragment.isHome){
                fragment.showSecond();
                return;
            }
        }
        // Example: a press at 10000 ms with touchTime 0 differs by at least 2000, so a toast shows
        // and touchTime becomes 10000; a press at 11500 differs by 1500, so the activity finishes
        // and the process exits.
        long currentTime = System.currentTimeMillis();             //获取系统时间
        if (currentTime - touchTime >= 2000) {                     //判断是否在两秒之内
            showToast("再按一次退出");
            touchTime = currentTime;
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headChange(EventBusCountMessage message) {

        // Each event lowers the count by one and refreshes the badge; once at zero, further events
        // are ignored.
        if (totalCount > 0){
            totalCount --;
            setNotReadCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(EventBusMineMessage message) {

        // Type 1 selects the home tab and scrolls its fragment to the top; any other type selects
        // the order tab, which fires showFragment through the listener.
        if (message.getType() == 1){
            rbHome.setChecked(true);
            showTop();
        }else {
            rbOrder.setChecked(true);
        }

    }

    /**
     * Looks the home fragment up by tag; it exists because initData checks the home button first.
     */
    private void showTop() {
        String tag = (String) rbHome.getTag();
        HomeFragmentV2 frgment = (HomeFragmentV2) fragmentManager.findFragmentByTag(tag);
        frgment.showTop();
    }

    private void showSecond() {
        String tag = (String) rbHome.getTag();
        HomeFragmentV2 frgment = (HomeFragmentV2) fragmentManager.findFragmentByTag(tag);
        frgment.showSecond();
    }

    private void setNotReadCount() {
        badge
                .setBadgeNumber(totalCount);
    }

    /**
     * The contract's other result callbacks are not used by this screen.
     */
    @Override
    public void showConfirmOrderResult(String result) {

    }

    @Override
    public void showGetOrderListResult(List<OrderBean> result) {

    }

    @Override
    public void showGetNotConfirmNumResult(Integer result) {

        // Replaces the count outright; later EventBusCountMessage events count down from this
        // value.
        totalCount = result;
        setNotReadCount();
    }
}
