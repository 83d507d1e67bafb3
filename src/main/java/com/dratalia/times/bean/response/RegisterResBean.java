/*
 * Response carrying one RegisterResInfo as ARRAYDATA with the RETCODE, RETMSG and RETTRANSDATE
 * strings inherited from LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.RegisterResInfo;

import java.io.Serializable;

/**
 * 注册信息返回
 */
public class RegisterResBean extends LogicResBean implements Serializable{
	
	/**
	 * Keep this value fixed so stored instances still deserialize.
	 */
	private static final long serialVersionUID = 129149248477846554l;
	
	private RegisterResInfo ARRAYDATA;

	public RegisterResInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(RegisterResInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
	
}
