/*
 * Holds two String values with plain accessors; nothing here checks or links them, so either may
 * be null independently of the other.
 */
package com.dratalia.times.bean.info;

/**
 * 银行卡bin信息实体类
 */

public class BankBinInfo {
    private String CUBBANKNAME;
    private String CUBBANKNO;

    public String getCUBBANKNAME(){
        return CUBBANKNAME;
    }
    public void setCUBBANKNAME(String CUBBANKNAME){
        this.CUBBANKNAME=CUBBANKNAME;
    }
    public String getCUBBANKNO(){
        return CUBBANKNO;
    }
    public void setCUBBANKNO(String CUBBANKNO){
        this.CUBBANKNO=CUBBANKNO;
    }

}
