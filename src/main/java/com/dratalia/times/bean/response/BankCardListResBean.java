/*
 * Response holding a list of BankCardResInfo as ARRAYDATA with the return fields inherited from
 * LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.BankCardResInfo;

import java.io.Serializable;
import java.util.List;

public class BankCardListResBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 192477865543452l;
	
	private List<BankCardResInfo> ARRAYDATA ;
	
	public List<BankCardResInfo> getARRAYDATA() {
		return ARRAYDATA;
	}

	/**
	 * Stores the list reference as given and accepts null, so callers of getARRAYDATA must allow
	 * for both.
	 */
	public void setARRAYDATA(List<BankCardResInfo> aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
