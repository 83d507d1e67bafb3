/*
 * Response with one OrderTimesListInfo as ARRAYDATA.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.OrderTimesListInfo;

import java.io.Serializable;

public class OrderTimesResBean extends LogicResBean implements Serializable {
	/**
	 * Changing this value makes streams written with the old value fail with InvalidClassException
	 * when read back.
	 */
	private static final long serialVersionUID = 1294924776554l;
    private OrderTimesListInfo ARRAYDATA;

    public OrderTimesListInfo getARRAYDATA() {
		return ARRAYDATA;
	}

	public void setARRAYDATA(OrderTimesListInfo aRRAYDATA) {
		ARRAYDATA = aRRAYDATA;
	}
    
}
