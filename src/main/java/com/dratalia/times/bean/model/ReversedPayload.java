/*
 * Serializable holder of seven String values named first to seventh, each with a plain getter and
 * setter. The order of the accessors in the class body has no effect on behaviour.
 */
package com.dratalia.times.bean.model;

import java.io.Serializable;

public class ReversedPayload implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing a field changes it and makes instances serialized earlier unreadable.
     */
    private String first;

    private String second;

    private String third;

    private String fourth;

    /**
     * Same seven fields and accessors as SerialPayload, but neither type extends the other, so an
     * instance of one cannot be assigned to the other.
     */
    private String fifth;

    private String sixth;

    private String seventh;


    public String getSixth() {
        return sixth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public String getSeventh() {
        return seventh;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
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

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }


}
