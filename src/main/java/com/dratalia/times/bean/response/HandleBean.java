/*
 * Response holding a list of HandleInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.HandleInfo;

import java.io.Serializable;
import java.util.List;

public class HandleBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924843269l;

	private List<HandleInfo>  ARRAYDATA;

	/**
	 * Because this method is static, it is not a bean property getter; it only exposes the
	 * serialVersionUID constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<HandleInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(List<HandleInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}	
	
}
