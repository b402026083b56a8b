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
import com.solmezo.daoshine.bean.ProvinceBean;

import java.util.List;

/**
 * Province or area list of the city dialog; the chosen row is shown in the main colour with a
 * check mark.
 */
public class CityAdapter extends BaseRecyclerAdapter<ProvinceBean, CityAdapter.ViewHolder> {

    /**
     * Position of the chosen row; -1 means none.
     */
    private int selectPosition = -1;

    public CityAdapter(Context mContext) {
        super(mContext);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProvinceBean bean = getItem(position);
        holder.tv_name.setText(bean.areaName);
        boolean selected = position == selectPosition;
        holder.tv_name.setTextColor(mContext.getResources().getColor(selected ? R.color.color_main : R.color.black));
        holder.iv_check.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * A new list replaces the old one, so the old choice no longer applies.
     */
    @Override
    public void loadData(List<? extends ProvinceBean> datas) {
        selectPosition = -1;
        super.loadData(datas);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_check)
        ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
