/*
 * Shows goods packages with name, details, stock and price, and opens an edit bar under at most
 * one row. Tapping a row's main area toggles selectItem and redraws the list; onBindViewHolder
 * shows ll_edit only on the row whose position equals selectItem. The delete and edit buttons
 * close the bar and then report the row's position to the OnSwipeChangeListener, which makes the
 * actual change. When canEdit is false a tap on the main area returns at once, so no bar ever
 * opens.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.GoodMenuBean;
import com.solmezo.daoshine.widget.GradientTextView;

/**
 * Goods package list in which at most one row at a time shows its edit and delete bar.
 */
public class GoodsMenuAdapter extends BaseRecyclerAdapter<GoodMenuBean, GoodsMenuAdapter.ViewHolder> {

    /**
     * Position of the row whose edit bar is open; -1 means none.
     */
    private int selectItem = -1;
    private OnSwipeChangeListener onSwipeChangeListener;
    /**
     * Fixed at construction; false makes every row read-only.
     */
    private final boolean canEdit;

    public void setOnSwipeChangeListener(OnSwipeChangeListener onSwipeChangeListener) {
        this.onSwipeChangeListener = onSwipeChangeListener;
    }

    public GoodsMenuAdapter(Context mContext, boolean canEdit) {
        super(mContext);
        this.canEdit=canEdit;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_menu, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Closes any open bar; notifyDataSetChanged rebinds every row so the previously open one hides
     * ll_edit.
     */
    public void notSelectItem() {
        selectItem = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        GoodMenuBean bean = getItem(position);
        holder.tvContent.setText(bean.details);
        holder.tvName.setText(bean.name);
        // Stock and price are shown as prefixed text, e.g. num 12 gives 库存12 and price 9.9 gives
        // ￥9.9.
        holder.tv_count.setText("库存"+bean.num);
        holder.tv_price.setText("￥" + bean.price);
        // The position is read once at bind time and captured by all three listeners, so each
        // click reports the position the row had when it was last bound.
        final int p = holder.getAdapterPosition();
        holder.fb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar closes before the listener runs, so the listener sees no row selected.
                notSelectItem();
                if (onSwipeChangeListener != null) {
                    onSwipeChangeListener.onDelete(p);
                }
            }
        });
        holder.fb_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notSelectItem();
                if (onSwipeChangeListener != null) {
                    onSwipeChangeListener.onEdit(p);
                }
            }
        });
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canEdit){
                    return;
                }
                // onItemClick fires on every allowed tap, whether it opens or closes the bar.
                if (onSwipeChangeListener != null) {
                    onSwipeChangeListener.onItemClick(p);
                }
                // Tapping the open row again closes it; tapping another row moves the bar, e.g.
                // with row 2 open a tap on row 4 sets selectItem to 4.
                if (selectItem == p) {
                    notSelectItem();
                } else {
                    selectItem = p;
                    notifyDataSetChanged();
                }
            }
        });
        // Set on every bind, because a recycled holder may still show the bar from another row.
        holder.ll_edit.setVisibility((selectItem == position) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean useItemAnimation() {
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.fb_delete)
        FloatingActionButton fb_delete;
        @BindView(R.id.fb_update)
        FloatingActionButton fb_update;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_price)
        GradientTextView tv_price;
        @BindView(R.id.ll_edit)
        LinearLayout ll_edit;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSwipeChangeListener {
        void onItemClick(int pos);

        void onDelete(int pos);

        void onEdit(int pos);
    }
}
