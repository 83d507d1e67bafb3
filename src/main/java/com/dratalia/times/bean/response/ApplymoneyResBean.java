/*
 * Response carrying one ProfitCenterResInfo as ARRAYDATA, the same payload type
 * ProfitCenterResBean uses, plus the inherited RETCODE, RETMSG and RETTRANSDATE strings.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ProfitCenterResInfo;

import java.io.Serializable;

public class ApplymoneyResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 1924423522443452l;
	private ProfitCenterResInfo ARRAYDATA;
	
	public ProfitCenterResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(ProfitCenterResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
