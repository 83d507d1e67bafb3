/*
 * Gathers an applicant's employment and financial details for a loan application: employer name,
 * nature, address and phone, job title, start dates, income, living costs, housing fund figures,
 * share ratio and repayment term. Each record is tagged with the user number, application number
 * and token. Numbers use boxed Double and Long and everything else is text, so any field may be
 * null, and this class enforces no format or range.
 */
package com.dratalia.times.bean.info;

/**
 * 工作信息
 */
public class WorkInfo
{

    /**
     * Boxed rather than primitive, so an unset income stays null instead of reading as zero;
     * unboxing a null returned by the getter throws NullPointerException.
     */
    private Double ANNUALPREMIUM;  // 年收入

    /**
     * Area code, main number and extension are three separate fields, so a full phone number has
     * to be joined by the caller.
     */
    private String AREACODE;//工作单位电话区号

    private String COMPANYADDRES;//工作单位地址

    /**
     * The address is split into province, city, district and street fields, each free text with no
     * cross-check between them.
     */
    private String COMPANYBOROUGH;//工作单位区

    private String COMPANYCITY;//工作单位市

    private String COMPANYPROVINCE;//工作单位省份

    /**
     * Whole years held as a Long, null when not given.
     */
    private Long CURRINDUSTRYYEARS;//本行业年限

    private String EXTENSION;//工作单位电话分机号

    /**
     * This and the related figure below are Doubles, so money amounts carry binary floating point
     * rounding.
     */
    private Double FUNDDEPOSITAMT;//公积金月缴存额

    private Double FUNDDEPOSITPPERCENT;//公积金缴存基数

    private String HEADSHIP;//职位

    /**
     * Kept as a string flag, and this class does not define which values are accepted.
     */
    private String ISPAYPERIOD;//是否有养老金、失业金等社会保障

    private String LOANAPPLICATIONNO;//借款申请编号

    private Double MONTHCONSUPTION; // 月生活费

    /**
     * A Long count stored on its own, and nothing here ties it to the application number.
     */
    private Long PAYMENTTERM; // 还款期限

    private Double SHAREPERCENT;//个人股份比例

    private String TELEPHONE;//工作单位电话

    /**
     * Carried next to USERNO, so the same object holds both identity and work data.
     */
    private String TOKEN;//token校验

    /**
     * Dates are plain strings, so their format depends entirely on whoever fills them in.
     */
    private String UNITREGISTERDATE;//成立日期

    private String USERNO;//用户编号

    private String WORKBEGINDATE;//工作起始年月

    private String WORKCORP;//工作单位(公司)全称

    private String WORKNATURE;//所在公司性质

    /**
     * The getters and setters below pass values straight through, with no defaults, conversion or
     * validation.
     */
    public Double getANNUALPREMIUM()
    {
        return ANNUALPREMIUM;
    }

    public String getAREACODE()
    {
        return AREACODE;
    }

    public String getCOMPANYADDRES()
    {
        return COMPANYADDRES;
    }

    public String getCOMPANYBOROUGH()
    {
        return COMPANYBOROUGH;
    }

    public String getCOMPANYCITY()
    {
        return COMPANYCITY;
    }

    public String getCOMPANYPROVINCE()
    {
        return COMPANYPROVINCE;
    }

    public Long getCURRINDUSTRYYEARS()
    {
        return CURRINDUSTRYYEARS;
    }

    public String getEXTENSION()
    {
        return EXTENSION;
    }

    public Double getFUNDDEPOSITAMT()
    {
        return FUNDDEPOSITAMT;
    }

    public Double getFUNDDEPOSITPPERCENT()
    {
        return FUNDDEPOSITPPERCENT;
    }

    public String getHEADSHIP()
    {
        return HEADSHIP;
    }

    public String getISPAYPERIOD()
    {
        return ISPAYPERIOD;
    }

    public String getLOANAPPLICATIONNO()
    {
        return LOANAPPLICATIONNO;
    }

    public Double getMONTHCONSUPTION()
    {
        return MONTHCONSUPTION;
    }

    public Long getPAYMENTTERM()
    {
        return PAYMENTTERM;
    }

    public Double getSHAREPERCENT()
    {
        return SHAREPERCENT;
    }

    public String getTELEPHONE()
    {
        return TELEPHONE;
    }

    public String getTOKEN()
    {
        return TOKEN;
    }

    public String getUNITREGISTERDATE()
    {
        return UNITREGISTERDATE;
    }

    public String getUSERNO()
    {
        return USERNO;
    }

    public String getWORKBEGINDATE()
    {
        return WORKBEGINDATE;
    }

    public String getWORKCORP()
    {
        return WORKCORP;
    }

    public String getWORKNATURE()
    {
        return WORKNATURE;
    }

    public void setANNUALPREMIUM(Double aNNUALPREMIUM)
    {
        ANNUALPREMIUM = aNNUALPREMIUM;
    }

    public void setAREACODE(String aREACODE)
    {
        AREACODE = aREACODE;
    }

    public void setCOMPANYADDRES(String cOMPANYADDRES)
    {
        COMPANYADDRES = cOMPANYADDRES;
    }

    public void setCOMPANYBOROUGH(String cOMPANYBOROUGH)
    {
        COMPANYBOROUGH = cOMPANYBOROUGH;
    }

    public void setCOMPANYCITY(String cOMPANYCITY)
    {
        COMPANYCITY = cOMPANYCITY;
    }

    public void setCOMPANYPROVINCE(String cOMPANYPROVINCE)
    {
        COMPANYPROVINCE = cOMPANYPROVINCE;
    }

    public void setCURRINDUSTRYYEARS(Long cURRINDUSTRYYEARS)
    {
        CURRINDUSTRYYEARS = cURRINDUSTRYYEARS;
    }

    public void setEXTENSION(String eXTENSION)
    {
        EXTENSION = eXTENSION;
    }

    public void setFUNDDEPOSITAMT(Double fUNDDEPOSITAMT)
    {
        FUNDDEPOSITAMT = fUNDDEPOSITAMT;
    }

    public void setFUNDDEPOSITPPERCENT(Double fUNDDEPOSITPPERCENT)
    {
        FUNDDEPOSITPPERCENT = fUNDDEPOSITPPERCENT;
    }

    public void setHEADSHIP(String hEADSHIP)
    {
        HEADSHIP = hEADSHIP;
    }

    public void setISPAYPERIOD(String iSPAYPERIOD)
    {
        ISPAYPERIOD = iSPAYPERIOD;
    }

    public void setLOANAPPLICATIONNO(String lOANAPPLICATIONNO)
    {
        LOANAPPLICATIONNO = lOANAPPLICATIONNO;
    }

    public void setMONTHCONSUPTION(Double mONTHCONSUPTION)
    {
        MONTHCONSUPTION = mONTHCONSUPTION;
    }

    public void setPAYMENTTERM(Long pAYMENTTERM)
    {
        PAYMENTTERM = pAYMENTTERM;
    }

    public void setSHAREPERCENT(Double sHAREPERCENT)
    {
        SHAREPERCENT = sHAREPERCENT;
    }

    public void setTELEPHONE(String tELEPHONE)
    {
        TELEPHONE = tELEPHONE;
    }

    public void setTOKEN(String tOKEN)
    {
        TOKEN = tOKEN;
    }

    public void setUNITREGISTERDATE(String uNITREGISTERDATE)
    {
        UNITREGISTERDATE = uNITREGISTERDATE;
    }

    public void setUSERNO(String uSERNO)
    {
        USERNO = uSERNO;
    }

    public void setWORKBEGINDATE(String wORKBEGINDATE)
    {
        WORKBEGINDATE = wORKBEGINDATE;
    }

    public void setWORKCORP(String wORKCORP)
    {
        WORKCORP = wORKCORP;
    }

    public void setWORKNATURE(String wORKNATURE)
    {
        WORKNATURE = wORKNATURE;
    }

}
