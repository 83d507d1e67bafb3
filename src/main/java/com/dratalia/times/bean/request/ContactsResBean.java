/*
 * Carries a contact list with TOKEN, TRANSCODE and USERNO but extends no base class, so it
 * declares its own TRANSCODE and has no channel or time fields.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ContactInfo;

import java.util.ArrayList;

/**
 * 联系人返回
 */
public class ContactsResBean
{
    private ArrayList<ContactInfo> ARRAYDATA;

    private String TOKEN;

    private String TRANSCODE;

    private String USERNO;

    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class, and the getter
     * returns the stored list itself.
     */
    public ArrayList<ContactInfo> getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public String getTOKEN()
    {
        return TOKEN;
    }

    public String getTRANSCODE()
    {
        return TRANSCODE;
    }

    public String getUSERNO()
    {
        return USERNO;
    }

    public void setARRAYDATA(ArrayList<ContactInfo> aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

    public void setTOKEN(String tOKEN)
    {
        TOKEN = tOKEN;
    }

    public void setTRANSCODE(String tRANSCODE)
    {
        TRANSCODE = tRANSCODE;
    }

    public void setUSERNO(String uSERNO)
    {
        USERNO = uSERNO;
    }

}
