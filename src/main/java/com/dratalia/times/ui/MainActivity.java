/*
 * Hosts the home screen: three tab pages in a ViewPager tied to a RadioGroup, an unread-message
 * badge, and a back key that needs two presses to exit. onCreate asks for storage permission,
 * builds the views and an invite QR code from the saved user number and name, attaches the
 * WaterDrop manager, and sets the push alias to the user number. Each onResume posts two encrypted
 * requests, which differ only in transaction code, path and callback. It then switches to the
 * message tab if the "message_is" flag is set, and shows the saved unread count.
 */
package com.dratalia.times.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.FragmentListPagerAdapter;
import com.dratalia.times.bean.info.CommonInformationInfo;
import com.dratalia.times.bean.request.CommonInformationBean;
import com.dratalia.times.fragment.MeFragment;
import com.dratalia.times.fragment.MesCenterFragment;
import com.dratalia.times.fragment.DrataLiaFragment;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.QrCodeUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.drop.WaterDrop;
import com.dratalia.times.ui.view.drop.WaterDropManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 *
 */
public class MainActivity extends FragmentActivity {
	RadioGroup radioGroup;
	private RadioButton drataLiaRb;
	private RadioButton msgCenterRb;
	private RadioButton myRb;
	ViewPager viewPager;
	/**
	 * Time of the last back press in milliseconds. Starting at 0 means the first press always
	 * shows the toast instead of exiting.
	 */
	private long lastBackPressTime = 0;
	private WaterDrop waterDrop;
	private String userNo;
	private String userName;

	/**
	 * Counts from 1 to 99 are shown as the number, 100 and above as an ellipsis (for example, 120
	 * shows "⋯"), and 0 or less hides the badge. INVISIBLE keeps the badge's space in the layout.
	 */
	private void showUnreadCount(int unreadCount) {
		if (unreadCount > 0 && unreadCount < 100) {
			waterDrop.setText(String.valueOf(unreadCount));
			waterDrop.setVisibility(View.VISIBLE);
			waterDrop.requestLayout();
		} else if (unreadCount >= 100) {
			waterDrop.setText("⋯");
			waterDrop.setVisibility(View.VISIBLE);
			waterDrop.requestLayout();
		} else {
			waterDrop.setVisibility(View.INVISIBLE);
		}
	}

	private void requestStoragePermission() {
		// 申请获取读写内存卡权限
		if (ContextCompat.checkSelfPermission(MainActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(MainActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}
	}

	/**
	 * The push receiver sets this flag when a notification is opened; this method does not clear
	 * it. clearCheck comes first because RadioGroup.check ignores an id that is already checked,
	 * and then the listener would not fire.
	 */
	private void selectMessageTabIfNeeded() {
		// 当打开消息推送界面后退时，跳转到消息中心
		boolean isMessage = PreferenceUtil.getBoolean2("message_is", false);
		if (isMessage) {
			radioGroup.clearCheck();
			radioGroup.check(R.id.msg_center_rb);
			Logger.log(MainActivity.class, "initClose-------");
		}
	}

	/**
	 * Uses the userNo that initViews reads, so this must run after initViews. If no user number is
	 * saved, the alias is an empty string.
	 */
	private void setJpushAlias() {
		// 极光推送设置别名
		JPushInterface.setAlias(this, userNo, new JpushAliasCallback(this));
	}

	private void initViews() {

		// Both values default to an empty string when nothing is saved; they feed the invite QR
		// code and the push alias.
		userNo = PreferenceUtil.getString2("userno", "");
		userName = PreferenceUtil.getString2("username", "");
		QrCodeUtil.generateInviteQr(this, getResources(), userName, userNo);

		waterDrop = (WaterDrop) findViewById(R.id.mainui_message_count);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		drataLiaRb = (RadioButton) findViewById(R.id.dratalia_rb);
		msgCenterRb = (RadioButton) findViewById(R.id.msg_center_rb);
		myRb = (RadioButton) findViewById(R.id.my_rb);
		radioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		DrataLiaFragment drataLiaFragment = new DrataLiaFragment();
		MesCenterFragment messageFragment = new MesCenterFragment();
		MeFragment meFragment = new MeFragment();
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(drataLiaFragment);
		fragmentList.add(messageFragment);
		fragmentList.add(meFragment);
		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
		// Opens on the first tab. A limit of 3 with three pages keeps every tab's fragment alive
		// while the others are shown.
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

		//设置viewPager切换
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	/**
	 * 公共信息接口
	 */
	private void requestCommonInfo() {

		Logger.log(MainActivity.class, "公共信息访问!");
		// Without a network, only a toast is shown and no request is sent.
		if (!CommonUtils.isNetworkAvailable(MainActivity.this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network), MainActivity.this);
		} else {
			// The request wraps the saved user number and token with a transaction code, channel
			// and a 24-hour timestamp such as "2020/01/31 18:05:09", then turns it into JSON with
			// Gson.
			CommonInformationBean commonInfoBean = new CommonInformationBean();
			CommonInformationInfo commonInfo = new CommonInformationInfo();
			String username = PreferenceUtil.getString2("userno", "");
			String token = PreferenceUtil.getString2("token", "");
			commonInfo.setUSERNO(username);
			commonInfo.setTOKEN(token);
			Logger.log(MainActivity.class, "---参数token---+" + (TextUtils.isEmpty(token) ? "" : "******"));
			commonInfoBean.setTRANSCODE("XA024");
			commonInfoBean.setCHNNO("ANDROID");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();
			commonInfoBean.setTRANSDATE(sdf.format(date));
			commonInfoBean.setARRAYDATA(commonInfo);
			Gson gsonRequest = new Gson();
			String jsonRequest = gsonRequest.toJson(commonInfoBean);
			// 日志中隐藏token
			String jsonLog = TextUtils.isEmpty(token) ? jsonRequest : jsonRequest.replace(token, "******");
			Logger.log(MainActivity.class, "---------------gson请求参数------------" + jsonLog);
			// Only the encrypted JSON is sent, as the form field "message". Connect timeout is 5 s
			// and read and write are 20 s each. The callback receives this activity and the user
			// number.
			String paramEncryptedMessage = DesCipher.encrypt(jsonRequest);
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "loan-web-APP//query/queryCommon.do")
					.addParams("message", paramEncryptedMessage)
					.build()
					.connTimeOut(5 * 1000L).readTimeOut(20 * 1000L)
					.writeTimeOut(20 * 1000L)
					.execute(new CommonInfoCallback(MainActivity.this, username));
		}
	}

	/**
	 * 信贷公共信息接口
	 */

	private void requestCoreCommonInfo() {
		// Built like requestCommonInfo, but with its own transaction code, path and
		// CreditInfoCallback.
		Logger.log(MainActivity.class, "信贷公共接口访问!");
		if (!CommonUtils.isNetworkAvailable(MainActivity.this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network), MainActivity.this);
		} else {
			CommonInformationBean commonInfoBean = new CommonInformationBean();
			CommonInformationInfo commonInfo = new CommonInformationInfo();
			String username = PreferenceUtil.getString2("userno", "");
			String token = PreferenceUtil.getString2("token", "");
			commonInfo.setUSERNO(username);
			commonInfo.setTOKEN(token);
			Logger.log(MainActivity.class, "---参数token---+" + (TextUtils.isEmpty(token) ? "" : "******"));
			commonInfoBean.setTRANSCODE("XA051");
			commonInfoBean.setCHNNO("ANDROID");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();
			commonInfoBean.setTRANSDATE(sdf.format(date));
			commonInfoBean.setARRAYDATA(commonInfo);
			Gson gsonRequest = new Gson();
			String jsonRequest = gsonRequest.toJson(commonInfoBean);
			// 日志中隐藏token
			String jsonLog = TextUtils.isEmpty(token) ? jsonRequest : jsonRequest.replace(token, "******");
			Logger.log(MainActivity.class, "---------------gson请求参数------------" + jsonLog);
			String paramEncryptedMessage = DesCipher.encrypt(jsonRequest);
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "loan-web-APP//query/queryCoreCommon.do")
					.addParams("message", paramEncryptedMessage)
					.build().connTimeOut(5 * 1000L)
					.readTimeOut(20 * 1000L)
					.writeTimeOut(20 * 1000L)
					.execute(new CreditInfoCallback(MainActivity.this, username));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The storage request is non-blocking, so the views are built while the permission dialog
		// is pending.
		requestStoragePermission();
		initViews();
		attachWaterDrop();
		setJpushAlias();
		Logger.log(MainActivity.class, "执行onCreate-- JPUSH");
	}

	protected void attachWaterDrop() {
		WaterDropManager.getInstance().attach(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.log(MainActivity.class, "执行onDestroy-- JPUSH");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: last press at 0 and a press at 10000 shows the toast and stores 10000. A
			// press at 11500 is within 2000, so it finishes. A press at 13000 instead would show
			// the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
				ToastUtil.showToast("再按一次退出程序", this);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true stops the system from closing the activity on the first back press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log(MainActivity.class, "执行oonPause-- JPUSH");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.log(MainActivity.class, "执行onRestart-- JPUSH");
		// onResume follows onRestart, so the tab check runs again there.
		selectMessageTabIfNeeded();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log(MainActivity.class, "获取公共信息接口数据!");
		// Both requests are sent on every resume, including the first one after onCreate.
		requestCommonInfo();
		requestCoreCommonInfo();
		Logger.log(MainActivity.class, "执行onResume-- JPUSH");
		selectMessageTabIfNeeded();
		String unReadMessage = PreferenceUtil.getString2("unreadmessage", "");
		Logger.log(MainActivity.class, "未读消息: " + unReadMessage);
		if (!TextUtils.isEmpty(unReadMessage)) {
			// The saved count is stored as text; for example, "5" shows a badge of 5, and an empty
			// value hides the badge.
			showUnreadCount(Integer.parseInt(unReadMessage));
		} else {
			showUnreadCount(0);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.log(MainActivity.class, "执行onStop-- JPUSH");
	}
}
