/*
 * A LogicResBean that adds one UserLoanResInfo object, not a list, under ARRAYDATA. It is stored
 * by reference.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.UserLoanResInfo;

import java.io.Serializable;

public class UserLoanResBean extends LogicResBean implements Serializable {


    private static final long serialVersionUID = 1214123525354734554L;

    private UserLoanResInfo ARRAYDATA;

    public UserLoanResInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(UserLoanResInfo ARRAYDATA) {
        this.ARRAYDATA = ARRAYDATA;
    }

}
