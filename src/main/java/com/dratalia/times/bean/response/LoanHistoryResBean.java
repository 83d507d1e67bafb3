/*
 * Response with one LoanHistoryResInfo as ARRAYDATA beside the inherited RETCODE, RETMSG and
 * RETTRANSDATE.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.LoanHistoryResInfo;

import java.io.Serializable;

public class LoanHistoryResBean extends LogicResBean implements Serializable{
	
	/**
	 * This value must stay unchanged for earlier serialized instances to deserialize.
	 */
	private static final long serialVersionUID = 1214123523884734554l;
    private LoanHistoryResInfo ARRAYDATA;

    public LoanHistoryResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(LoanHistoryResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
