/*
 * Collects loan details with four fields: interest rate, loan use, loan term and business type.
 * Each field opens a bottom popup list that is rebuilt from its string-array resource on every
 * tap. The rebuild also sets the shared items array, which the field's listener indexes to copy
 * the chosen row back into its TextView.
 */
package com.dratalia.times.ui.borrow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.popup.JobTypePopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoanInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-private so the four select listeners can set their text directly.
	 */
	TextView interest_rate_tv, loan_use_tv, loan_limit_time_tv, business_type_tv;
	private JobTypePopWindow interestRatePopupWindow, loanUsePopupWindow, loanLimitTimePopupWindow;
	private JobTypePopWindow loanTypePopupWindow;

	private List<String> list = new ArrayList<>();
	/**
	 * Shared by all four popups; it holds whichever array was loaded last.
	 */
	String[] items;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_info_activity);
		initView();
	}

	private void initInterestRatePopupWindow() {
		items = getResources().getStringArray(R.array.interest_rate_type);
		list = Arrays.asList(items);
		interestRatePopupWindow = new JobTypePopWindow(this, list);
		interestRatePopupWindow.setOnItemClickListener(new InterestRateSelectListener(this));
	}

	private void initLoanUsePopupWindow() {
		items = getResources().getStringArray(R.array.loan_use_type);
		list = Arrays.asList(items);
		loanUsePopupWindow = new JobTypePopWindow(this, list);
		loanUsePopupWindow.setOnItemClickListener(new LoanUseSelectListener(this));
	}

	private void initLoanLimitTimePopupWindow() {
		items = getResources().getStringArray(R.array.loan_use_limit_time);
		list = Arrays.asList(items);
		loanLimitTimePopupWindow = new JobTypePopWindow(this, list);
		loanLimitTimePopupWindow.setOnItemClickListener(new LoanLimitTimeSelectListener(this));
	}

	/**
	 * The loan_type array and LoanTypeSelectListener fill business_type_tv, the business-type
	 * field.
	 */
	private void initLoanTypePopupWindow() {
		items = getResources().getStringArray(R.array.loan_type);
		list = Arrays.asList(items);
		loanTypePopupWindow = new JobTypePopWindow(this, list);
		loanTypePopupWindow.setOnItemClickListener(new LoanTypeSelectListener(this));
	}

	/**
	 * Sets the title and routes clicks from the four fields to onClick; the layout must contain
	 * all four ids.
	 */
	private void initView() {
		setTopTitle("贷款信息");
		interest_rate_tv = (TextView) findViewById(R.id.interest_rate_tv);
		loan_use_tv = (TextView) findViewById(R.id.loan_use_tv);
		loan_limit_time_tv = (TextView) findViewById(R.id.loan_limit_time_tv);
		business_type_tv = (TextView) findViewById(R.id.business_type_tv);
		interest_rate_tv.setOnClickListener(this);
		loan_use_tv.setOnClickListener(this);
		loan_limit_time_tv.setOnClickListener(this);
		business_type_tv.setOnClickListener(this);
	}

	/**
	 * The case order differs from the field order but has no effect, since each case ends in
	 * break. Each case runs its init before showing, so the listener's position maps into the
	 * right array. Example: tap loan term, pick row 0, and loan_limit_time_tv receives
	 * loan_use_limit_time[0].
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.interest_rate_tv:
				initInterestRatePopupWindow();
				interestRatePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.loan_use_tv:
				initLoanUsePopupWindow();
				loanUsePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.business_type_tv:
		/*业务品种*/
				initLoanTypePopupWindow();
				loanTypePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.loan_limit_time_tv:
				initLoanLimitTimePopupWindow();
				loanLimitTimePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
		}
	}
}
