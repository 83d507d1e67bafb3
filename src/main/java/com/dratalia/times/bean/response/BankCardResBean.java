/*
 * Response holding one CommonResInfo as ARRAYDATA. CommonCardResBean has the same shape and
 * payload type but its own serialVersionUID.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CommonResInfo;

import java.io.Serializable;

public class BankCardResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 12914924847786554l;
	private CommonResInfo ARRAYDATA;
	
	public CommonResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(CommonResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
