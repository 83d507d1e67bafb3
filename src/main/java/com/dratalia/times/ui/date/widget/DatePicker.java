package com.dratalia.times.ui.date.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.GregorianCalendar;

/**
 * 日期选择控件：选中日期后回调 OnDateChangeListener，月份从 1 开始，len 为该月的天数。
 */
public class DatePicker extends android.widget.DatePicker implements android.widget.DatePicker.OnDateChangedListener {

	private OnDateChangeListener onDateChangeListener;

	public interface OnDateChangeListener {
		void onDateSet(int year, int monthOfYear, int dayOfMonth, int len);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDateChangeListener(OnDateChangeListener listener) {
		this.onDateChangeListener = listener;
		init(getYear(), getMonth(), getDayOfMonth(), this);
	}

	@Override
	public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (onDateChangeListener != null) {
			int len = new GregorianCalendar(year, monthOfYear, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			onDateChangeListener.onDateSet(year, monthOfYear + 1, dayOfMonth, len);
		}
	}
}
