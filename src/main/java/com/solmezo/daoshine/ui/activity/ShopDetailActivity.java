/*
 * Fills a read-only shop profile from values held by DataUtil. A circular head image is shown when
 * a URL exists; name, address, id, type and rate are shown when shop info exists.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.widget.ItemView;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {


    ImageView iv_icon;
    ItemView itemName;
    ItemView itemCode;
    ItemView itemType;
    ItemView itemCity;
    ItemView itemPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    protected void initData() {
        String headUrl = DataUtil.getHeadUrl();
        if(!TextUtils.isEmpty(headUrl)){
            GlideHelper.loadCircleImage(mContext,iv_icon,headUrl);
        }
        ShopBean shopInfo = DataUtil.getShopInfo();
        if(shopInfo!=null){
            itemCity.setContent(shopInfo.address);
            itemName.setContent(shopInfo.merchantName);
            // A type of 0 leaves the type row unset; any other value is mapped through getType.
            if(shopInfo.type!=0)
                itemType.setContent(getType(shopInfo.type));
            itemCode.setContent(DataUtil.getShopIdStr());
            String rate = DataUtil.getRate();
            if(rate!=null){
                // The rate string is read as a fraction and shown multiplied by 100, so "0.5"
                // appears as "50.0%".
                itemPercent.setContent(Double.valueOf(rate)*100+"%");
            }
        }
    }

    /**
     * Types start at 1, so type 1 maps to the first entry of the type array.
     */
    private String getType(int type){
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.type));
        return data.get(type-1);
    }
}
