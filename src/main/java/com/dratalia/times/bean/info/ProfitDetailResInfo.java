/*
 * Holds four display strings for a commission entry in camelCase fields, unlike the upper-case
 * beans beside it; even directProfit and time are Strings, so no numeric or date parsing happens
 * here.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 佣金中心
 */

public class ProfitDetailResInfo {
    private String proposer;
    private String recommendPerson;
    /**
     * Stored as text, so the caller must parse these values before sorting or summing them.
     */
    private String directProfit;
    private String time;

    public String getProposer() {
        return proposer;
    }

    public void setProposer(String proposer) {
        this.proposer = proposer;
    }

    public String getRecommendPerson() {
        return recommendPerson;
    }

    public void setRecommendPerson(String recommendPerson) {
        this.recommendPerson = recommendPerson;
    }

    public String getDirectProfit() {
        return directProfit;
    }

    public void setDirectProfit(String directProfit) {
        this.directProfit = directProfit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
