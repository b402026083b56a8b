/*
 * Shows picked images as a list with an optional trailing add tile, and passes image, delete and
 * add taps to an OnClickImageListener. setUrlData turns URL strings into items and decides from
 * maxCount and canDelete whether the tile appears. getUrlData reads the URLs back without it, and
 * setCanDelete runs both so the tile follows the flag.
 */
package com.galverex.commonlibrary.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galverex.commonlibrary.R;
import com.galverex.commonlibrary.bean.SelectImageBean;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends BaseMultiItemQuickAdapter<SelectImageBean, BaseViewHolder> {

    /**
     * Optional: every click handler checks it for null and does nothing without it.
     */
    private OnClickImageListener listener;

    private boolean canDelete;

    public void setListener(OnClickImageListener listener) {
        this.listener = listener;
    }

    /**
     * Item limit, used by setUrlData to hide the add tile and by the delete handler to restore it.
     */
    private int maxCount;

    /**
     * The given list is shown as passed; unlike setUrlData, no add tile is appended here.
     */
    public SelectImageAdapter(List<SelectImageBean> data,boolean canDelete,int maxCount) {
        super(data);
        this.canDelete = canDelete;
        this.maxCount = maxCount;
        // 1: image item, 2: "add image" item
        addItemType(SelectImageBean.IMAGE, R.layout.item_adapter_image);
        addItemType(SelectImageBean.ADD, R.layout.item_adapter_image_add);
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        // Rebuilding from the URLs drops the old add tile, and setUrlData re-adds it only if
        // canDelete is now true.
        setUrlData(getUrlData());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImageBean item) {
        final int type = helper.getItemViewType();
        switch (type) {
            case SelectImageBean.IMAGE:
                // Delete icon visibility is set at bind time, so a changed flag needs a rebind to
                // show.
                helper.setVisible(R.id.iv_delete,canDelete);
                GlideHelper.loadImage(mContext, helper.getView(R.id.iv_image),
                        item.getUrl());

                helper.itemView.setOnClickListener(v -> {
                    if(listener != null){
                        // The position is read when tapped, not when bound, so it stays correct
                        // after earlier items are removed.
                        listener.showDetail(helper.getAdapterPosition());
                    }
                });

                helper.getView(R.id.iv_delete).setOnClickListener(view -> {
                    if (listener != null) {
                        int pos = helper.getAdapterPosition();

                        // list is full without an "add" item: put one back before removing
                        if(getData().size() == maxCount && canDelete){
                            boolean addItem = false;
                            for(SelectImageBean itemBean : getData()){
                                if(itemBean.getItemType() == SelectImageBean.ADD){
                                    addItem = true;
                                    break;
                                }
                            }

                            if(!addItem){
                                addData(new SelectImageBean(SelectImageBean.ADD));
                            }
                        }

                        remove(pos);
                        // The listener gets the same index that was just removed.
                        listener.delete(pos);
                    }
                });
                break;
            case SelectImageBean.ADD:
                helper.itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.addImage(helper.getAdapterPosition());
                    }
                });
                break;
        }
    }

    public List<String> getUrlData(){
        List<String> urls = new ArrayList<>();
        for(SelectImageBean item:  getData()){
            // The add tile is skipped, so callers get image URLs only.
            if(item.getItemType() != SelectImageBean.ADD) {
                urls.add(item.getUrl());
            }
        }
        return urls;
    }

    public int getDataCount(){
        return getUrlData().size();
    }

    /**
     * position indexes the full item list, including any add tile.
     */
    public String getUrlData(int position){
        return getItem(position).getUrl();
    }

    public void setUrlData(List<String> urls){
        List<SelectImageBean> list = new ArrayList<>();
        for(String url : urls){
            list.add(new SelectImageBean(url));
        }
        if(list.size() < maxCount && canDelete) {
            list.add(new SelectImageBean(SelectImageBean.ADD));
        }
        setNewData(list);
    }

    public interface OnClickImageListener {

        void delete(int position);

        void showDetail(int position);

        void addImage(int position);
    }

}
