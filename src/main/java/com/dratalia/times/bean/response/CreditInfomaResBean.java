/*
 * Response holding one CreditLoanInfo as ARRAYDATA alongside the RETCODE, RETMSG and RETTRANSDATE
 * strings from LogicResBean.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.CreditLoanInfo;

public class CreditInfomaResBean extends LogicResBean{
	
	private CreditLoanInfo ARRAYDATA;

    public CreditLoanInfo getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(CreditLoanInfo aRRAYDATA) {
        ARRAYDATA = aRRAYDATA;
    }

}
