/*
 * Lists projects in a RecyclerView, using the item list kept by BaseRecyclerAdapter.
 * onCreateViewHolder inflates item_project_update, and the holder's constructor binds its views
 * through Butter Knife. onBindViewHolder then fills the cover, name, type and price from the
 * ProjectBean, and derives the state label and its color from the isReservation flag. The adapter
 * sets no click listeners itself.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.widget.GradientTextView;
import com.galverex.commonlibrary.glide.GlideHelper;

/**
 * Projects to pick from for reservation stock: cover, name, type and price, with a tag saying
 * whether the project takes reservations (only those open the stock screen).
 */
public class ProjectUpdateAdapter extends BaseRecyclerAdapter<ProjectBean, ProjectUpdateAdapter.ViewHolder> {

    /**
     * mContext is kept by the base class and is used below for image loading and color lookup.
     */
    public ProjectUpdateAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_update, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProjectBean bean = getItem(position);
        // The cover may hold several comma-joined urls; the first one is shown.
        String cover = bean.imageUrl;
        // TextUtils.isEmpty guards against a null url before contains runs. A null, empty or
        // single url goes to GlideHelper unchanged.
        if (!TextUtils.isEmpty(cover) && cover.contains(",")) {
            // For example, "a.jpg,b.jpg" yields "a.jpg".
            cover = cover.split(",")[0];
        }
        GlideHelper.loadImage(mContext, holder.iv_pic, cover);
        holder.tv_name.setText(bean.name);
        holder.tv_type.setText(bean.typeName);
        // The price is appended after the yuan sign as the field's own string form. No rounding or
        // formatting is applied here.
        holder.tv_price.setText("￥" + bean.price);
        // Only the value 1 counts as taking reservations. Any other value, including 0, gets the
        // no-reservation label in gray2.
        boolean reservation = bean.isReservation == 1;
        holder.tv_state.setText(reservation ? "管理预约" : "无需预约");
        // Both the text and the color are set on every bind, because a recycled holder may still
        // carry the other state's values.
        holder.tv_state.setTextColor(mContext.getResources().getColor(reservation ? R.color.color_main : R.color.gray2));
    }

    /**
     * Returning true opts these rows into the base class's item animation.
     */
    @Override
    protected boolean useItemAnimation() {
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_price)
        GradientTextView tv_price;
        @BindView(R.id.tv_state)
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
