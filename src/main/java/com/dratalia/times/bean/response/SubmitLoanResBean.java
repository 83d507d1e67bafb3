/*
 * A LogicResBean that adds one SubmitLoanInfo object, not a list, under ARRAYDATA. It is stored by
 * reference.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.SubmitLoanInfo;

import java.io.Serializable;

public class SubmitLoanResBean extends LogicResBean implements Serializable {

    private static final long serialVersionUID = 1291494477854L;
    private SubmitLoanInfo ARRAYDATA;

    public SubmitLoanInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(SubmitLoanInfo ARRAYDATA) {
        this.ARRAYDATA = ARRAYDATA;
    }

}
