/*
 * Response with one CommonInforResInfo as ARRAYDATA. It declares no serialVersionUID, so
 * serialization computes a default one from the class structure.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CommonInforResInfo;

public class CommonInfomaResBean extends LogicResBean{
	private CommonInforResInfo ARRAYDATA;
	public CommonInforResInfo getARRAYDATA() {
		return ARRAYDATA;
	}
	public void setARRAYDATA(CommonInforResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
