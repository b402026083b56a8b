/*
 * First-launch intro that pages through four images in a banner, with a caption that follows the
 * current page. The arrays descriptions and imageResIds are both indexed by page position, so they
 * must keep the same length and order. The enter button appears only on the last page. Tapping it
 * opens the login screen, closes this one and records that the first open has happened.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.uti.DataUtil;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstOpenActivity extends BaseActivity {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Each entry is a title, a newline, then a subtitle; entry i is the caption for image i.
     */
    private String[] descriptions = new String[]{
            "店铺经营指导\n经营决策有指导，面面俱到",
            "店铺营销推广\n拉新、转化、复购，人人都是回头客",
            "店铺数据分析\n业务明细实时查询，往来对账快速准确",
            "化肥一键到家\n有份量的好货源，踏实选"
    };
    /**
     * Must match descriptions in length, because onPageSelected reads descriptions at the banner
     * position.
     */
    private int[] imageResIds = new int[]{
            R.mipmap.first1,
            R.mipmap.first2,
            R.mipmap.first3,
            R.mipmap.first4

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_open);
    }

    @Override
    protected void initData() {
        tv_enter.setTypeface(Typeface.DEFAULT);
        // The first caption is set directly, because the listener below only changes it on page
        // events.
        tv_des.setText(descriptions[0]);
        List<View> views = new ArrayList<>();
        List<Integer> imgs = new ArrayList<>();
        for(int imageResId : imageResIds) {
            // One view is inflated per image, so views and imgs stay index-aligned. With a null
            // parent, the layout params of the item's root are not applied.
            views.add(LayoutInflater.from(mContext).inflate(R.layout.first_open_image, null));
            imgs.add(imageResId);
        }
        banner.setAdapter(new BGABanner.Adapter<View, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Integer img, int position) {
                ImageView imageView = itemView.findViewById(R.id.iv_img);
                // Loads the drawable resource id for this position into the item's iv_img view.
                GlideHelper.loadResImage(mContext,imageView,img);
            }
        });
        banner.setData(views, imgs, null);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the caption by the drag offset in pixels so it slides with the page;
                // ViewPager reports an offset of 0 once the page settles.
                tv_des.setTranslationX(positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tv_des.setText(descriptions[position]);
                // With four pages, the button is visible only at position 3. INVISIBLE rather than
                // GONE keeps its layout space, so the caption does not jump.
                tv_enter.setVisibility(position == descriptions.length-1 ? View.VISIBLE:View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected boolean setStatusBarTranslate() {
        return true;
    }

    @OnClick({R.id.tv_enter})
    public void goMain(View v) {
        Intent intent = new Intent(mContext,LoginV2Activity.class);
        startActivity(intent);
        finish();
        // finish() does not stop this method, so the flag is still written after the activity is
        // told to close.
        DataUtil.setIsFirstOpen(false);
    }
}
