/*
 * Holds one contact as a name and a phone number and lets it travel between Android components
 * through Parcel. The Creator rebuilds an instance by reading the two strings in the same order
 * that writeToParcel writes them, and equals and hashCode compare instances by both fields.
 */
package com.dratalia.times.bean.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通讯录
 */

public class PhoneInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR by name to unparcel single PhoneInfo objects and arrays
     * of them.
     */
    public static final Parcelable.Creator<PhoneInfo> CREATOR = new Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel source) {
            return new PhoneInfo(source);
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };
    private String name;           //联系人姓名
    private String phoneNum;       //手机号码

    /**
     * Reads name and then phoneNum; writeToParcel must keep this same order or the two fields
     * swap.
     */
    protected PhoneInfo(Parcel source) {
        name = source.readString();
        phoneNum = source.readString();
    }

    public PhoneInfo(String name, String phoneNum) {
        this.name = name;
        this.phoneNum = phoneNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Both name and phoneNum must be non-null here, since equals is called on them directly.
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if (null != obj) {
            // Requires the exact class, so a subclass instance never equals a plain PhoneInfo.
            if (getClass() == obj.getClass()) {
                PhoneInfo info = (PhoneInfo) obj;
                equals = name.equals(info.name) && phoneNum.equals(info.phoneNum);
            }
        }

        return equals;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as name.hashCode() * 31 + phoneNum.hashCode(); for name "a" (97) and
        // phoneNum "1" (49) that gives 3007 + 49 = 3056.
        int result = name.hashCode();
        return result * 31 + phoneNum.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNum);
    }
}
