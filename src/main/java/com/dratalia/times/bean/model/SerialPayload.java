/*
 * Serializable holder of seven String values named first to seventh, each with a plain getter and
 * setter that stores and returns its value unchanged.
 */
package com.dratalia.times.bean.model;

import java.io.Serializable;

public class SerialPayload implements Serializable {

    /**
     * With no declared serialVersionUID, Java derives one from the class shape, so any field
     * change makes instances serialized earlier fail to deserialize.
     */
    private String first;

    private String second;

    private String third;

    private String fourth;

    /**
     * Matches ReversedPayload field for field, yet the two are unrelated types, and Java
     * deserialization will not turn a stream of one into the other.
     */
    private String fifth;

    private String sixth;

    private String seventh;


    public String getSeventh() {
        return seventh;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public String getSixth() {
        return sixth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
