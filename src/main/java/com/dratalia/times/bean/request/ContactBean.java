/*
 * Sends a contact list in ARRAYDATA plus TOKRN and USERID, on top of the inherited channel, code
 * and time fields.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ContactInfo;

import java.util.List;

/**
 * 联系人请求
 */
public class ContactBean extends CommonRequestBean
{
    /**
     * 联系人列表
     */
    List<ContactInfo> ARRAYDATA;

    private String TOKRN;

    private String USERID;

    /**
     * The list field has package access, so classes in this package can read or swap it without
     * these accessors, and the getter returns that same list.
     */
    public List<ContactInfo> getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public String getTOKRN()
    {
        return TOKRN;
    }

    public String getUSERID()
    {
        return USERID;
    }

    public void setARRAYDATA(List<ContactInfo> aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

    public void setTOKRN(String tOKRN)
    {
        TOKRN = tOKRN;
    }

    public void setUSERID(String uSERID)
    {
        USERID = uSERID;
    }

}
