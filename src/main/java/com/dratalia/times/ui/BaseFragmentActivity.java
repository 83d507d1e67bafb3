/*
 * Provides the same shell as the plain base activity, for screens that host support-library
 * fragments. activity_base supplies a top bar, content area and loading overlay, and subclass
 * layouts are added into contentLayout, followed by a connectivity check.
 * BaseFragmentClickListener routes side-slot taps to top_left_onClick and top_right_onClick.
 * onCreate also builds a GoogleApiClient with the App Indexing API. Each onResume sets or clears
 * the keep-screen-on window flag from a stored preference, and a low-memory call or state restore
 * closes the screen and restarts at SplashActivity. A subclass must call super.onCreate before
 * setting its content, or contentLayout is still null.
 */
package com.dratalia.times.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.data.SharedPreferencesEnum;

public class BaseFragmentActivity extends FragmentActivity {
	private com.google.android.gms.common.api.GoogleApiClient client;
	protected RelativeLayout topBarView;
	protected RelativeLayout loadingView;
	protected LinearLayout loadingLayout; 
	protected RelativeLayout contentLayout;
	protected TextView titleTextView;
	protected TextView top_right_tv;
	protected ImageView top_left_iv;
	private static final String tag="BaseFragmentActivity";//输出信息标识
	protected RelativeLayout headViewLayout;
	protected RelativeLayout leftViewLayout;
	protected RelativeLayout rightViewLayout;

	/**
	 * 监听方法
	 */
	private View.OnClickListener viewClickListener = new BaseFragmentClickListener(this);

	/**
	 * Runs right after activity_base is installed; unlike the plain base activity it keeps no
	 * right image or separator line.
	 */
	private void initBaseView() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		topBarView = (RelativeLayout) findViewById(R.id.base_topbar);
		titleTextView = (TextView) topBarView.findViewById(R.id.base_top_title_tv);
		top_left_iv = (ImageView) topBarView.findViewById(R.id.base_top_left_iv);
		top_right_tv = (TextView) topBarView.findViewById(R.id.base_top_right_tv);
		leftViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_left_rl);
		leftViewLayout.setOnClickListener(viewClickListener);
		rightViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_right_rl);
		rightViewLayout.setOnClickListener(viewClickListener);
		headViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_title_rl);
		contentLayout = (RelativeLayout) findViewById(R.id.base_content_ll);
		loadingView = (RelativeLayout) findViewById(R.id.base_loading_view);
		loadingLayout = (LinearLayout) findViewById(R.id.base_loading_layout);

	}

	protected void top_left_onClick() {
		finish();
	}

	protected void top_right_onClick() {
	}

	protected void showLoadingView(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			// The overlay's first child must be an ImageView whose background is an
			// AnimationDrawable, or the casts throw.
			ImageView imageView = (ImageView) loadingView.getChildAt(0);
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView
					.getBackground();
			animationDrawable.start();
		}
	}

	
	private void setTopView(RelativeLayout viewGroup, View view,
			ViewGroup.LayoutParams params) {
		viewGroup.removeAllViews();
		if (params == null) {
			viewGroup.addView(view);
		} else {
			viewGroup.addView(view, params);
		}

	}

	protected void setTopTitle(String title) {
		titleTextView.setText(title);
	}

	protected void setLeftView(View view) {
		setLeftView(view, null);
	}

	protected void setLeftView(View view, ViewGroup.LayoutParams params) {
		setTopView(leftViewLayout, view, params);
	}

	protected void setRightView(View view) {
		setRightView(view, null);
	}

	protected void setRightView(View view, ViewGroup.LayoutParams params) {
		setTopView(rightViewLayout, view, params);
	}

	protected void setHeadView(View view, ViewGroup.LayoutParams params) {
		setTopView(headViewLayout, view, params);
	}

	protected void setHeadView(View view) {
		setHeadView(view, null);
	}

	protected void hideTopView() {
		topBarView.setVisibility(View.GONE);
	}
	
	protected void hasNoNetwork(){
		
	}
	/**
	 * No active network, or one that is neither connected nor connecting, triggers the
	 * hasNoNetwork hook, which is empty by default.
	 */
	protected void initConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            hasNoNetwork();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes to the superclass because this class's setContentView overloads add into
		// contentLayout, which is found only afterwards.
		super.setContentView(R.layout.activity_base);
		initBaseView();
		/** just for android app indexing **/
        client = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.appindexing.AppIndex.API).build();
	}

	@Override
	public void setContentView(View view) {
		// Without params the view gets contentLayout's default layout params, wrap content in both
		// directions, unlike the overload that takes params.
		contentLayout.addView(view);
		initConnectivity();
	}

	@Override
	public void setContentView(int layoutResID) {

		// With a null root, the XML root's own layout params are not kept.
		setContentView(View.inflate(this, layoutResID, null));
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentLayout.addView(view, params);
		initConnectivity();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(tag,"------>onResume()"+"-"+this.getClass().getSimpleName());
		// Defaults to true, so the screen stays on unless the INIT preferences store false under
		// this key.
		boolean isScreenAllwaysOn = SharedPreferencesController.getPreferences(SharedPreferencesEnum.INIT).getBoolean("isScreenAllwaysOnStatus", true);
		if(isScreenAllwaysOn){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else{
			// The mask covers only FLAG_KEEP_SCREEN_ON, so this call clears that flag and leaves
			// FLAG_ALLOW_LOCK_WHILE_SCREEN_ON untouched.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 如果当前页面被意外销毁，要转到splash页面
	 */
	private void toSplashActivity(){
		// Finishing first removes this screen; the splash is then started fresh from the
		// application context.
		finish();
		startActivity(new Intent(getApplicationContext(),SplashActivity.class));
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d(tag, "------>onLowMemory()-"+this.getClass().getSimpleName());
		toSplashActivity();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.d(tag, "------>onRestoreInstanceState()-"+this.getClass().getSimpleName());
		toSplashActivity();
	}

}
