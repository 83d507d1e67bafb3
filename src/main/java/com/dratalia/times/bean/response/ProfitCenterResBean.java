/*
 * Response holding one ProfitCenterResInfo as ARRAYDATA, the same payload type ApplymoneyResBean
 * uses, next to the fields from LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ProfitCenterResInfo;

import java.io.Serializable;

public class ProfitCenterResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 192477812443452l;
	private ProfitCenterResInfo ARRAYDATA;
	public ProfitCenterResInfo getARRAYDATA() {
		return ARRAYDATA;
	}
	public void setARRAYDATA(ProfitCenterResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
	
}
