/*
 * Response wrapping one JPushMessageBean as ARRAYDATA. Both classes extend LogicResBean, so each
 * level has its own RETCODE, RETMSG and RETTRANSDATE.
 */
package com.dratalia.times.bean.response;

import java.io.Serializable;

public class JpushBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924512199l;

	private JPushMessageBean  ARRAYDATA;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public JPushMessageBean getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(JPushMessageBean aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}	
	
}
