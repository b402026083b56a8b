/*
 * Hosts three radio buttons and, in a content container, shows the child fragment that matches
 * whichever button is checked. initData tags each button with the class name of its child
 * fragment, then checks the week button; the listener set by the view binding turns that into a
 * call to onCheckedChanged. A new check first unchecks the previously selected button, and its
 * unchecked callback hides that button's fragment. The new button's tag is then either
 * instantiated by class name and added, or re-shown if it is hidden. Child fragments live in the
 * child fragment manager under those tags, so later selections reuse the instance found there.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;

/**
 * @Description:财务图表Fragment
 */
public class FinanceChartFragment extends BaseFragment {

    public static final String TAG =FinanceChartFragment.class.getName();


    /**
     * The three button fields are filled by FinanceChartFragment_ViewBinding before initData runs.
     */
    RadioButton rbWeek;

    RadioButton rbYear;

    RadioButton rbMonth;

    /**
     * The button whose fragment is showing; null until the first check.
     */
    private CompoundButton selectView;
    /**
     * Child fragment manager, set in initData; showFragment and hideFragment depend on it being
     * set first.
     */
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_finance_chart, container, false);
    }

    /**
     * 创建Fragment
     */
    public static FinanceChartFragment newInstance() {
        FinanceChartFragment fragment = new FinanceChartFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // This must come before setChecked below, because checking a button calls showFragment at
        // once through the listener.
        fragmentManager = getChildFragmentManager();

        // Each tag is a child fragment's class name, so showFragment can build the fragment from
        // the tag alone and also look it up by that tag.
        rbMonth.setTag(FinanceChartMonthFragment.TAG);
        rbWeek.setTag(FinanceChartWeekFragment.TAG);
        rbYear.setTag(FinanceChartYearFragment.TAG);
        // Checking week shows the first chart; selectView is still null, so no earlier tab is
        // unchecked.
        rbWeek.setChecked(true);
    }

    /**
     * Receives check changes from all three buttons through the listeners installed by the binding
     * class.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        if (isCheck) {
            showFragment(buttonView);
        } else {
            hideFragment(buttonView);
        }
    }

    private void showFragment(CompoundButton tabView) {
        // Unchecking the old button calls back into onCheckedChanged with false, which hides its
        // fragment before the new one is handled.
        if (selectView != null) {
            selectView.setChecked(false);
        }

        selectView = tabView;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = (String) tabView.getTag();
        // On first selection the fragment is created by reflection from its class name and added
        // to fl_content under the same tag.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.fl_content, Fragment.instantiate(mContext, tag), tag);
            transaction.commitAllowingStateLoss();
        } else if (fragmentManager.findFragmentByTag(tag).isHidden()) {
            transaction.show(fragmentManager.findFragmentByTag(tag));
            transaction.commitAllowingStateLoss();
            // Showing a hidden fragment does not move it through its lifecycle, so its onResume is
            // called directly to let it react to becoming visible.
            fragmentManager.findFragmentByTag(tag).onResume();
        }
    }

    /**
     * A fragment is hidden only if it exists and is visible; a null view or an unknown tag does
     * nothing.
     */
    private void hideFragment(CompoundButton view) {
        if (view != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String tag = (String) view.getTag();
            if (fragmentManager.findFragmentByTag(tag) != null && !fragmentManager.findFragmentByTag(tag).isHidden()) {
                transaction.hide(fragmentManager.findFragmentByTag(tag));
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
