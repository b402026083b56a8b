/*
 * Province and area name and code strings held as a plain value.
 */
package com.solmezo.daoshine.bean;

public class CityData {
    public String provinceCode;
    public String areaName;
    public String areaCode;
    public String provinceName;

    /**
     * Parameter order is province name, province code, area name, area code, which is not the
     * order the fields are declared in.
     */
    public CityData(String provinceName, String provinceCode, String areaName, String areaCode) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.areaName = areaName;
        this.areaCode = areaCode;
    }

    /**
     * Prints fields in constructor order, not declaration order, and shows null fields as the text
     * null.
     */
    @Override
    public String toString() {
        return "CityData{" +
                "provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
