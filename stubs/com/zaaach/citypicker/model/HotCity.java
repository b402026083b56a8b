// Stand-in for the CityPicker library's HotCity model (a city listed first as popular).
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
