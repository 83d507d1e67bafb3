/*
 * Offers five theme background images. Tapping one closes the screen and returns a result code
 * that tells the calling activity which image was picked. initView makes this activity the click
 * listener of all five image views, and onClick maps the clicked view's id to a code.
 */
package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;

public class ReplaceBgActivity extends BaseActivity implements View.OnClickListener {

	private ImageView dratalia_bg, dratalia_bg_1, dratalia_bg_2, dratalia_bg_3, dratalia_bg_4;
	
	private void initView() {
		setTopTitle("更换主题背景");
		
		dratalia_bg = (ImageView)findViewById(R.id.dratalia_bg);
		dratalia_bg_1 = (ImageView)findViewById(R.id.dratalia_bg_1);
		dratalia_bg_2 = (ImageView)findViewById(R.id.dratalia_bg_2);
		dratalia_bg_3 = (ImageView)findViewById(R.id.dratalia_bg_3);
		dratalia_bg_4 = (ImageView)findViewById(R.id.dratalia_bg_4);
		
		dratalia_bg.setOnClickListener(this);
		dratalia_bg_1.setOnClickListener(this);
		dratalia_bg_2.setOnClickListener(this);
		dratalia_bg_3.setOnClickListener(this);
		dratalia_bg_4.setOnClickListener(this);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.replace_bg_activity);
		
		initView();
	}

	@Override
	public void onClick(View source) {
		// The intent carries no extras, so the caller can tell the choices apart only by the
		// result code.
		Intent intent = new Intent();
		switch (source.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
			
		case R.id.dratalia_bg:
			// Result codes 16 to 20 match dratalia_bg through dratalia_bg_4 in order. The caller must
			// use the same numbers to tell them apart.
			setResult(16, intent);
			finish();
			break;
			
		case R.id.dratalia_bg_1:
			setResult(17, intent);
			finish();
			break;
			
		case R.id.dratalia_bg_2:
			setResult(18, intent);
			finish();
			break;
			
		case R.id.dratalia_bg_3:
			setResult(19, intent);
			finish();
			break;
			
		case R.id.dratalia_bg_4:
			setResult(20, intent);
			finish();
			break;

		// Clicks from any other view are ignored, and the screen stays open.
		default:
			break;
		}
	}

}
