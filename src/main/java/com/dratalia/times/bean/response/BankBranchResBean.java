/*
 * Response with one BankBranchInfo as ARRAYDATA plus the inherited return fields. Serializable is
 * already inherited from LogicResBean, so the extra implements clause changes nothing.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.BankBranchInfo;

import java.io.Serializable;

public class BankBranchResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 129492484776554l;
	private BankBranchInfo ARRAYDATA;
	
	public BankBranchInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(BankBranchInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
		
}
