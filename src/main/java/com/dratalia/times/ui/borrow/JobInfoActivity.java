/*
 * Collects job details through three fields. Each field opens a freshly built bottom popup, and a
 * listener copies the chosen row back into the field by reading the shared items array. The next
 * button opens ConnectedPersonActivity and passes isBoss. isBoss is true only when the hire-type
 * field's trimmed text is exactly 自雇, so that screen shows its extra section only for this hire
 * type.
 */
package com.dratalia.times.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作信息填写
 *
 */
public class JobInfoActivity extends BaseActivity implements View.OnClickListener {
	TextView company_property_tv, job_type_tv, hire_type_tv;
	private JobTypePopWindow companyPropertyPopupWindow, jobTypePopupWindow, hireTypePopupWindow;
	private TextView job_info_next;
	private List<String> list = new ArrayList<>();
	/**
	 * Array of the popup built last; the listeners read items[position], so each init must run
	 * before its popup is shown.
	 */
	String[] items;
	/**
	 * Hire-type text captured at the moment next is tapped.
	 */
	private String hire_type;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_info_activity);
		initView();
	}

	private void initCompanyPropertyPopupWindow() {
		items = getResources().getStringArray(R.array.company_property);
		list = Arrays.asList(items);
		companyPropertyPopupWindow = new JobTypePopWindow(this, list);
		companyPropertyPopupWindow.setOnItemClickListener(new CompanyPropertySelectListener(this));
	}

	private void initJobTypePopupWindow() {
		items = getResources().getStringArray(R.array.job_type);
		list = Arrays.asList(items);
		jobTypePopupWindow = new JobTypePopWindow(this, list);
		jobTypePopupWindow.setOnItemClickListener(new JobTypeSelectListener(this));
	}

	private void initHireTypePopupWindow() {
		items = getResources().getStringArray(R.array.hire_type);
		list = Arrays.asList(items);
		hireTypePopupWindow = new JobTypePopWindow(this, list);
		hireTypePopupWindow.setOnItemClickListener(new HireTypeSelectListener(this));
	}

	/**
	 * Sets the title and routes clicks from the three pickers and the next button to onClick.
	 */
	private void
	initView() {
		setTopTitle("工作信息");
		company_property_tv = (TextView) findViewById(R.id.company_property_tv);
		job_type_tv = (TextView) findViewById(R.id.job_type_tv);
		hire_type_tv = (TextView) findViewById(R.id.hire_type_tv);
		job_info_next = (TextView) findViewById(R.id.job_info_next);
		company_property_tv.setOnClickListener(this);
		job_type_tv.setOnClickListener(this);
		hire_type_tv.setOnClickListener(this);
		job_info_next.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.company_property_tv:
				initCompanyPropertyPopupWindow();
				companyPropertyPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.job_type_tv:
				initJobTypePopupWindow();
				jobTypePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.hire_type_tv:
				initHireTypePopupWindow();
				hireTypePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.job_info_next:
				Intent intent = new Intent();
				intent.setClass(this, ConnectedPersonActivity.class);
				// Reads the field's current text rather than a stored selection, so an untouched
				// field yields whatever text the layout gave it. Surrounding spaces are trimmed
				// before the comparison.
				hire_type = hire_type_tv.getText().toString().trim();
				Logger.log(JobInfoActivity.class, "hire_type----+" + hire_type);
				// Exact string match: any other text, including an empty field, sends false.
				if (hire_type != null && hire_type.equals("自雇")) {
					intent.putExtra("isBoss", true);
				} else {
					intent.putExtra("isBoss", false);
				}
				startActivity(intent);
				break;
		}
	}
}
