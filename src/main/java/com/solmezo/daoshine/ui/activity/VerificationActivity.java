/*
 * Switches between a scan fragment and a manual-input fragment with two radio buttons. Each
 * button's tag is used both as the fragment tag and as the class name given to
 * Fragment.instantiate. Checking a button adds or shows its fragment in fl_content, and unchecking
 * hides it. selectView tracks the current button, so checking another one unchecks it and hides
 * the old fragment.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.ui.fragment.verification.VerificationInputFragment;
import com.solmezo.daoshine.ui.fragment.verification.VerificationScanFragment;

public class VerificationActivity extends BaseActivity {
    RadioButton rbScan;
    RadioButton rbInput;
    private FragmentManager fragmentManager;
    /**
     * The button whose fragment is currently shown, or null before the first selection.
     */
    private CompoundButton selectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        setTitle("验证");
        rbScan.setTag(VerificationScanFragment.TAG);
        rbInput.setTag(VerificationInputFragment.TAG);
        // Through the listener from the view binding, checking the scan button runs
        // onCheckedChanged, which shows the scan fragment first.
        rbScan.setChecked(true);
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked)
            showFragment(compoundButton);
        else hideFragment(compoundButton);
    }

    /**
     * 显示fragment
     *
     * @param compoundButton 底部的View
     */
    private void showFragment(CompoundButton compoundButton) {
        // Unchecking the previous button re-enters onCheckedChanged with false, which hides its
        // fragment before the new one is shown.
        if (selectView != null) selectView.setChecked(false);
        selectView = compoundButton;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = (String) compoundButton.getTag();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // On first selection the fragment is created from the tag as a class name and added
            // under that same tag, so later lookups find it.
            fragment = Fragment.instantiate(mContext, tag);
            transaction.add(R.id.fl_content, fragment, tag);
            transaction.commitAllowingStateLoss();
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
            // Show and hide do not move the fragment through resume and pause, so onResume here
            // and onPause in hideFragment are called directly.
            fragment.onResume();
        }
    }

    /**
     * 隐藏fragment
     *
     * @param compoundButton 底部View
     */
    private void hideFragment(CompoundButton compoundButton) {
        if (compoundButton != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String tag = (String) compoundButton.getTag();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // A fragment that was never added or is already hidden needs no transaction.
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
                fragment.onPause();
            }
        }
    }


}
