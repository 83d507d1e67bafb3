/*
 * Response whose ARRAYDATA is a nested ARRAYDATABean with no members. Beyond the inherited return
 * fields, it only records whether ARRAYDATA is present or null.
 */
package com.dratalia.times.bean.response;

import java.io.Serializable;

public class LaunchBean extends LogicResBean implements Serializable{
	private static final long serialVersionUID = 12914924889579l;

    public static class ARRAYDATABean {
    }

    private ARRAYDATABean ARRAYDATA;

    public ARRAYDATABean getARRAYDATA() {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ARRAYDATABean ARRAYDATA) {
        this.ARRAYDATA = ARRAYDATA;
    }
}
