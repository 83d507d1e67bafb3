/*
 * Response with one MyOrderResInfo as ARRAYDATA beside the inherited RETCODE, RETMSG and
 * RETTRANSDATE strings.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.MyOrderResInfo;

import java.io.Serializable;

public class MyOrderResBean extends LogicResBean implements Serializable{
	
	/**
	 * Each stream is compared only with its own class, so sharing this number with
	 * OrderTimesResBean has no effect.
	 */
	private static final long serialVersionUID = 1294924776554l;

	private MyOrderResInfo ARRAYDATA;
	
	public MyOrderResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(MyOrderResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
	
}
