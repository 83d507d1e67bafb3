/*
 * Loads a province, city and district hierarchy from the "province_data.xml" asset into lookup
 * tables for region picking. loadAreaData opens the asset and parses it with a SAX handler. It
 * records the first province, first city and first district as the initial selection, then
 * flattens the tree into arrays and maps. The protected fields stay null or empty until
 * loadAreaData has run. Any failure is caught and printed, so the tables keep whatever was added
 * before it.
 */
package com.dratalia.times.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.PopupWindow;

import com.dratalia.times.ui.region.CityModel;
import com.dratalia.times.ui.region.DistrictModel;
import com.dratalia.times.ui.region.ProvinceModel;
import com.dratalia.times.ui.region2.RegionXmlParser;
import com.dratalia.times.ui.util.Logger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AreaPickerPopup extends PopupWindow{

    private Context context;
    protected String[] provinceNames;
    protected String selectedProvince;
    protected String selectedCity;
    /**
     * Keyed by province name, so a repeated province name overwrites the earlier entry.
     */
    protected Map<String, String[]> cityNames = new HashMap<String, String[]>();
    /**
     * Keyed by city name alone, so two cities with the same name in different provinces share one
     * entry, and the last one parsed wins.
     */
    protected Map<String, String[]> districtNames = new HashMap<String, String[]>();
    /**
     * Keyed by district name alone, so a district name that appears under several cities maps to
     * the zip code parsed last.
     */
    protected Map<String, String> districtCodes = new HashMap<String, String>();
    /**
     * These stay empty strings until loadAreaData finds a first district.
     */
    protected String selectedDistrict = "";
    protected String selectedDistrictCode = "";

    public AreaPickerPopup(Context context) {
        super(context);
        this.context = context;
    }

    protected void loadAreaData() {
        AssetManager asset = context.getAssets();
        Logger.log(AreaPickerPopup.class, "mContext: " + context);
        Logger.log(AreaPickerPopup.class, "asset: " + asset);

        // asset is reassigned from the resources' asset manager, and this is the instance that
        // opens the XML; the earlier lookups are only logged.
        asset = context.getResources().getAssets();
        Logger.log(AreaPickerPopup.class, "asset: " + asset);

        Logger.log(AreaPickerPopup.class, "asset: " + context.getApplicationContext().getResources().getAssets());

        try {
            InputStream input = asset.open("province_data.xml");
            Logger.log(AreaPickerPopup.class, "input: " + input);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            Logger.log(AreaPickerPopup.class, "spf: " + spf);

            SAXParser parser = spf.newSAXParser();
            RegionXmlParser handler = new RegionXmlParser();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据provinceList
            List<ProvinceModel> provinceList = handler.getProvinces();
            Logger.log(AreaPickerPopup.class, "获取解析出来的数据provinceList: " + provinceList);

            // The initial selection is the first entry at each level of the tree.
            if (provinceList != null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedDistrictCode = districtList.get(0).getZipcode();
                }
            }
            // Each pass flattens one branch. For example, province P with cities C1 and C2 gives
            // cityNames P→[C1, C2], and districtNames maps each of C1 and C2 to its own district
            // names.
            provinceNames = new String[provinceList.size()];
            // * 遍历所有省的数据
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNamesTmp = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // * 遍历省下面的所有市的数据
                    cityNamesTmp[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    // * 遍历市下面所有区/县的数据
                    for (int k = 0; k < districtList.size(); k++) {
                        // A new DistrictModel is built from each parsed district's name and zip
                        // code, and its name fills the array stored for the city.
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList
                                .get(k).getZipcode());
                        districtCodes.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // * 区/县对于的邮编，保存到districtCodes中
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // * 市-区/县的数据，保存到districtNames中
                    districtNames.put(cityNamesTmp[j], distrinctNameArray);
                }
                // * 省-市的数据，保存到cityNames中
                cityNames.put(provinceList.get(i).getName(), cityNamesTmp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
