/*
 * Holds one page of results: a list of RepaymentHistoryResInfo records plus page counters, some
 * stored as ints and some as Strings.
 */
package com.dratalia.times.bean.info;

import java.util.List;

public class LoanHistoryResInfo {
	/**
	 * CURRPAGE, TOTALNUM and TOTALPAGE are primitive ints, so if they are never set they read as 0
	 * rather than null.
	 */
	private int CURRPAGE;
	private String CURRPAGEROW;
	private String LASTPAGE;
	private List<RepaymentHistoryResInfo> RECORDINFOENTITY;
	private int TOTALNUM;
	private int TOTALPAGE;
	public int getCURRPAGE() {
		return CURRPAGE;
	}
	public String getCURRPAGEROW() {
		return CURRPAGEROW;
	}
	public String getLASTPAGE() {
		return LASTPAGE;
	}
	public List<RepaymentHistoryResInfo> getRECORDINFOENTITY() {
		return RECORDINFOENTITY;
	}
	public int getTOTALNUM() {
		return TOTALNUM;
	}
	public int getTOTALPAGE() {
		return TOTALPAGE;
	}
	public void setCURRPAGE(int value) {
		this.CURRPAGE = value;
	}
	public void setCURRPAGEROW(String value) {
		this.CURRPAGEROW = value;
	}
	public void setLASTPAGE(String value) {
		this.LASTPAGE = value;
	}
	/**
	 * The list reference is stored as passed, with no copy, so later changes to the caller's list
	 * show through the getter.
	 */
	public void setRECORDINFOENTITY(List<RepaymentHistoryResInfo> list) {
		this.RECORDINFOENTITY = list;
	}
	public void setTOTALNUM(int value) {
		this.TOTALNUM = value;
	}
	public void setTOTALPAGE(int value) {
		this.TOTALPAGE = value;
	}
	
}
