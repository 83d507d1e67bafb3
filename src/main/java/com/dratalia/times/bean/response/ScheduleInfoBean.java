/*
 * A LogicResBean that adds a list of HandleScheduleInfo items under ARRAYDATA. The list is stored
 * and returned by reference and may be null.
 */
package com.dratalia.times.bean.response;

import com.dratalia.times.bean.info.HandleScheduleInfo;

import java.io.Serializable;
import java.util.List;

public class ScheduleInfoBean extends LogicResBean implements Serializable {

    private static final long serialVersionUID = 12914966846599L;
    private List<HandleScheduleInfo> ARRAYDATA;

    /**
     * Static accessor that returns the serialization id as a plain value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<HandleScheduleInfo> getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(List<HandleScheduleInfo> ARRAYDATA) {
        this.ARRAYDATA = ARRAYDATA;
    }


}
