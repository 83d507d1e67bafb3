/*
 * Response carrying one CardResInfo as ARRAYDATA next to RETCODE, RETMSG and RETTRANSDATE, which
 * it inherits from LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CardResInfo;

import java.io.Serializable;

public class CardIDResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 12914924847746554l;
	
	private CardResInfo ARRAYDATA;

	public CardResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(CardResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
