/*
 * Carries one user's loan account reply: account number, balance, due date and term counters as
 * strings, plus a repayment history list and a repayment plan list, with a return code and
 * message. Setters store each value as given, with no parsing, checks or copying, and any field
 * left unset reads back as null.
 */
package com.dratalia.times.bean.info;

import java.util.List;

/**
 * 用户借款信息实体类
 */
public class UserLoanResInfo
{

	private String ACCOUNTNO;

	/**
	 * Held as text, so callers must parse it before doing arithmetic or comparisons, and a missing
	 * value reads as null.
	 */
	private String BALANCE;

	private String CURPAYDATE; // 应还日期

	private String CURTERM; // 还款期数

	private String LOANTERM; // 总期数
	
	private List<RepaymentHistoryResInfo> RECORDINFOENTITY;
    
	private String RETURNTYPE;  

	private List<RepaymentPlanResInfo> SCHEDULEINFOENTITY;

	private String retCode; // 返回码

	private String retMsg; // 返回信息
	
	

	public String getACCOUNTNO()
	{
		return ACCOUNTNO;
	}

	public String getBALANCE()
	{
		return BALANCE;
	}

	public String getCURPAYDATE()
	{
		return CURPAYDATE;
	}

	public String getCURTERM()
	{
		return CURTERM;
	}

	public String getLOANTERM()
	{
		return LOANTERM;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean; the plan
	 * list getter below behaves the same way.
	 */
	public List<RepaymentHistoryResInfo> getRECORDINFOENTITY()
	{
		return RECORDINFOENTITY;
	}

	public String getRETURNTYPE()
	{
		return RETURNTYPE;
	}

	public String getRetCode()
	{
		return retCode;
	}

	public String getRetMsg()
	{
		return retMsg;
	}

	public List<RepaymentPlanResInfo> getSCHEDULEINFOENTITY()
	{
		return SCHEDULEINFOENTITY;
	}

	public void setACCOUNTNO(String aCCOUNTNO)
	{
		ACCOUNTNO = aCCOUNTNO;
	}

	public void setBALANCE(String bALANCE)
	{
		BALANCE = bALANCE;
	}

	public void setCURPAYDATE(String cURPAYDATE)
	{
		CURPAYDATE = cURPAYDATE;
	}

	public void setCURTERM(String cURTERM)
	{
		CURTERM = cURTERM;
	}

	public void setLOANTERM(String lOANTERM)
	{
		LOANTERM = lOANTERM;
	}

	public void setRECORDINFOENTITY(List<RepaymentHistoryResInfo> rECORDINFOENTITY)
	{
		RECORDINFOENTITY = rECORDINFOENTITY;
	}

	public void setRETURNTYPE(String rETURNTYPE)
	{
		RETURNTYPE = rETURNTYPE;
	}

	public void setRetCode(String retCode)
	{
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg)
	{
		this.retMsg = retMsg;
	}

	public void setSCHEDULEINFOENTITY(List<RepaymentPlanResInfo> sCHEDULEINFOENTITY)
	{
		SCHEDULEINFOENTITY = sCHEDULEINFOENTITY;
	}

}
