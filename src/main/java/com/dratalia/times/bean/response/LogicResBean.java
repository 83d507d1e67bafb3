/*
 * Base of the response beans: three strings, RETCODE, RETMSG and RETTRANSDATE, which subclasses
 * extend with their own payload. Every subclass here except JPushMessageBean adds a field named
 * ARRAYDATA for that payload.
 */
package com.dratalia.times.bean.response;

import java.io.Serializable;

public class LogicResBean implements Serializable {
	
	/**
	 * Subclasses declare their own serialVersionUID, but this class's value is still checked when
	 * their inherited state is read back.
	 */
	private static final long serialVersionUID = 12914924847785454l;

	/**
     * 返回码
     */
    private String RETCODE;
    /**
     * 返回提示信息
     */
    private String RETMSG;
    /**
     * 服务器时间
     */
    private String RETTRANSDATE;

    public String getRETCODE() {
        return RETCODE;
    }

    public String getRETMSG() {
        return RETMSG;
    }

    public String getRETTRANSDATE() {
        return RETTRANSDATE;
    }

    public void setRETCODE(String RETCODE) {
        this.RETCODE = RETCODE;
    }

    public void setRETMSG(String RETMSG) {
        this.RETMSG = RETMSG;
    }

    public void setRETTRANSDATE(String RETTRANSDATE) {
        this.RETTRANSDATE = RETTRANSDATE;
    }
    
}
