package com.dratalia.times.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

/**
 * 俱乐部-广告位界面
 */
public class ClubBannerActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_banner_activity);
		initView();
	}
	
	private void initView() {
		setTopTitle("广告位");		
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
