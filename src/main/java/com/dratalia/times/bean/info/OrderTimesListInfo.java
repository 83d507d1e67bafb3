/*
 * Wraps a single list of TimesInfo under WORKTIMEARRAY, which is stored and returned by reference.
 */
package com.dratalia.times.bean.info;

import java.util.List;

public class OrderTimesListInfo {
	private List<TimesInfo> WORKTIMEARRAY;

	public List<TimesInfo> getWORKTIMEARRAY() {
		return WORKTIMEARRAY;
	}

	public void setWORKTIMEARRAY(List<TimesInfo> list) {
		this.WORKTIMEARRAY = list;
	}
}
