/*
 * Shows goods orders in a RecyclerView, one item_order_goods row per GoodsOrderBean from the base
 * adapter's data. onCreateViewHolder inflates a row and binds its views, and onBindViewHolder
 * fills them from the bean at that position. Taps on the send button go to the listener given
 * through setOnButtonClickListener. The refund flag passed to the constructor stays fixed and
 * picks one of two modes: the corner label shows only in refund mode, and the send button only
 * outside it.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.widget.GradientTextView;
import com.galverex.commonlibrary.utils.TimeUtils;

public class GoodsOrderAdapter extends BaseRecyclerAdapter<GoodsOrderBean, GoodsOrderAdapter.ViewHolder> {

    /**
     * Optional; while it is null, send taps do nothing. It is read on each tap, so it can be set
     * after rows are bound.
     */
    private OnButtonClickListener onButtonClickListener;
    /**
     * Set once in the constructor; it decides which of the corner label and the send button may
     * appear.
     */
    private boolean isRefund;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public GoodsOrderAdapter(Context context, boolean refund) {
        super(context);
        this.isRefund = refund;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodsOrderBean bean = getItem(position);
        // The position is read when the tap happens, through getAdapterPosition, so the callback
        // gets the row's current index even if items above it have moved since binding.
        holder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onSend(holder.getAdapterPosition());
                }
            }
        });
        // Maps the bean's refund status to corner text and background: -1 red, 1 gray, 2 the
        // default corner background.
        switch (bean.isRefund) {
            case -1:
                holder.tv_corner.setText("退款失败");
                setColor(holder.tv_corner, R.drawable.order_corner_bg_red);
                break;
            case 1:
                holder.tv_corner.setText("退款中");
                setColor(holder.tv_corner, R.drawable.order_corner_bg_gray);
                break;
            case 2:
                holder.tv_corner.setText("已退款");
                setColor(holder.tv_corner, R.drawable.order_corner_bg);
                break;
        }
        // The send button shows only for orderStatus 3 outside refund mode. For example,
        // orderStatus 3 with isRefund false gives VISIBLE, and every other combination gives GONE.
        holder.tv_send.setVisibility(bean.orderStatus == 3 && !isRefund ? View.VISIBLE : View.GONE);
        holder.tv_corner.setVisibility(isRefund ? View.VISIBLE : View.GONE);
        holder.tv_com.setText(bean.iteminfoName);
        holder.tv_pay_money.setText(bean.totalFee);
        holder.tv_title.setText(bean.itemName);
        holder.tv_order.setText(bean.orderCode);
        holder.tv_pub_time.setText(TimeUtils.dateToString(bean.createTime));
        // An endTime of 0 is read as no end time, so the use-time text is cleared.
        if (bean.endTime != 0) {
            holder.tv_use_time.setText(TimeUtils.dateToString(bean.endTime));
        } else {
            holder.tv_use_time.setText("");
        }
    }

    /**
     * Replaces the whole background of the label with the drawable for the given resource id,
     * looked up through the adapter's context.
     */
    private void setColor(TextView tv_corner, int id) {
        tv_corner.setBackground(
                mContext.getResources().getDrawable(id));
    }

    @Override
    protected boolean useItemAnimation() {
        return true;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so their names and types must match
     * what the binding class assigns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_pay_money)
        TextView tv_pay_money;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_com)
        TextView tv_com;
        @BindView(R.id.tv_pub_time)
        TextView tv_pub_time;
        @BindView(R.id.tv_use_time)
        TextView tv_use_time;
        @BindView(R.id.tv_corner)
        TextView tv_corner;
        @BindView(R.id.tv_send)
        GradientTextView tv_send;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the row whose send button was tapped.
     */
    public interface OnButtonClickListener {
        void onSend(int pos);
    }
}
