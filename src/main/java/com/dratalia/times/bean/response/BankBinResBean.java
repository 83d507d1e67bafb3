/*
 * Response with one BankBinInfo as ARRAYDATA beside the inherited RETCODE, RETMSG and
 * RETTRANSDATE.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.BankBinInfo;

import java.io.Serializable;

public class BankBinResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 12149247554l;
	/**
	 * This field is written out with the object, so a non-null value must be Serializable at run
	 * time.
	 */
	private BankBinInfo ARRAYDATA;
	
	public BankBinInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(BankBinInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
