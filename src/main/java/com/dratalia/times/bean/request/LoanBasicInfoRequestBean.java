/*
 * Wraps a LoanBasicInfo payload in ARRAYDATA on top of the inherited channel, transaction code and
 * time fields.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LoanBasicInfo;

/**
 * 贷款共同信息请求
 */
public class LoanBasicInfoRequestBean extends CommonRequestBean
{
    private LoanBasicInfo ARRAYDATA;

    public LoanBasicInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LoanBasicInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
