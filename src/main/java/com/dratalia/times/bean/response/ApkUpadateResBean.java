/*
 * Response that pairs the RETCODE, RETMSG and RETTRANSDATE strings from LogicResBean with one
 * ApkUpadateInfo held as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ApkUpadateInfo;

/**
 * 获取APK应用升级信息返回实体类
 */
public class ApkUpadateResBean extends LogicResBean {
	private ApkUpadateInfo ARRAYDATA;

	public ApkUpadateInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(ApkUpadateInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
}
