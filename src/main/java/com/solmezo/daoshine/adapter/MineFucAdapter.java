/*
 * Builds a mixed list of section titles and function entries on BaseMultiItemQuickAdapter, which
 * picks each row's layout from the MineFucBean's item type. The constructor registers one layout
 * per type. convert then fills a row by that same type: titles get text and a divider, and entries
 * get text plus an icon loaded through GlideHelper.
 */
package com.solmezo.daoshine.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.bean.MineFucBean;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.List;

public class MineFucAdapter extends BaseMultiItemQuickAdapter<MineFucBean,BaseViewHolder>{

    public MineFucAdapter(List<MineFucBean> data) {
        super(data);
        // 1: section title, 2: function entry
        addItemType(MineFucBean.TITLE, R.layout.item_mine_fuc_title);
        addItemType(MineFucBean.COUNTENT, R.layout.item_mine_fuc);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFucBean item) {
        // Switches on the view type, not on bean fields, so it always matches the layout that was
        // registered for that type.
        switch (helper.getItemViewType()) {
            case MineFucBean.TITLE:
                helper.setText(R.id.tv_title,item.title);
                // The divider of a title is hidden only on the first row, so the list does not
                // start with a line.
                helper.setVisible(R.id.view_line,helper.getAdapterPosition()!=0);
                break;
            case MineFucBean.COUNTENT:
                helper.setText(R.id.tv_title,item.title);
                GlideHelper.loadResImage(mContext,helper.getView(R.id.iv_icon),item.icon);
                break;
        }
    }
}
