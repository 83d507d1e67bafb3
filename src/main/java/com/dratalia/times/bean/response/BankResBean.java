/*
 * Response with one BankInfo as ARRAYDATA on top of the RETCODE, RETMSG and RETTRANSDATE strings
 * of LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.BankInfo;

import java.io.Serializable;

public class BankResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 1214923523547554l;
	private BankInfo ARRAYDATA;
	
	public BankInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(BankInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
