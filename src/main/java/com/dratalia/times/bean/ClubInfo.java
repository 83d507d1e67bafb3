package com.dratalia.times.bean;

/**
 * 俱乐部广告条的一项
 */
public class ClubInfo {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
