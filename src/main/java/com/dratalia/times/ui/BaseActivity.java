/*
 * Gives every subclass screen a shared shell from the activity_base layout: a top bar with left,
 * title and right slots, a content area and a loading overlay. onCreate installs that shell
 * through the superclass and then looks up its views. A subclass must call super.onCreate before
 * its own setContentView, because the overridden setContentView adds the subclass layout into
 * contentLayout, which is null until then. Taps on the two side slots reach top_left_onClick and
 * top_right_onClick through BaseClickListener. Each content set runs a connectivity check that
 * calls the hasNoNetwork hook when offline, and a low-memory call or a state restore finishes the
 * screen.
 */
package com.dratalia.times.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.CommonUtils;

public class BaseActivity extends Activity {
	public static int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
	public static int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

	protected RelativeLayout topBarView;
	protected RelativeLayout loadingView;
	protected LinearLayout loadingLayout;
	protected RelativeLayout contentLayout;
	protected TextView titleTextView;
	protected TextView top_right_tv;
	protected ImageView top_left_iv;
	protected ImageView top_right_iv;
	protected RelativeLayout headViewLayout;
	protected RelativeLayout leftViewLayout;
	protected RelativeLayout rightViewLayout;
	private View base_top_line;

	/**
	 * 监听方法
	 */
	private View.OnClickListener viewClickListener = new BaseClickListener(this);

	/**
	 * Works only after activity_base is set; every view is looked up once here and kept in a
	 * field, and both side slots share one listener that dispatches on the view id.
	 */
	private void initBaseView() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        topBarView = (RelativeLayout) findViewById(R.id.base_topbar);
		titleTextView = (TextView) topBarView.findViewById(R.id.base_top_title_tv);
		top_left_iv = (ImageView) topBarView.findViewById(R.id.base_top_left_iv);
		top_right_tv = (TextView) topBarView.findViewById(R.id.base_top_right_tv);
		top_right_iv = (ImageView) topBarView.findViewById(R.id.base_top_right_iv);
		leftViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_left_rl);
		leftViewLayout.setOnClickListener(viewClickListener);
		rightViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_right_rl);
		rightViewLayout.setOnClickListener(viewClickListener);
		headViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_title_rl);
		contentLayout = (RelativeLayout) findViewById(R.id.base_content_ll);
		loadingView = (RelativeLayout) findViewById(R.id.base_loading_view);
		loadingLayout = (LinearLayout) findViewById(R.id.base_loading_layout);
		base_top_line = findViewById(R.id.base_top_line);
	}

	/**
	 * By default the left slot closes the screen; subclasses override this and top_right_onClick,
	 * which does nothing by default.
	 */
	protected void top_left_onClick() {
		finish();
	}

	protected void top_right_onClick() {
	}

	/**
	 * Expects the overlay's first child to have an AnimationDrawable background and starts it on
	 * show; hiding only sets GONE and does not call stop().
	 */
	protected void showLoadingView(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			View loadingChild = loadingView.getChildAt(0);
			AnimationDrawable animationDrawable = (AnimationDrawable) loadingChild
					.getBackground();
			animationDrawable.start();
		}
	}

	/**
	 * Clears the slot first, so each slot holds only the last view given; with null params the
	 * view is added with the slot's default layout params.
	 */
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

	protected void setHeadView(View view) {
		setHeadView(view, null);
	}

	protected void setHeadView(View view, ViewGroup.LayoutParams params) {
		setTopView(headViewLayout, view, params);
	}

	protected void hideTopView() {
		topBarView.setVisibility(View.GONE);
	}
	
	/**
	 * 连接失败的方法
	 */
	protected void hasNoNetwork(){}
	/**
	 * getActiveNetworkInfo returns null when there is no default network, which counts as offline,
	 * as does a network that is neither connected nor connecting.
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
		// Calls the superclass directly, since this class's own setContentView would add into
		// contentLayout before that field is set.
		super.setContentView(R.layout.activity_base);
		initBaseView();
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(MATCH, MATCH));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Adds rather than replaces, so a second call stacks another view in the content area and
		// runs the connectivity check again.
		contentLayout.addView(view, params);
		initConnectivity();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null root drops the XML root's layout params; the one-argument overload
		// then gives the view MATCH by MATCH.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only on ACTION_DOWN: when CommonUtils reports the touch outside the focused edit field,
		// the keyboard is hidden; the event is still dispatched normally in every case.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (CommonUtils.isTouchOutsideEditText(v, ev)) {
				CommonUtils.hideKeyboard(v.getWindowToken(), this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置界面的填充
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setContentPadding(int left, int top, int right, int bottom) {
		contentLayout.setPadding(left, top, right, bottom);
	}

	/**
	 * 将startactivity方法封装
	 * 
	 * @param context
	 * @param clazz
	 * @param bundle
	 */
	public void toActivity(Context context, Class<?> clazz, Bundle bundle) {
		// Starts the target from the given context, which need not be this activity; extras are
		// copied in only when bundle is non-null.
		Intent intent = new Intent(context, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 设置顶部栏的背景并隐藏分隔线
	 * @param drawable 
	 */
	protected void setBackColor(Drawable drawable) {
		topBarView.setBackgroundDrawable(drawable);
		// INVISIBLE hides the separator but keeps its space in the layout, so the bar height does
		// not change.
		base_top_line.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 如果当前页面被意外销毁，关闭当前页面
	 */
	private void toSplashActivity(){
		finish();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		toSplashActivity();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		toSplashActivity();
	}


}
