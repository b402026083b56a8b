/*
 * Keeps the rows in its own list and pairs each change with the matching RecyclerView notify call,
 * so the list and the shown rows stay in step. onBindViewHolder sets each row's click listener
 * and, when a subclass turns animation on, fades in rows not yet animated. lastAnimatedPosition
 * records the highest row animated so far, and only loadData resets it.
 */
package com.solmezo.daoshine.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，提供增删改的方法，并在 onBindViewHolder 中分发条目点击。
 * 子类重写 onBindViewHolder 时需先调用 super。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements IDataConsumer<T> {

    protected Context mContext;

    /**
     * Never null: loadData swaps in a new copy, and every other change edits this list in place.
     */
    private List<T> mData = new ArrayList<>();

    private OnItemViewClickListener onItemViewClickListener;

    /**
     * 已播放过进入动画的最大位置，重新加载数据后归零
     */
    private int lastAnimatedPosition = -1;

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The position is read at click time, so the listener gets the row's current place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row was removed or the data reloaded before the click was
                // handled, and such a click is dropped.
                if (onItemViewClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, pos);
                }
            }
        });
        // 条目第一次出现时淡入
        if (useItemAnimation() && position > lastAnimatedPosition) {
            // Example: binding positions 0 to 4 leaves this at 4, so scrolling back and rebinding
            // row 2 plays no animation.
            lastAnimatedPosition = position;
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            holder.itemView.startAnimation(animation);
        }
    }

    /**
     * 是否使用条目进入动画，默认不使用
     */
    protected boolean useItemAnimation() {
        return false;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 替换全部数据
     */
    @Override
    public void loadData(List<? extends T> datas) {
        // A copy is kept, so the caller's list (even one taken from getData) is never cleared.
        mData = new ArrayList<>(datas);
        // Reset so the rows of the new data fade in again from the top.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加一页数据
     */
    public void insertData(List<T> list) {
        // Example: with 10 rows and a page of 5, rows 10 to 14 are reported as inserted.
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void insertLast(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void updateItem(int position, T item) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one, as getItem
        // and deleteItem also do.
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void deleteItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows below move up one place; rebinding them refreshes the positions they hold.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public interface OnItemViewClickListener {
        void onViewClick(View view, int position);
    }
}
