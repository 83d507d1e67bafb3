/*
 * Builds a province, city and district tree from a SAX stream. startElement creates a fresh model
 * for each tag, and endElement attaches the finished model to its parent's list, or adds a
 * province to the result list. The three current fields carry the open element between these
 * callbacks, so the XML must nest district inside city inside province.
 */
package com.dratalia.times.ui.region2;

import com.dratalia.times.ui.region.CityModel;
import com.dratalia.times.ui.region.DistrictModel;
import com.dratalia.times.ui.region.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlParser extends DefaultHandler {

	/**
	 * Filled in document order as each province closes; getProvinces returns this same list, so
	 * read it after parsing ends.
	 */
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// 调到此节点说明当前市节点下的区保存完毕
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Attributes are read by position, not by name: each tag's first attribute is its name and
		// a district's second is its zip code; SAX gives null for a missing index.
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// 获取属性名
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {

			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			currentDistrict.setZipcode(attributes.getValue(1));

		}
	}
}
