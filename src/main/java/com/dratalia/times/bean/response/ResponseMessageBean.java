/*
 * Payload with one ResponseMessageInfo as ARRAYDATA, built on CommonRequestBean.
 * ResponseMessageInfo has no import, so it resolves from this package.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.request.CommonRequestBean;

public class ResponseMessageBean extends CommonRequestBean {
    private ResponseMessageInfo ARRAYDATA ;

    public ResponseMessageInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ResponseMessageInfo aRRAYDATA) {
        ARRAYDATA = aRRAYDATA;
    }

}
