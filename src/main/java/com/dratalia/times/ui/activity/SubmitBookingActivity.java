/*
 * Confirmation page for a submitted booking. It fills its text views from values stored in
 * PreferenceUtil under fixed keys, and its confirm button returns to MainActivity. onCreate must
 * call initView before initData and initListener, because both use the views that initView looks
 * up.
 */
package com.dratalia.times.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.util.PreferenceUtil;

/**
 * 提交预约成功
 */
public class SubmitBookingActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView booking_number_tv, bank_name_tv, person_id_tv,
			phone_number_tv, booking_day_tv, booking_time_tv,booking_type_tv;
	private Button make_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_booking_activity);

		initView();
		initData();
		initListener();

	}

	private void initListener() {

		make_sure.setOnClickListener(this);

	}

	private void initView() {
		setTopTitle("业务预约");

		booking_number_tv = (TextView) findViewById(R.id.booking_number_tv);
		bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);
		person_id_tv = (TextView) findViewById(R.id.person_id_tv);
		phone_number_tv = (TextView) findViewById(R.id.phone_number_tv);
		booking_day_tv = (TextView) findViewById(R.id.booking_day_tv);
		booking_time_tv = (TextView) findViewById(R.id.booking_time_tv);
		booking_type_tv = (TextView) findViewById(R.id.booking_type_tv);
		
	
		make_sure = (Button) findViewById(R.id.make_sure);

	}

	private void initData() {

		// 获取预约的编号
		booking_number_tv.setText(PreferenceUtil.getString2("confirm_booking_number",
				""));
		bank_name_tv.setText(PreferenceUtil.getString2("brancebank", ""));
		person_id_tv.setText(PreferenceUtil.getString2("cardid", ""));
		phone_number_tv.setText(PreferenceUtil.getString2("mobile", ""));
		booking_day_tv.setText(PreferenceUtil.getString2("confirm_booking_day",
				""));
		booking_time_tv.setText(PreferenceUtil.getString2(
				"confirm_booking_time", ""));
		String businesstype = PreferenceUtil
				.getString2("businesstype", "");
		
		// The business type is shown as stored, with no mapping to another label.
		booking_type_tv.setText(businesstype+"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.make_sure:

			// The page is opened through BaseActivity's toActivity, and finish then removes this
			// confirmation page.
			toActivity(SubmitBookingActivity.this, MainActivity.class, null);
			finish();

			break;

		// Clicks from other views are ignored.
		default:
			break;
		}
	}

}
