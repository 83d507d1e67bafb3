/*
 * Plain data holder for a city: its name and the list of its districts, forming the middle level
 * of the province, city, district tree.
 */
package com.dratalia.times.ui.region;

import java.util.List;

/**
 * 市
 */
public class CityModel {

    private String name;//市名

    private List<DistrictModel> districtList;//区域列表

    public CityModel() {
    }

    /**
     * @return 市名
     */
    public String getName() {
        return name;
    }

    /**
     * 设置市名
     */
    public void setName(String name) {
        this.name = name;
    }


    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    /**
     * @return 区域列表
     */
    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        // Also prints the full district list, so the output grows with the number of districts.
        return "CityModel [name=" + name + ", districtList=" + districtList
                + "]";
    }

}
