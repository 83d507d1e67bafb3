/*
 * Android Parcelable holder of String values with plain getters and setters, so an instance can be
 * passed through a Parcel. writeToParcel emits LOANAPPLICATIONNO, RELATION, FULLNAME and CONTACTNO
 * in that order, and the Parcel constructor reads them back in the same order.
 */
package com.dratalia.times.bean.info;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    private String CONTACTNO;

    private String FULLNAME;

    private String LOANAPPLICATIONNO;

    private String PHONENO;

    private String RELATION;
    public String getCONTACTNO(){
        return CONTACTNO;
    }
    public void setCONTACTNO(String CONTACTNO){
        this.CONTACTNO=CONTACTNO;
    }
    public String getFULLNAME(){
        return FULLNAME;
    }
    public void setFULLNAME(String FULLNAME){
        this.FULLNAME=FULLNAME;
    }
    public String getLOANAPPLICATIONNO(){
        return LOANAPPLICATIONNO;
    }
    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO){
        this.LOANAPPLICATIONNO=LOANAPPLICATIONNO;
    }
    public String getPHONENO(){
        return PHONENO;
    }
    public void setPHONENO(String PHONENO){
        this.PHONENO=PHONENO;
    }
    public String getRELATION(){
        return RELATION;
    }
    public void setRELATION(String RELATION){
        this.RELATION=RELATION;
    }

    /**
     * Stores phone in CONTACTNO and name in FULLNAME; every other field stays null.
     */
    public ContactInfo(String name,String phone){
        this.CONTACTNO= phone;
        this.FULLNAME = name;
    }
    /**
     * Leaves every field null so the object can be filled through its setters.
     */
    public ContactInfo(){
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side without the other
     * shifts every value into the wrong field.
     */
    protected ContactInfo(Parcel in) {
        LOANAPPLICATIONNO = in.readString();
        RELATION = in.readString();
        FULLNAME = in.readString();
        CONTACTNO = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel only through a public static field with this exact
     * name.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable contract
            // expects.
            return new ContactInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(LOANAPPLICATIONNO);
        parcel.writeString(RELATION);
        parcel.writeString(FULLNAME);
        parcel.writeString(CONTACTNO);
    }
}
