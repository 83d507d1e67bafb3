/*
 * Sends loan contacts in ARRAYDATA with TOKEN and USERNO, extending the shared request fields of
 * CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ContactInfo;

import java.util.List;

/**
 * 贷款联系人请求
 */
public class ContactPersonRequestBean extends CommonRequestBean
{

    private List<ContactInfo> ARRAYDATA;

    private String TOKEN;

    private String USERNO;

    /**
     * Returns the stored list itself, so edits to it change this request, and a list never set
     * reads as null.
     */
    public List<ContactInfo> getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public String getTOKEN()
    {
        return TOKEN;
    }

    public String getUSERNO()
    {
        return USERNO;
    }

    public void setARRAYDATA(List<ContactInfo> aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

    public void setTOKEN(String tOKEN)
    {
        TOKEN = tOKEN;
    }

    public void setUSERNO(String uSERNO)
    {
        USERNO = uSERNO;
    }

}
