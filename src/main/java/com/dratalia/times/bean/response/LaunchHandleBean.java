/*
 * Payload with one LaunchHandleInfo as ARRAYDATA, built on CommonRequestBean rather than
 * LogicResBean. Unlike HandleScheduleBean, it is not declared Serializable.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.LaunchHandleInfo;
import com.dratalia.times.bean.request.CommonRequestBean;

public class LaunchHandleBean extends CommonRequestBean {
    private LaunchHandleInfo ARRAYDATA ;

    public LaunchHandleInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LaunchHandleInfo aRRAYDATA) {
        ARRAYDATA = aRRAYDATA;
    }

}
