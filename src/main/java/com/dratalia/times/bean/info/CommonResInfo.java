package com.dratalia.times.bean.info;

/**
 * 通用返回参数
 */

public class CommonResInfo {

}
