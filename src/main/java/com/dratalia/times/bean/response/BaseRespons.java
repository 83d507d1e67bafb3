package com.dratalia.times.bean.response;

/**
 * 工作信息接口的应答：字段名为驼峰式，成功码 reTransCode 为 "000000"，arrayData 以原文保存
 */
public class BaseRespons {

	private String reTransCode;
	private String errorMsg;
	private String chnNo;
	private String transCode;
	private String transDate;
	private String arrayDataString;

	public String getReTransCode() {
		return reTransCode;
	}

	public void setReTransCode(String reTransCode) {
		this.reTransCode = reTransCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getChnNo() {
		return chnNo;
	}

	public void setChnNo(String chnNo) {
		this.chnNo = chnNo;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getArrayDataString() {
		return arrayDataString;
	}

	public void setArrayDataString(String arrayDataString) {
		this.arrayDataString = arrayDataString;
	}
}
