/*
 * Request payload that adds a single WorkInfo, held as ARRAYDATA, to the fields of
 * CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.WorkInfo;

/**
 * 工作信息
 */
public class WorkInfoRequestBean extends CommonRequestBean{
	
	private WorkInfo ARRAYDATA;

	public WorkInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(WorkInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
        
}
