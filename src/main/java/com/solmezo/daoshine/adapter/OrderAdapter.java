/*
 * Shows orders (OrderBean) in item_order rows with product, spec, price, code, creation and end
 * times, plus a corner label for the order state. onBindViewHolder derives the label and its
 * background from state and applyState. It shows a submit button only for state 2, and a refund
 * button only for state 4 with applyState 0. Taps on either button go to the OnButtonClickListener
 * with the row's current adapter position. The listener is optional and may be set at any time,
 * since the handlers read the field on each tap.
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
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.widget.GradientTextView;
import com.galverex.commonlibrary.utils.TimeUtils;

public class OrderAdapter extends BaseRecyclerAdapter<OrderBean, OrderAdapter.ViewHolder> {

    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public OrderAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        OrderBean bean = getItem(position);
        holder.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    // The position is read at tap time through getAdapterPosition, so the index is
                    // current even if rows have shifted since binding.
                    onButtonClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
        holder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRefund(holder.getAdapterPosition());
                }
            }
        });
        // Maps the state to corner text and background: -1 red, 2 gray, 3 default, 4 depends on
        // applyState, 5 gray, 6 default.
        switch (bean.state) {
            case -1:
                holder.tv_corner.setText("已过期");
                setColor(holder.tv_corner, R.drawable.order_corner_bg_red);
                break;
            case 2:
                holder.tv_corner.setText("待确认");
                setColor(holder.tv_corner, R.drawable.order_corner_bg_gray);
                break;
            case 3:
                holder.tv_corner.setText("已确认");
                setColor(holder.tv_corner, R.drawable.order_corner_bg);
                break;
            case 4:
                // For state 4, applyState -1 gets a gray label. Every other applyState, including
                // 0, gets the yellow background.
                if (bean.applyState == -1) {
                    holder.tv_corner.setText("已驳回");
                    setColor(holder.tv_corner, R.drawable.order_corner_bg_gray);
                } else {
                    holder.tv_corner.setText("退款中");
                    setColor(holder.tv_corner, R.drawable.order_corner_bg_yellow);
                }
                break;
            case 5:
                holder.tv_corner.setText("已退款");
                setColor(holder.tv_corner, R.drawable.order_corner_bg_gray);
                break;
            case 6:
                holder.tv_corner.setText("已完成");
                setColor(holder.tv_corner, R.drawable.order_corner_bg);
                break;
        }
        // The buttons use the same fields as the label. For example, state 4 with applyState 0
        // shows only the refund button and a yellow label, while state 4 with applyState -1 shows
        // neither button.
        holder.tv_submit.setVisibility(bean.state == 2 ? View.VISIBLE : View.GONE);
        holder.tv_refund.setVisibility(bean.state == 4 && bean.applyState == 0 ? View.VISIBLE : View.GONE);
        holder.tv_com.setText(bean.specsName);
        holder.tv_pay_money.setText(bean.totalPrice);
        holder.tv_title.setText(bean.productName);
        holder.tv_order.setText(bean.orderCode);
        holder.tv_pub_time.setText(TimeUtils.dateToString(bean.createTime));
        // endTime 0 means no end time, so the use-time text is cleared.
        if (bean.endTime != 0) {
            holder.tv_use_time.setText(TimeUtils.dateToString(bean.endTime));
        } else {
            holder.tv_use_time.setText("");
        }
    }

    /**
     * Replaces the label's whole background with the drawable for the given resource id, looked up
     * through the adapter's context.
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
     * the binding class.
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
        @BindView(R.id.tv_submit)
        GradientTextView tv_submit;
        @BindView(R.id.tv_refund)
        TextView tv_refund;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onClick reports the submit button and onRefund the refund button, each with the tapped row's
     * adapter position.
     */
    public interface OnButtonClickListener {
        void onClick(int pos);

        void onRefund(int pos);
    }
}
