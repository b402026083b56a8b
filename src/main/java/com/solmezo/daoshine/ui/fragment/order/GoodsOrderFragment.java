/*
 * Hosts four order-status pages in a ViewPager under a MagicIndicator tab strip. initData creates
 * one GoodsOrderItemFragment per status with types 1 to 4, in the same order as FRAGMENT_TITLE,
 * and installs them through a pager adapter on the child fragment manager. It then builds the tab
 * strip and binds it to the pager. The strip and the pager keep their selection in step: a swipe
 * moves the tab highlight and a tab tap moves the pager. FRAGMENT_TITLE's length gives the page
 * count for both the tabs and the adapter, so fragments must hold at least that many pages.
 */
package com.solmezo.daoshine.ui.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.solmezo.daoshine.widget.ColorPagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.galverex.commonlibrary.utils.ColorTextUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 商品订单（按状态分页）
 */
public class GoodsOrderFragment extends BaseImmersionFragment {

    /**
     * Assigned by GoodsOrderFragment_ViewBinding and cleared by its unbind.
     */
    MagicIndicator tabLayout;
    ViewPager viewpager;
    /**
     * Index i holds the page for FRAGMENT_TITLE[i]; initData appends to this list without clearing
     * it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in page order; title i belongs to the page created with type i + 1.
     */
    private static final String FRAGMENT_TITLE[] = {
            "待发货",
            "已发货",
            "已完成",
            "退款"
    };

    public final static String TAG = GoodsOrderFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_goods, container, false);
    }

    /**
     * Fragment实例获取
     */
    public static GoodsOrderFragment newInstance() {
        GoodsOrderFragment fragment = new GoodsOrderFragment();
        Bundle bundle = new Bundle();
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text and dark navigation icons over a white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Each page receives its status type as an argument, so page index equals type minus one.
        fragments.add(GoodsOrderItemFragment.newInstance(1));
        fragments.add(GoodsOrderItemFragment.newInstance(2));
        fragments.add(GoodsOrderItemFragment.newInstance(3));
        fragments.add(GoodsOrderItemFragment.newInstance(4));

        // The pages are nested inside this fragment, so they go through the child fragment
        // manager, which ties them to this fragment's lifecycle.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        setTabLayout();
        viewpager.setCurrentItem(0);
    }

    private void setTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return FRAGMENT_TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates simple_pager_title_layout_3 and shows FRAGMENT_TITLE[index] in
                // its tv_title.
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(mContext);
                simplePagerTitleView.setContentView(R.layout.simple_pager_title_layout_3);
                final TextView titleText = simplePagerTitleView.findViewById(R.id.tv_title);
                titleText.setText(FRAGMENT_TITLE[index]);

                // Selecting a tab applies the colored text style and deselecting resets it to
                // black; onLeave and onEnter are empty, so the colour switches at once instead of
                // blending during a swipe.
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index1, int totalCount) {
                        ColorTextUtil.setColorText(mContext, titleText);
                    }

                    @Override
                    public void onDeselected(int index1, int totalCount) {
                        ColorTextUtil.setNormal(mContext, titleText, getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so a tap moves the pager to the page at the
                        // same position.
                        viewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorPagerIndicator indicator = new ColorPagerIndicator(context);
                indicator.setMode(ColorPagerIndicator.MODE_FIXED);
                return indicator;
            }
        });
        // In adjust mode the tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        tabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(tabLayout, viewpager);
    }

    /**
     * Serves pages from the fragments list and titles from FRAGMENT_TITLE by position; the count
     * comes from FRAGMENT_TITLE.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FRAGMENT_TITLE[position];
        }

        @Override
        public int getCount() {
            return FRAGMENT_TITLE.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
