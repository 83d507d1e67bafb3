package com.dratalia.times.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

/**
 * 俱乐部-活动详情
 */
public class ClubEventActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view_activity);
		initView();
	}

	private void initView() {
		setTopTitle("示例俱乐部活动详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
		}

	}
}
