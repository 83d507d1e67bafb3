/*
 * Response holding one ProfitCenterDetailResInfo as ARRAYDATA beside RETCODE, RETMSG and
 * RETTRANSDATE. Serializing it also writes ARRAYDATA, which must then be Serializable if non-null.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ProfitCenterDetailResInfo;

import java.io.Serializable;

public class ProfitDetailResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 1921242142144131252l;
	private ProfitCenterDetailResInfo ARRAYDATA;
	public ProfitCenterDetailResInfo getARRAYDATA() {
		return ARRAYDATA;
	}
	public void setARRAYDATA(ProfitCenterDetailResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
	
}
