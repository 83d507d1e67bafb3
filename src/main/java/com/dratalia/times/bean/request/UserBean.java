/*
 * Request payload that adds a TOKEN string, a USERNO string and a UserInfo held as ARRAYDATA to
 * what CommonRequestBean holds. Each setter stores the given value as is, null included.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.UserInfo;

public class UserBean extends CommonRequestBean {
private String TOKEN;
private String USERNO;
private UserInfo ARRAYDATA;
public UserInfo getARRAYDATA() {
	return ARRAYDATA;
}
public String getTOKEN() {
	return TOKEN;
}
public String getUSERNO() {
	return USERNO;
}
public void setARRAYDATA(UserInfo aRRAYDATA) {
	ARRAYDATA = aRRAYDATA;
}
public void setTOKEN(String tOKEN) {
	TOKEN = tOKEN;
}
public void setUSERNO(String uSERNO) {
	USERNO = uSERNO;
}

}
