/*
 * Response carrying one LoanPlanResInfo as ARRAYDATA plus RETCODE, RETMSG and RETTRANSDATE from
 * LogicResBean. The setter stores the value as given, null included.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.LoanPlanResInfo;

import java.io.Serializable;

public class LoanPlanResBean extends LogicResBean implements Serializable {
	
	private static final long serialVersionUID = 1214123525354734554L;
    private LoanPlanResInfo ARRAYDATA;

    public LoanPlanResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(LoanPlanResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
