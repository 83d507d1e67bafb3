/*
 * Adds a BankCardInfo payload in ARRAYDATA to the channel number, transaction code and transaction
 * time inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.BankCardInfo;

/**
 * 用户还款银行卡查询
 */
public class BankCardBean extends CommonRequestBean
{
    /**
     * 银行卡信息
     */
    private BankCardInfo ARRAYDATA;

    public BankCardInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(BankCardInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
