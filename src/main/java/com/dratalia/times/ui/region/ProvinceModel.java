/*
 * Plain data holder for a province, the top level of the region tree, holding its name and its
 * list of CityModel entries.
 */
package com.dratalia.times.ui.region;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel {

    private String name;//省名

    private List<CityModel> cityList;//市的列表

    public ProvinceModel() {
    }

    /**
     * @return 省名
     */
    public String getName() {
        return name;
    }

    /**
     * 设置省名
     */
    public void setName(String name) {
        this.name = name;
    }


    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    /**
     * @return 市的列表
     */
    public List<CityModel> getCityList() {
        return cityList;
    }


    @Override
    public String toString() {
        // Includes every city and, through CityModel.toString, every district, so one call prints
        // the whole subtree.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList
                + "]";
    }
}
