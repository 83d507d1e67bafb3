/*
 * Plain holder of four String values, first to fourth, each with a getter and setter.
 */
package com.dratalia.times.bean.model;

/**
 * Unlike the two payload classes this one does not implement Serializable, so writing an instance
 * with ObjectOutputStream throws NotSerializableException.
 */
public class StringRecord {

    private String first;

    private String second;

    private String third;

    private String fourth;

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

    public String getFourth() {
        return fourth;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
