// Stand-in for the BGABanner library: a ViewPager of the given item views, each filled by the Adapter.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView tvTip;
    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setBackgroundColor(Color.parseColor("#44000000"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tvTip.setPadding(pad, pad, pad, pad);
        tvTip.setVisibility(GONE);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showTip(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * @param views  每一页的 View
     * @param models 每一页的数据，交给 Adapter 填充对应的 View
     * @param tips   每一页底部的提示文字，可为 null
     */
    public void setData(List<View> views, List<? extends Object> models, List<String> tips) {
        this.views.clear();
        this.views.addAll(views);
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BGABanner.this.views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View itemView = BGABanner.this.views.get(position);
                if (itemView.getParent() != null) {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                }
                if (adapter != null) {
                    Object model = position < BGABanner.this.models.size() ? BGABanner.this.models.get(position) : null;
                    adapter.fillBannerItem(BGABanner.this, itemView, model, position);
                }
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showTip(0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private void showTip(int position) {
        if (tips != null && position < tips.size()) {
            tvTip.setText(tips.get(position));
            tvTip.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(GONE);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }
}
