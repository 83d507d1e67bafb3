/*
 * Plain data holder for a district, the lowest level of the region tree, with a name and a zip
 * code set through the constructor or the setters.
 */
package com.dratalia.times.ui.region;

/**
 * 区域
 */
public class DistrictModel {


	private String name; //区域名称
	private String zipcode;//邮编

	public DistrictModel(){}

	public DistrictModel(String name, String zipcode) {
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	/**
	 * 设置区域名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	/**
	 * 设置区域邮编
	 */
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode="
				+ zipcode + "]";
	}

}
