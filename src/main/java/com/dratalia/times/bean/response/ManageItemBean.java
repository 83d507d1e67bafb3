/*
 * Response holding a list of ManageItemInfo as ARRAYDATA. getARRAYDATA returns the stored
 * reference itself, so callers must handle null, and their edits change the bean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ManageItemInfo;

import java.io.Serializable;
import java.util.List;

public class ManageItemBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914935643269l;

	private List<ManageItemInfo>  ARRAYDATA;

	/**
	 * Static, so it is not a bean property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<ManageItemInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(List<ManageItemInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}	
	
}
