/*
 * Holds eleven String values in a Serializable bean whose fields use camelCase names, unlike the
 * uppercase names of its neighbours. Reflective mapping therefore keys on names such as
 * businessCode and readflag exactly as they are written.
 */
package com.dratalia.times.bean.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or retyping a field changes that value and makes earlier serialized instances
 * fail to deserialize.
 */
@SuppressWarnings("serial")
public class JpushContentInfo implements Serializable {
	/**
	 * businessParamsName and businessParamsValue are two separate Strings. The bean never pairs,
	 * splits or parses them, so any structure inside them is up to the caller.
	 */
	private String businessCode;
	private String businessParamsName;
	private String businessParamsValue;
	private String context;
	private String dealflag;
	private String id;
	private String readflag;
	private String senddate;
	private String smstype;
	private String title;
	private String userno;
	public String getBusinessCode() {
		return businessCode;
	}
	public String getBusinessParamsName() {
		return businessParamsName;
	}
	public String getBusinessParamsValue() {
		return businessParamsValue;
	}
	public String getContext() {
		return context;
	}
	public String getDealflag() {
		return dealflag;
	}
	public String getId() {
		return id;
	}
	public String getReadflag() {
		return readflag;
	}
	public String getSenddate() {
		return senddate;
	}
	public String getSmstype() {
		return smstype;
	}
	public String getTitle() {
		return title;
	}
	public String getUserno() {
		return userno;
	}
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public void setBusinessParamsName(String businessParamsName) {
		this.businessParamsName = businessParamsName;
	}
	public void setBusinessParamsValue(String businessParamsValue) {
		this.businessParamsValue = businessParamsValue;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setDealflag(String dealflag) {
		this.dealflag = dealflag;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}
	public void setSenddate(String senddate) {
		this.senddate = senddate;
	}
	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserno(String userno) {
		this.userno = userno;
	}
	
}
