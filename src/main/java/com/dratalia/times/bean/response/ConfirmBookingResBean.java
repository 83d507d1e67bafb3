/*
 * Response with one ConfirmBookingInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ConfirmBookingInfo;

import java.io.Serializable;

public class ConfirmBookingResBean extends LogicResBean implements Serializable{
	
	/**
	 * Fixing this value keeps serialized forms compatible when members are added or removed, which
	 * a computed default would not.
	 */
	private static final long serialVersionUID = 14924776554l;
	private ConfirmBookingInfo ARRAYDATA;
	
	public ConfirmBookingInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(ConfirmBookingInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
