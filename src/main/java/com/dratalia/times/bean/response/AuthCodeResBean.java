/*
 * Response with one AuthCodeInfo as ARRAYDATA beside the inherited return fields.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.AuthCodeInfo;

import java.io.Serializable;

public class AuthCodeResBean extends LogicResBean implements Serializable{
	
	/**
	 * Java serialization compares this value with the one in a stream, so changing it stops
	 * earlier serialized instances from reading back.
	 */
	private static final long serialVersionUID = 12914924847665465l;
	private AuthCodeInfo ARRAYDATA;
	
	public AuthCodeInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(AuthCodeInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
