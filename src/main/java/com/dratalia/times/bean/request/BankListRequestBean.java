/*
 * Sends a PersonBaseInfo payload in ARRAYDATA together with the channel, transaction code and time
 * fields inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.PersonBaseInfo;

/**
 * 用户还款银行卡查询请求
 */
public class BankListRequestBean extends CommonRequestBean
{
    /**
     * 用户基本信息
     */
    private PersonBaseInfo ARRAYDATA;

    public PersonBaseInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(PersonBaseInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
