package com.dratalia.times.bean.info;

/**
 * 银行卡实体信息
 */

public class BankInfo {

}
