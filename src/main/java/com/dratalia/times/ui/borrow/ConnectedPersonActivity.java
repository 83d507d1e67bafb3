/*
 * Shows the related-person form and shows or hides the six_and_seven section according to the
 * boolean isBoss extra. The top-right title-bar text is turned into a next button that opens
 * LoanInfoActivity.
 */
package com.dratalia.times.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

public class ConnectedPersonActivity extends BaseActivity implements View.OnClickListener {
	private TextView base_top_right_tv;
	private LinearLayout six_and_seven;
	private Boolean isBoss;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connected_person_activity);
		initView();
		initDate();
	}

	private void initDate() {
		// A missing extra defaults to true, so the section stays visible unless the caller sends
		// false. JobInfoActivity sends false for any hire type other than the literal 自雇.
		isBoss = getIntent().getBooleanExtra("isBoss", true);
		if (isBoss) {
			six_and_seven.setVisibility(View.VISIBLE);
		} else {
			six_and_seven.setVisibility(View.GONE);
		}
	}

	private void initView() {
		setTopTitle("关联人填写");
		six_and_seven = (LinearLayout) findViewById(R.id.six_and_seven);
		base_top_right_tv = (TextView) findViewById(R.id.base_top_right_tv);
		base_top_right_tv.setText(getResources().getString(R.string.next));
		base_top_right_tv.setVisibility(View.VISIBLE);
		base_top_right_tv.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_top_right_tv:
				startActivity(new Intent(this, LoanInfoActivity.class));
				break;
		}
	}
}
