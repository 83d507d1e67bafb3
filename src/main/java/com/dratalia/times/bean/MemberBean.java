package com.dratalia.times.bean;

/**
 * 列表中的一个成员（联系人、团队成员），按名字分组
 */
public class MemberBean {
	private String name;

	public MemberBean(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
