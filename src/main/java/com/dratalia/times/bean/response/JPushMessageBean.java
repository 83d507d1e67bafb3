/*
 * Push payload made of a JpushContentInfo list, an unread counter, and retCode and retMsg strings
 * kept separate from the inherited RETCODE and RETMSG. JpushBean nests one of these as its
 * ARRAYDATA, so that response carries two sets of return fields.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.JpushContentInfo;

import java.io.Serializable;
import java.util.List;

public class JPushMessageBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924566599l;
	private List<JpushContentInfo> jpJgPushInfoEntities;
        private String retCode;
    private String retMsg;
    /**
     * This field is public, so code can assign it directly without setUNREADCOUNTS. As an Integer
     * it may be null, and unboxing null throws NullPointerException.
     */
    public Integer UNREADCOUNTS;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

    public List<JpushContentInfo> getJpJgPushInfoEntities() {
        return jpJgPushInfoEntities;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public Integer getUNREADCOUNTS() {
        return UNREADCOUNTS;
    }

    public void setJpJgPushInfoEntities(List<JpushContentInfo> jpJgPushInfoEntities) {
        this.jpJgPushInfoEntities = jpJgPushInfoEntities;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setUNREADCOUNTS(Integer UNREADCOUNTS) {
        this.UNREADCOUNTS = UNREADCOUNTS;
    }

}
