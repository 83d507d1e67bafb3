/*
 * Response carrying one UserResInfo as ARRAYDATA next to the RETCODE, RETMSG and RETTRANSDATE
 * strings of LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.UserResInfo;

import java.io.Serializable;

/**
 * 登录
 */
public class LoginResBean extends LogicResBean implements Serializable{
	
	private static final long serialVersionUID = 1291492484778546554l;
	/**
	 * 用户信息
	 */
	private UserResInfo ARRAYDATA ;

	public UserResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(UserResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}

}
