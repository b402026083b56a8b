/*
 * Shows the period labels, each followed by the unit, and keeps a single selected index.
 * setSelectPosition moves the selection and redraws only the rows whose look changes.
 * onBindViewHolder restyles every row on every bind, so a recycled holder never keeps another
 * row's selected look.
 */
package com.solmezo.daoshine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;

/**
 * Horizontal row of periods (weeks, months or years) above the finance chart; the selected one is
 * bold and underlined.
 */
public class ChartAdapter extends BaseRecyclerAdapter<String, ChartAdapter.ViewHolder> {

    /**
     * 周、月、年，跟在每一项后面显示，如 "05周"
     */
    private final String unit;
    /**
     * Position of the selected period; -1 means none.
     */
    private int selectPosition = -1;

    public ChartAdapter(Context mContext, String unit) {
        super(mContext);
        this.unit = unit;
    }

    /**
     * Marks one period as selected; the old and the new row are redrawn.
     */
    public void setSelectPosition(int position) {
        // Example: moving from 1 to 3 redraws rows 1 and 3 only; moving from the initial -1
        // redraws just the new row.
        int last = selectPosition;
        selectPosition = position;
        if (last >= 0) {
            notifyItemChanged(last);
        }
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tv_date.setText(getItem(position) + unit);
        boolean selected = position == selectPosition;
        // Unselected text is white with alpha 0xB3 of 0xFF, about 70% opacity.
        holder.tv_date.setTextColor(selected ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        holder.tv_date.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // INVISIBLE rather than GONE keeps the underline's space, so a row has the same height
        // whether selected or not.
        holder.view_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.view_line)
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ChartAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
