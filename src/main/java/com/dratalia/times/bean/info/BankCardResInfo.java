/*
 * Serializable holder of six String values with plain getters and setters. Its field BANKPHLAME is
 * spelled differently from BANKPHLONE in AddBankInfo and BankCardInfo, so a copy that matches
 * field names will not carry that value across.
 */
package com.dratalia.times.bean.info;

import java.io.Serializable;

/**
 * 返回银行卡包数据
 */

public class BankCardResInfo implements Serializable{
    /**
     * A fixed serialVersionUID; changing it breaks Java deserialization of instances written
     * before the change.
     */
    private static final long serialVersionUID = 121414460021281L;
    private String BANKPHLAME;
    private String CERTID;
    private String LOANBANKNAME;
    private String LOANCARDNAME;
    private String LOANCARDNO;
    private String USERNO;

    public String getBANKPHLAME(){
        return BANKPHLAME;
    }
    public void setBANKPHLAME(String BANKPHLAME){
        this.BANKPHLAME=BANKPHLAME;
    }
    public String getCERTID(){
        return CERTID;
    }
    public void setCERTID(String CERTID){
        this.CERTID=CERTID;
    }
    public String getLOANBANKNAME(){
        return LOANBANKNAME;
    }
    public void setLOANBANKNAME(String LOANBANKNAME){
        this.LOANBANKNAME=LOANBANKNAME;
    }
    public String getLOANCARDNAME(){
        return LOANCARDNAME;
    }
    public void setLOANCARDNAME(String LOANCARDNAME){
        this.LOANCARDNAME=LOANCARDNAME;
    }
    public String getLOANCARDNO(){
        return LOANCARDNO;
    }
    public void setLOANCARDNO(String LOANCARDNO){
        this.LOANCARDNO=LOANCARDNO;
    }
    public String getUSERNO(){
        return USERNO;
    }
    public void setUSERNO(String USERNO){
        this.USERNO=USERNO;
    }

}
