/*
 * Empty public class with no fields or methods, so an instance carries no state.
 */
package com.dratalia.times.bean;

public class LogicBean {
}
