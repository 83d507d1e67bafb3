/*
 * Serves as the entry screen and picks between a one-time intro and a short splash. onCreate
 * registers the screen with AppManager and reads the introduce_first flag. On first launch it
 * shows a four-page image pager whose enter button leads to UserLoginActivity, then stores false,
 * so every later launch shows the single splash image and posts SplashDelayTask after one second.
 * checkAppVersion posts a DES-encrypted JSON version request to the server and hands the reply to
 * ApkUpdateCallback, while an offline device goes straight to login. onDestroy removes the screen
 * from AppManager.
 */
package com.dratalia.times.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dratalia.times.R;
import com.dratalia.times.adapter.SplashPagerAdapter;
import com.dratalia.times.bean.info.ApkUpadateInfo;
import com.dratalia.times.bean.request.ApkUpadateResquestBean;
import com.dratalia.times.ui.login.UserLoginActivity;
import com.dratalia.times.ui.login.UserRegisterActivity;
import com.dratalia.times.ui.util.AppManager;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class SplashActivity extends Activity implements View.OnClickListener {
	private ViewPager viewPager;
	private ImageView splashImageView;
	TextView enterButton;
	int pageIndex;
	String pendingMessage;
	boolean introShown;
	int[] splashImages = { R.mipmap.splash_01, R.mipmap.splash_02,
			R.mipmap.splash_03, R.mipmap.splash_04 };
	private Handler delayHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.splash_enter:
			goToLogin();
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the login screen with message passed as the EXTRA_UPDATE_URL extra and finishes the
	 * splash, so back does not return here.
	 */
	final void showUpdateDialog(String message) {
		Intent i = new Intent();
		i.setClass(SplashActivity.this, UserLoginActivity.class);
		i.putExtra(CachePaths.EXTRA_UPDATE_URL, message);
		startActivity(i);
		finish();
	}

	/**
	 * 根据SP判断分支
	 */
	private void initSplashView() {
		// Default true means a fresh install, with nothing stored, gets the intro.
		boolean introduce_first = PreferenceUtil.getBoolean2(
				"introduce_first", true);
		Logger.log(SplashActivity.class, "---从sp读取---" + introduce_first);
		if (introduce_first) {
			setContentView(R.layout.activity_splash_firstlaunch);
			initViews(introduce_first);
			setupIntroPages();

			// Written only after the intro views are built, so the intro shows once; the next
			// launch reads false and takes the else branch.
			PreferenceUtil.putData("introduce_first", false);
			Logger.log(SplashActivity.class, "---第一次登陆后--修改-"
					+ PreferenceUtil.getBoolean2("introduce_first", true));
		} else {
			setContentView(R.layout.activity_splash);
			initViews(introduce_first);
		}
	}

	private void initViews(boolean is_first_launch) {
		if (is_first_launch) {
			viewPager = (ViewPager) findViewById(R.id.splash_viewpager);
			enterButton = (TextView) findViewById(R.id.splash_enter);
			enterButton.setVisibility(View.VISIBLE);
			enterButton.setOnClickListener(this);
		} else {
			splashImageView = (ImageView) findViewById(R.id.splash_iv);
			delayHandler = new Handler();
			// One-second delay; the task receives this activity and runs on the main thread's
			// looper, since the Handler is created here during onCreate.
			delayHandler.postDelayed(new SplashDelayTask(this), 1000);
		}

	}

	private void setupIntroPages() {
		// One full-screen FIT_XY ImageView per entry of splashImages, giving four pages for the
		// four drawables.
		ImageView[] imgPages = new ImageView[splashImages.length];
		for (int i = 0; i < splashImages.length; i++) {
			ImageView imageView = new ImageView(SplashActivity.this);
			imageView.setImageResource(splashImages[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(layoutParams);
			imgPages[i] = imageView;
		}
		viewPager.setAdapter(new SplashPagerAdapter(imgPages));
		viewPager.setOnPageChangeListener(new SplashPageChangeListener(this));
	}

	/**
	 * 跳转至登录页面
	 */
	final void goToLogin() {
        Intent i = new Intent();
        i.setClass(this, UserLoginActivity.class);
        startActivity(i);
		finish();
	}

	/**
	 * 检查app版本
	 */
	final void checkAppVersion() {
		// When offline, shows a toast and goes to login, with no request sent.
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),
					SplashActivity.this);
			goToLogin();
			return;
		}
		Logger.log(SplashActivity.class, "-----请求的url---："
				+ AppConstants.serverUrl + "web-app//appUser/checkSysVersion.do");
		String str = buildVersionRequest();
		ApkUpdateCallback callback = new ApkUpdateCallback(SplashActivity.this);
		// The encrypted payload travels as the message form field; connect times out after 5 s,
		// read and write after 20 s each.
		OkHttpUtils.post().url(AppConstants.serverUrl + "web-app//appUser/checkSysVersion.do")
				.addParams("message", str).build().connTimeOut(5000)
				.readTimeOut(20000).writeTimeOut(20000)
				.execute(callback);
	}

	private String buildVersionRequest() {
		ApkUpadateResquestBean accountRequest = new ApkUpadateResquestBean();
		ApkUpadateInfo apkUpadateInfo = new ApkUpadateInfo();
		// The request carries transcode XA047 and SYSFLG android; Gson turns it into JSON, which
		// DesCipher.encrypt turns into the string that is sent.
		accountRequest.setTRANSCODE("XA047");
		apkUpadateInfo.setSYSFLG("android");
		
		accountRequest.setARRAYDATA(apkUpadateInfo);
		String gsonData = new com.google.gson.Gson().toJson(accountRequest);
		Logger.log(UserRegisterActivity.class, "-----gson请求参数！-----"
				+ gsonData);
		String request = DesCipher.encrypt(gsonData);
		Logger.log(UserRegisterActivity.class, "---- request请求参数 -----"
				+ request);
		return request;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.addActivity(this);
		initSplashView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		Logger.log(SplashActivity.class, "---onDestroy---");
		AppManager.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash, and true is returned for every key, so no key event reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

}
