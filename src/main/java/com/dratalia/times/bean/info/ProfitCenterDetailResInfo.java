/*
 * Holds one page of a paged result: paging counters plus a list of ProfitListDetailResInfo records
 * reached through getDRTAILMODELARRAY. The counters are boxed Integer, so each stays null when
 * never set, and unboxing a null counter into an int throws NullPointerException.
 */
package com.dratalia.times.bean.info;

import java.util.List;

/**
 * Description: 业务员详细佣金信息
 */

public class ProfitCenterDetailResInfo {
    private Integer CURRPAGE;//返回请求列表的页数
    private Integer CURRPAGEROW;//返回请求的每页行数
    private Integer TOTALPAGE;//返回请求的总页数
    private Integer TOTALNUM;//返回总行数
    /**
     * LASTPAGE is a String, not a boolean, so callers must compare it with whatever marker value
     * they expect.
     */
    private String LASTPAGE;//返回是否最后一页标识

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * affect this object.
     */
    public List<ProfitListDetailResInfo> getDRTAILMODELARRAY() {
        return DRTAILMODELARRAY;
    }

    public void setDRTAILMODELARRAY(List<ProfitListDetailResInfo> DRTAILMODELARRAY) {
        this.DRTAILMODELARRAY = DRTAILMODELARRAY;
    }

    private List<ProfitListDetailResInfo> DRTAILMODELARRAY;

    public Integer getCURRPAGE() {
        return CURRPAGE;
    }

    public void setCURRPAGE(Integer CURRPAGE) {
        this.CURRPAGE = CURRPAGE;
    }

    public Integer getCURRPAGEROW() {
        return CURRPAGEROW;
    }

    public void setCURRPAGEROW(Integer CURRPAGEROW) {
        this.CURRPAGEROW = CURRPAGEROW;
    }

    public Integer getTOTALPAGE() {
        return TOTALPAGE;
    }

    public void setTOTALPAGE(Integer TOTALPAGE) {
        this.TOTALPAGE = TOTALPAGE;
    }

    public Integer getTOTALNUM() {
        return TOTALNUM;
    }

    public void setTOTALNUM(Integer TOTALNUM) {
        this.TOTALNUM = TOTALNUM;
    }


    public String getLASTPAGE() {
        return LASTPAGE;
    }

    public void setLASTPAGE(String LASTPAGE) {
        this.LASTPAGE = LASTPAGE;
    }

}
