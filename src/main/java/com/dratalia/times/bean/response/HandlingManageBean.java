/*
 * Response holding a list of ManageHandleInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ManageHandleInfo;

import java.io.Serializable;
import java.util.List;

public class HandlingManageBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924889599l;

	private List<ManageHandleInfo>  ARRAYDATA;

	/**
	 * Static accessor for the serialVersionUID constant; bean introspection skips static methods.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<ManageHandleInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	/**
	 * Keeps the given list reference, so later changes to that list are visible through
	 * getARRAYDATA.
	 */
	public void setARRAYDATA(List<ManageHandleInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}	
	
}
