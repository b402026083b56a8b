/*
 * Shows MenuBean rows read-only in item_menu_update: name, description, stock count and price,
 * with no listeners and no selection state. The base adapter supplies the data through getItem.
 * onCreateViewHolder inflates a row and ButterKnife binds its views into the holder, and
 * onBindViewHolder copies four bean fields into text.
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
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.widget.GradientTextView;

public class MenuUpdateAdapter extends BaseRecyclerAdapter<MenuBean, MenuUpdateAdapter.ViewHolder> {


    public MenuUpdateAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_update, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MenuBean bean = getItem(position);
        holder.tvContent.setText(bean.normsDescription);
        holder.tvName.setText(bean.normsName);
        // Stock and price are joined to fixed prefixes by string concatenation, so each value
        // prints through its string form. A null platPrice would appear as the text null.
        holder.tv_count.setText("库存"+bean.num);
        holder.tv_price.setText("￥" + bean.platPrice);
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
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_price)
        GradientTextView tv_price;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
