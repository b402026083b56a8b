/*
 * Container fragment that swaps two child pages, HomeSecondFragment and HomeTopFragment, into
 * R.id.container through the child fragment manager, and records in isHome which page was shown
 * last. initData shows the second page first. showTop and showSecond each create their page once
 * and reuse it on later calls.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

public class HomeFragmentV2 extends BaseImmersionFragment {

	public static final String	TAG			= HomeFragmentV2.class.getName();

	FragmentManager mFragmentManager;

	/**
	 * True after showSecond and false after showTop, so callers can read which page is on screen.
	 */
	public boolean isHome = true;
	HomeTopFragment			homeTopFragment;
	HomeSecondFragment			homeSecondFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_home_v2, container,false);
	}

	/**
	 * 获取实例
	 */
	public static HomeFragmentV2 newInstance()
	{
		HomeFragmentV2	fragment	= new HomeFragmentV2();
		Bundle			bundle		= new Bundle();
		return fragment;
	}

	@Override
	public void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarColorTransformEnable(false)
				.keyboardEnable(false)
				.navigationBarColor(R.color.color_main)
				.init();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData()
	{
		mFragmentManager = getChildFragmentManager();
		showSecond();
	}


	public void showTop() {
		isHome = false;
		Logger.d("showTop");
		// The null check lets showTop run before initData has set the manager.
		if (mFragmentManager == null) {
			mFragmentManager = getChildFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The first call makes a new instance and later calls reuse it, so its state is kept; each
		// call replaces the second page with it.
		if (null == homeTopFragment) {
			homeTopFragment = new HomeTopFragment();
		}
		ft.replace(R.id.container, homeTopFragment).commit();
	}

	public void showSecond() {
		isHome = true;
		Logger.d("showSecond");
		if (mFragmentManager == null) {
			mFragmentManager = getChildFragmentManager();
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		// The first call adds the page to the empty container; later calls replace whatever page
		// is there with the kept instance.
		if (null == homeSecondFragment) {
			homeSecondFragment = new HomeSecondFragment();
			ft.add(R.id.container,homeSecondFragment).commit();
		} else {
			ft.replace(R.id.container, homeSecondFragment).commit();
		}
	}

}
