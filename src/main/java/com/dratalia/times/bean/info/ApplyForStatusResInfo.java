/*
 * Serializable holder of three String values with plain getters and setters and no checks on what
 * is stored.
 */
package com.dratalia.times.bean.info;

import java.io.Serializable;

/**
 * 放款申请状态返回
 */

public class ApplyForStatusResInfo implements Serializable{
    /**
     * A fixed serialVersionUID keeps older serialized instances readable; changing it makes Java
     * deserialization of them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 129149248454L;
    private String APPLYAMT;
    private String APPLYDATE;
    private String STATUS;
    public String getAPPLYAMT(){
        return APPLYAMT;
    }
    public void setAPPLYAMT(String APPLYAMT){
        this.APPLYAMT=APPLYAMT;
    }
    public String getAPPLYDATE(){
        return APPLYDATE;
    }
    public void setAPPLYDATE(String APPLYDATE){
        this.APPLYDATE=APPLYDATE;
    }
    public String getSTATUS(){
        return STATUS;
    }
    public void setSTATUS(String STATUS){
        this.STATUS=STATUS;
    }

}
