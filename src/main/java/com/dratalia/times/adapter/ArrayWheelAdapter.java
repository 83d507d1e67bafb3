package com.dratalia.times.adapter;

import android.content.Context;

/**
 * 滚轮的字符串数组数据源
 */
public class ArrayWheelAdapter {
	private String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return index >= 0 && index < items.length ? items[index] : "";
	}
}
