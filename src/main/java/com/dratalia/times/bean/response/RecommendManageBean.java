/*
 * Response holding a list of ManageRecommendInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ManageRecommendInfo;

import java.io.Serializable;
import java.util.List;

public class RecommendManageBean  extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924846599l;

	private List<ManageRecommendInfo>  ARRAYDATA;

	/**
	 * Because it is static, introspection does not treat this as a property; it just returns the
	 * constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<ManageRecommendInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	/**
	 * Stores the list reference without copying it.
	 */
	public void setARRAYDATA(List<ManageRecommendInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}	
	
}
