/*
 * Supplies the channel number, transaction code and transaction time that request beans extending
 * it inherit, while each of those subclasses adds its own ARRAYDATA payload.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.LogicBean;

/**
 * 基本请求类
 */
public class CommonRequestBean extends LogicBean
{
    /**
     * 渠道号
     */
    protected String CHNNO;

    /**
     * 交易代码
     */
    protected String TRANSCODE;

    /**
     * 交易时间
     */
    protected String TRANSDATE;

    /**
     * The fields are protected, so subclasses may read or write them directly without going
     * through these accessors.
     */
    public String getCHNNO()
    {
        return CHNNO;
    }

    public String getTRANSCODE()
    {
        return TRANSCODE;
    }

    public String getTRANSDATE()
    {
        return TRANSDATE;
    }

    public void setCHNNO(String cHNNO)
    {
        CHNNO = cHNNO;
    }

    public void setTRANSCODE(String tRANSCODE)
    {
        TRANSCODE = tRANSCODE;
    }

    public void setTRANSDATE(String tRANSDATE)
    {
        TRANSDATE = tRANSDATE;
    }

}
