/*
 * Hosts two child screens, a detail list and a chart, and switches between them with two radio
 * buttons. Each button's tag holds a fragment tag, and that same string is passed to
 * Fragment.instantiate as the class name. FinanceDetailFragment.TAG is that fragment's full class
 * name. When a button is checked, its fragment is created or shown and the previously checked
 * button is unchecked. When a button is unchecked, its fragment is hidden. Child fragments are
 * created once and then only hidden and shown.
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
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.gyf.immersionbar.ImmersionBar;

public class FinanceFragment extends BaseImmersionFragment {

    public static final String TAG = FinanceFragment.class.getName();

    RadioButton rbDetail;
    RadioButton rbChart;

    private FragmentManager fragmentManager;
    /**
     * The button now checked; showFragment unchecks it when another button is checked.
     */
    private CompoundButton selectView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance, container, false);
    }

    public static FinanceFragment newInstance() {
        FinanceFragment fragment = new FinanceFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_main)
                .navigationBarDarkIcon(true).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {
        // The child manager keeps the tabs inside this fragment's fl_content.
        fragmentManager = getChildFragmentManager();
        rbChart.setTag(FinanceChartFragment.TAG);
        rbDetail.setTag(FinanceDetailFragment.TAG);
        // Checking the detail button goes through the bound listener to showFragment, so the
        // detail tab is created first.
        rbDetail.setChecked(true);
    }


    /**
     * Both radio buttons call this method through their bindings.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            showFragment(compoundButton);
        } else {
            hideFragment(compoundButton);
        }
    }

    private void showFragment(CompoundButton compoundButton) {
        if (selectView != null) {
            // This uncheck calls onCheckedChanged with false right away, so the old tab is hidden
            // before the new one is shown.
            selectView.setChecked(false);
        }
        selectView = compoundButton;


        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = (String) compoundButton.getTag();
        // On first selection the fragment is added under its tag in fl_content; after that it is
        // only shown again.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.fl_content, Fragment.instantiate(mContext, tag), tag);
            // commitAllowingStateLoss commits even after the state has been saved, without
            // throwing.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // A fragment that is already visible needs no transaction.
            if (fragmentManager.findFragmentByTag(tag).isHidden()) {
                fragmentTransaction.show(fragmentManager.findFragmentByTag(tag));
                fragmentTransaction.commitAllowingStateLoss();
                //重新显示时手动调用onResume
                fragmentManager.findFragmentByTag(tag).onResume();
            }
        }
    }

    private void hideFragment(CompoundButton compoundButton) {
        // Hides the fragment only if it exists and is visible, so repeated unchecks do nothing.
        if (compoundButton != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String tag = (String) compoundButton.getTag();
            if (fragmentManager.findFragmentByTag(tag) != null && !fragmentManager.findFragmentByTag(tag).isHidden()) {
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(tag));
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
