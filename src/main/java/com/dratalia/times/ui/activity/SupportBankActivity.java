package com.dratalia.times.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

/**
 * 支持的银行列表
 */
public class SupportBankActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_bank_activity);
		setTopTitle("支持银行");
		ListView support_bank_lv = (ListView) findViewById(R.id.support_bank_lv);
		support_bank_lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.support_bank)));
	}
}
