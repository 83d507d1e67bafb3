/*
 * Holds a user's token, alias, name and number as strings that setters replace as given; unset
 * fields read as null.
 */
package com.dratalia.times.bean.info;

/**
 * 用户属性对象，包含用户姓名和个人代码
 */
public class UserResInfo
{
	private String TOKEN;

	private String USERALIAS;

	private String USERNAME;

	private String USERNO;

	/**
	 * Bean introspection keeps all-capital property names such as TOKEN unchanged.
	 */
	public String getTOKEN()
	{
		return TOKEN;
	}

	public String getUSERALIAS()
	{
		return USERALIAS;
	}

	public String getUSERNAME()
	{
		return USERNAME;
	}

	public String getUSERNO()
	{
		return USERNO;
	}

	public void setTOKEN(String tOKEN)
	{
		TOKEN = tOKEN;
	}

	public void setUSERALIAS(String uSERALIAS)
	{
		USERALIAS = uSERALIAS;
	}

	public void setUSERNAME(String uSERNAME)
	{
		USERNAME = uSERNAME;
	}

	public void setUSERNO(String uSERNO)
	{
		USERNO = uSERNO;
	}

}
