/*
 * Response carrying one CommonResInfo as ARRAYDATA, the same payload type as BankCardResBean,
 * beside the fields inherited from LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CommonResInfo;

import java.io.Serializable;

public class CommonCardResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 1291492447786554l;
	
	private CommonResInfo ARRAYDATA;

	public CommonResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(CommonResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
