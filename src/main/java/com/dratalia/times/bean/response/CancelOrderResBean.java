/*
 * Response with one CancelOrderResInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CancelOrderResInfo;

import java.io.Serializable;

public class CancelOrderResBean extends LogicResBean implements Serializable{
	
	/**
	 * This value is checked against the stream on deserialization. A different value makes reading
	 * older serialized objects throw InvalidClassException.
	 */
	private static final long serialVersionUID = 129248476554l;
	
	private CancelOrderResInfo ARRAYDATA;
	
	public CancelOrderResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(CancelOrderResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
