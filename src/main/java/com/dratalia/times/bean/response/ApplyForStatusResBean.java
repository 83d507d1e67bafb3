/*
 * Response holding a list of ApplyForStatusResInfo as ARRAYDATA beside the fields inherited from
 * LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.ApplyForStatusResInfo;

import java.io.Serializable;
import java.util.List;

public class ApplyForStatusResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 12914924846554l;
	private List<ApplyForStatusResInfo> ARRAYDATA;
	

	public List<ApplyForStatusResInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through getARRAYDATA.
	 */
	public void setARRAYDATA(List<ApplyForStatusResInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
