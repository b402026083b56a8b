/*
 * Each bind copies one FinanceBean into a row. The picture loads through GlideHelper, the texts
 * are set directly, and the end time is formatted with TimeUtils. Every view is set on every bind,
 * so nothing from a recycled row survives.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.FinanceBean;
import com.galverex.commonlibrary.glide.GlideHelper;
import com.galverex.commonlibrary.utils.TimeUtils;

/**
 * One day's finance rows: product picture, name, specs, count and unit price, the row total and
 * the time the order ended.
 */
public class FinanceDetailAdapter extends BaseRecyclerAdapter<FinanceBean, FinanceDetailAdapter.ViewHolder> {

    public FinanceDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FinanceBean bean = getItem(position);
        // Glide replaces any earlier request on this view and shows the gray fill while loading,
        // so a recycled row does not keep showing the previous picture.
        GlideHelper.loadImage(mContext, holder.iv_pic, bean.imageUrl);
        holder.tv_name.setText(bean.productName);
        holder.tv_specs.setText(bean.specsName);
        // Example: price 12.5 and num 2 give "￥12.5 x2"; both values print in their default string
        // form.
        holder.tv_num.setText("￥" + bean.price + " x" + bean.num);
        // A total of 25 shows as "+25".
        holder.tv_total.setText("+" + bean.totalPrice);
        // endTime 0 means the row has no time, so the text is cleared for a recycled holder.
        holder.tv_time.setText(bean.endTime != 0 ? TimeUtils.dateToString(bean.endTime) : "");
    }

    @Override
    protected boolean useItemAnimation() {
        // Answers the base adapter's item-animation hook with true.
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_specs)
        TextView tv_specs;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_total)
        TextView tv_total;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
