/*
 * Thin Gson helpers that turn objects into JSON strings and parse JSON into shop, project and
 * parameter beans, all through getInstance.
 */
package com.solmezo.daoshine.uti;

import com.solmezo.daoshine.bean.ShopBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galverex.commonlibrary.bean.ParamsBean;
import com.galverex.commonlibrary.bean.ProjectContentBean;
import com.galverex.commonlibrary.bean.ProjectImageBean;

import java.util.List;

public class GsonUtil {
    private static Gson gson;

    public static Gson getInstance() {
        // Returns the gson field when it is set, otherwise a new Gson with default settings.
        return null == gson ? new Gson() : gson;
    }

    public static String getGsonString(Object object) {
        return getInstance().toJson(object);
    }

    public static String toGsonString(Object object){
        return getInstance().toJson(object);
    }

    public static ShopBean getShopInfo(String info){
        return getInstance().fromJson(info, ShopBean.class);
    }

    public static ProjectContentBean getProDes(String content){
        return getInstance().fromJson(content, ProjectContentBean.class);
    }

    public static ProjectImageBean getProImg(String projectImage){
        return getInstance().fromJson(projectImage, ProjectImageBean.class);
    }

    public static List<ParamsBean> getParams(String gsonString){
        // The TypeToken keeps the List<ParamsBean> element type that erasure would drop; without
        // it Gson would build generic maps instead of ParamsBean objects.
        return getInstance().fromJson(gsonString, new TypeToken<List<ParamsBean>>() {}.getType());
    }


}
