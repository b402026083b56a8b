/*
 * Node of a picker tree: each entry shows its name in the picker and may hold child entries in
 * children.
 */
package com.galverex.commonlibrary.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityBean implements IPickerViewData {

    public String name;
    public String code;

    public CityBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public CityBean() {
        this.name = "";
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> children;
}
