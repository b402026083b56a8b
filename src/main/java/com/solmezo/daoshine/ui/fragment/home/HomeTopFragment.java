/*
 * Hosts two finance tabs, detail and chart, switched by radio buttons whose tags name the child
 * fragments. Checking a button adds its fragment to fl_content on first use or shows it if hidden;
 * unchecking hides it, so both fragments keep their state once created. selectView remembers the
 * current button so a new selection unchecks the old one. The bottom button asks the parent
 * HomeFragmentV2 to switch back to the second panel.
 */
package com.solmezo.daoshine.ui.fragment.home;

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
import com.solmezo.daoshine.ui.fragment.finance.FinanceChartFragment;
import com.solmezo.daoshine.ui.fragment.finance.FinanceDetailFragment;

public class HomeTopFragment extends BaseFragment {

    public static final String TAG = HomeTopFragment.class.getName();
    RadioButton rbDetail;
    RadioButton rbChart;
    private FragmentManager fragmentManager;

    /**
     * Button of the visible tab; null until the first selection.
     */
    private CompoundButton selectView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_top, container, false);
    }

    public static HomeTopFragment newInstance() {
        HomeTopFragment fragment = new HomeTopFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        fragmentManager = getChildFragmentManager();
        // The tags are passed to Fragment.instantiate as class names, so each TAG must be its
        // fragment's full class name.
        rbChart.setTag(FinanceChartFragment.TAG);
        rbDetail.setTag(FinanceDetailFragment.TAG);
        // Checking detail fires onCheckedChanged through the bound listener, which shows the
        // detail tab first.
        rbDetail.setChecked(true);
    }

    public void onViewClicked() {
        ((HomeFragmentV2) getParentFragment()).showSecond();
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showFragment(buttonView);
        } else {
            hideFragment(buttonView);
        }
    }

    /**
     * Unchecking the previous button runs hideFragment for it through the listener before the new
     * tab is shown.
     */
    private void showFragment(CompoundButton btn) {
        if (selectView != null) {
            selectView.setChecked(false);
        }
        selectView = btn;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tab = (String) btn.getTag();

        if (fragmentManager.findFragmentByTag(tab) == null) {
            transaction.add(R.id.fl_content, Fragment.instantiate(mContext, tab), tab);
            // commitAllowingStateLoss lets the change go through even after the state has been
            // saved, at the cost of losing it if the activity is restored.
            transaction.commitAllowingStateLoss();
        } else {
            // A visible fragment is left alone; a hidden one is shown and given an onResume call
            // directly, since showing does not run that lifecycle step.
            if (fragmentManager.findFragmentByTag(tab).isHidden()) {
                transaction.show(fragmentManager.findFragmentByTag(tab));
                transaction.commitAllowingStateLoss();
                fragmentManager.findFragmentByTag(tab).onResume();
            }
        }
    }

    private void hideFragment(CompoundButton btn) {

        if (btn != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String tab = (String) btn.getTag();
            if (fragmentManager.findFragmentByTag(tab) != null && !fragmentManager.findFragmentByTag(tab).isHidden()) {
                transaction.hide(fragmentManager.findFragmentByTag(tab));
                transaction.commitAllowingStateLoss();
            }
        }
    }

}
