/*
 * Binds ranking rows from ChartRankBean items. Each row gets its 1-based rank, an image, the
 * product and spec names, the income, and a share shown both as a one-decimal percent label and as
 * a progress bar. The share is measured against the total given to the constructor, which stays
 * fixed for the adapter's life. A new total therefore needs a new adapter.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.math.BigDecimal;

/**
 * Product ranking under the finance chart: each row shows its income and its share of the
 * period's total income.
 */
public class RankAdapter extends BaseRecyclerAdapter<ChartRankBean, RankAdapter.ViewHolder> {

    /**
     * The period's total income the shares are taken from; 0 or less shows every share as 0%.
     */
    private final double totalReceive;

    /**
     * totalReceive is stored once, and every row's share is computed against it.
     */
    public RankAdapter(Context mContext, double totalReceive) {
        super(mContext);
        this.totalReceive = totalReceive;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChartRankBean bean = getItem(position);
        // The rank is the 1-based list position. The order of the data list is the ranking shown,
        // because the adapter does not sort.
        holder.tv_rank.setText(String.valueOf(position + 1));
        GlideHelper.loadImage(mContext, holder.iv_pic, bean.imageUrl);
        holder.tv_name.setText(bean.productName);
        holder.tv_specs.setText(bean.specsName);
        holder.tv_money.setText("￥" + bean.totalPrice);
        // Share in percent with one decimal, e.g. 25 of 200 gives 12.5%.
        double percent = totalReceive > 0 ? bean.totalPrice * 100 / totalReceive : 0;
        // new BigDecimal(double) keeps the exact binary value of percent, and setScale rounds half
        // up to one decimal. For example, 33.333… becomes 33.3 and 12.25 becomes 12.3, which
        // prints as "12.3%".
        BigDecimal show = new BigDecimal(percent).setScale(1, BigDecimal.ROUND_HALF_UP);
        holder.tv_percent.setText(show + "%");
        // The bar value is capped at 100 and rounded to a whole number. For example, 12.5 gives 13
        // and 150 gives 100. The text label above it is not capped.
        holder.pb_percent.setProgress((int) Math.round(Math.min(percent, 100)));
    }

    /**
     * Returning true opts these rows into the base class's item animation.
     */
    @Override
    protected boolean useItemAnimation() {
        return true;
    }

    /**
     * Its fields are filled by RankAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_specs)
        TextView tv_specs;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_percent)
        TextView tv_percent;
        @BindView(R.id.pb_percent)
        ProgressBar pb_percent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
