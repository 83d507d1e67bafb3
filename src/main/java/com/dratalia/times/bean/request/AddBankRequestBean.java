/*
 * Wraps new bank card details in an AddBankInfo ARRAYDATA on top of the channel, transaction code
 * and time from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.AddBankInfo;

/**
 * 用户银行卡变更请求基础类
 */
public class AddBankRequestBean extends CommonRequestBean
{
    /**
     * 新增银行
     */
    private AddBankInfo ARRAYDATA;

    public AddBankInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(AddBankInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
