/*
 * Shows two tabs, each a QuaFragment, in a ViewPager with a MagicIndicator tab strip above it.
 * initData fills the fragment list, sets the pager adapter, builds the tab navigator and binds it
 * to the pager. FRAGMENT_TITLE's length sets the page count for both the pager and the tab strip,
 * so the fragment list must hold the same number of entries in the same order.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.ui.fragment.home.QuaFragment;
import com.solmezo.daoshine.widget.ColorPagerIndicator;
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
 * 资质认证
 */
public class QuaActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Indexed in step with fragments: the first tab shows newInstance(2) and the second shows
     * newInstance(1).
     */
    private static final String[] FRAGMENT_TITLE = {"资质", "活动"};
    /**
     * Filled once in initData; getItem returns these instances rather than creating new ones.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qua);
    }


    @Override
    protected void initData() {
        setTitle("资质认证");
        // Order matters here: index 0 gets argument 2 and index 1 gets argument 1, so swapping
        // these lines swaps the content under the titles.
        fragments.add(QuaFragment.newInstance(2));
        fragments.add(QuaFragment.newInstance(1));
        // The fragments must be added before the adapter is set, because getCount reports the
        // title count no matter how many fragments exist.
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setTabLayout();
        viewpager.setCurrentItem(0);
    }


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

        /**
         * With this empty override, pages are never removed once created, whereas the default
         * FragmentPagerAdapter would detach them when they leave the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return FRAGMENT_TITLE.length;
        }
    }


    private void setTabLayout() {


        // The tab strip builds its title views and indicator from this adapter.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FRAGMENT_TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates its own title layout and keeps its tv_title for restyling.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);

                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_3);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.tv_title);
                titleText.setText(FRAGMENT_TITLE[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    // Only selection changes the style; onEnter and onLeave do nothing, so colours
                    // switch at once instead of blending while swiping.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        ColorTextUtil.setColorText(mContext, titleText);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        ColorTextUtil.setNormal(mContext, titleText, getResources().getColor(R.color.black));
                    }
                });
                // Tapping a tab moves the pager to that tab's captured index, and the pager then
                // notifies the strip through the binding below.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorPagerIndicator indicator = new ColorPagerIndicator(context);
                // A short bar of fixed width centred under the selected tab.
                indicator.setMode(ColorPagerIndicator.MODE_FIXED);
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the strip's width instead of sizing
        // them to their text.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        // Page scroll and selection events are forwarded to the indicator, so the tab styling
        // follows swipes as well as taps.
        ViewPagerHelper.bind(tabLayout, viewpager);
    }
}
