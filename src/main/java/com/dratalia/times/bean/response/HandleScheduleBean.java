/*
 * Payload with one PlanHandleInfo as ARRAYDATA that, despite its package, builds on
 * CommonRequestBean rather than LogicResBean. It declares Serializable without a serialVersionUID,
 * so a default one is computed.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.PlanHandleInfo;
import com.dratalia.times.bean.request.CommonRequestBean;

import java.io.Serializable;

public class HandleScheduleBean extends CommonRequestBean implements Serializable {
    private PlanHandleInfo ARRAYDATA ;

    public PlanHandleInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(PlanHandleInfo aRRAYDATA) {
        ARRAYDATA = aRRAYDATA;
    }

}
