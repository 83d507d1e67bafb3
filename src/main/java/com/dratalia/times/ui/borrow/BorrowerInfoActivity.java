/*
 * Collects the borrower's personal details through seven tappable text fields. Tapping a field
 * opens a JobTypePopWindow list, anchored to the bottom of the screen and centred horizontally.
 * onClick first rebuilds that field's popup from a string-array resource, which also stores the
 * array in the shared items field, and only then shows it. When a row is picked, a small listener
 * class in this package copies items[position] into the matching TextView. The next button opens
 * JobInfoActivity.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 借款人信息
 *
 */
public class BorrowerInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-private so the select listeners in this package can write the chosen text straight
	 * into these views; borrower_next_but is a TextView that acts as the next button.
	 */
	TextView education_tv, marital_status_tv, degree_tv, dwelling_condition_tv;
	TextView children_tv, house_tv, register_house_tv, borrower_next_but;
	/**
	 * One popup per field; each is replaced by a new instance every time its field is tapped, so a
	 * field's earlier popup is never reused.
	 */
	private JobTypePopWindow educationPopupWindow, maritalStatusPopWindow, degreePopupWindow;
	private JobTypePopWindow dwellingConditionPopupWindow, childrenPopupWindow, housePopupWindow;
	private JobTypePopWindow registerHousePopupWindow;

	/**
	 * Arrays.asList wraps the array as a fixed-size list view.
	 */
	private List<String> list = new ArrayList<>();
	/**
	 * Holds the array of the popup built most recently. Listeners index it with the clicked
	 * position, so it must belong to the popup currently on screen. Example: tap education, pick
	 * row 2, and education_tv receives all_education[2].
	 */
	String[] items;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borrower_info_activity);
		initView();
	}

	/**
	 * Despite its generic name, this method builds only the education popup from
	 * R.array.all_education.
	 */
	private void initPopWindow() {
		items = getResources().getStringArray(R.array.all_education);
		list = Arrays.asList(items);
		educationPopupWindow = new JobTypePopWindow(this, list);
		educationPopupWindow.setOnItemClickListener(new EducationSelectListener(this));
	}

	private void initDegreePopWindow() {
		items = getResources().getStringArray(R.array.degree_list);
		list = Arrays.asList(items);
		degreePopupWindow = new JobTypePopWindow(this, list);
		degreePopupWindow.setOnItemClickListener(new DegreeSelectListener(this));
	}

	private void initMaritalPopWindow() {
		items = getResources().getStringArray(R.array.marital_status);
		list = Arrays.asList(items);
		maritalStatusPopWindow = new JobTypePopWindow(this, list);
		maritalStatusPopWindow.setOnItemClickListener(new MaritalStatusSelectListener(this));
	}

	private void initDwellingConditionPopupWindow() {
		items = getResources().getStringArray(R.array.dwell_condition_list);
		list = Arrays.asList(items);
		dwellingConditionPopupWindow = new JobTypePopWindow(this, list);
		dwellingConditionPopupWindow.setOnItemClickListener(
				new DwellingConditionSelectListener(this));
	}

	/**
	 * The children and house popups share the has_or_none array, so both show the same options and
	 * differ only in which TextView their listener fills.
	 */
	private void initChildrenPopupWindow() {
		items = getResources().getStringArray(R.array.has_or_none);
		list = Arrays.asList(items);
		childrenPopupWindow = new JobTypePopWindow(this, list);
		childrenPopupWindow.setOnItemClickListener(new ChildrenSelectListener(this));
	}

	private void initHousePopupWindow() {
		items = getResources().getStringArray(R.array.has_or_none);
		list = Arrays.asList(items);
		housePopupWindow = new JobTypePopWindow(this, list);
		housePopupWindow.setOnItemClickListener(new HouseSelectListener(this));
	}

	private void initRegisterHousePopupWindow() {
		items = getResources().getStringArray(R.array.yes_or_no);
		list = Arrays.asList(items);
		registerHousePopupWindow = new JobTypePopWindow(this, list);
		registerHousePopupWindow.setOnItemClickListener(new RegisterHouseSelectListener(this));
	}

	/**
	 * Looks up the eight views and sends all their clicks to this activity's onClick. An id
	 * missing from borrower_info_activity would leave a null field, which then fails at
	 * setOnClickListener.
	 */
	private void initView() {
		setTopTitle("借款人信息");
		education_tv = (TextView) findViewById(R.id.education_tv);
		marital_status_tv = (TextView) findViewById(R.id.marital_status_tv);
		degree_tv = (TextView) findViewById(R.id.degree_tv);
		dwelling_condition_tv = (TextView) findViewById(R.id.dwelling_condition_tv);
		children_tv = (TextView) findViewById(R.id.children_tv);
		house_tv = (TextView) findViewById(R.id.house_tv);
		register_house_tv = (TextView) findViewById(R.id.register_house_tv);
		borrower_next_but = (TextView) findViewById(R.id.borrower_next_but);
		education_tv.setOnClickListener(this);
		marital_status_tv.setOnClickListener(this);
		degree_tv.setOnClickListener(this);
		dwelling_condition_tv.setOnClickListener(this);
		children_tv.setOnClickListener(this);
		house_tv.setOnClickListener(this);
		register_house_tv.setOnClickListener(this);
		borrower_next_but.setOnClickListener(this);
	}

	/**
	 * Each popup case runs its init method before it shows. The init resets items to that popup's
	 * array, which keeps the listener's index pointing at the right text. On the first tap the
	 * popup field is still null, so showing it without the init would throw.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.education_tv:
				initPopWindow();
				educationPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.degree_tv:
				initDegreePopWindow();
				degreePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.marital_status_tv:
				initMaritalPopWindow();
				maritalStatusPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.dwelling_condition_tv:
				initDwellingConditionPopupWindow();
				dwellingConditionPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.children_tv:
				initChildrenPopupWindow();
				childrenPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.house_tv:
				initHousePopupWindow();
				housePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.register_house_tv:
				initRegisterHousePopupWindow();
				registerHousePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.borrower_next_but:
				// Starts the job step without putting any of the chosen values into the Intent.
				startActivity(new Intent(this, JobInfoActivity.class));
				break;
		}
	}
}
