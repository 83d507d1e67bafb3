/*
 * Shows the signed-in user's bookings as a list, with a placeholder layout for when there are
 * none. onCreate binds the views and then calls initData. initData reads the login values from
 * preferences and builds a transaction XA029 request. It turns the request into JSON with Gson,
 * encrypts it with DesCipher and posts it as the single "message" form field. The reply goes to
 * MyOrderCallback, which is given this activity and the progress dialog. addToAdapter shows
 * whatever the static myOrderResInfoList holds. A REQUEST_ORDER result code coming back from a
 * started screen sends message 0 to OrderRemoveHandler.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.MyOrderAdapter;
import com.dratalia.times.bean.info.MyOrderResInfo;
import com.dratalia.times.bean.info.OrderInfo;
import com.dratalia.times.bean.request.MyOrderRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

	/**
	 * Compared against the result code, not the request code, in onActivityResult.
	 */
	public static final int REQUEST_ORDER = 2184;
	private ListView my_order_listView;
	/**
	 * Static, so it outlives a single instance; onDestroy sets it back to null so it does not keep
	 * pointing at a finished activity.
	 */
	static MyOrderAdapter myOrderAdapter;
	private RelativeLayout person_no_booking_info;
	
	/**
	 * Bound to this activity; onActivityResult sends it an empty message with what = 0.
	 */
	private Handler handler = new OrderRemoveHandler(
			MyOrderActivity.this);
	
	/**
	 * Formats the request's TRANSDATE as year/month/day with 24-hour time to the second.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public MyOrderResInfo myOrderResInfo;
	/**
	 * Static list shared by every instance; addToAdapter only reads it, and nothing in this class
	 * fills it.
	 */
	public static List<MyOrderResInfo> myOrderResInfoList = new ArrayList<MyOrderResInfo>();
	private String token;
	String userNo;
	private String cerdId;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		myOrderAdapter = null;
		super.onDestroy();
	}

	/**
	 * Builds a fresh adapter over the shared list on each call and switches to the list view, so
	 * initView must already have run.
	 */
	void addToAdapter() {
		Logger.log(MyOrderActivity.class, "myOrderResInfoList的size："+myOrderResInfoList.size());
		myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
				myOrderResInfoList);
		my_order_listView.setAdapter(myOrderAdapter);
		showLayoutType(true);
	}

	// 网络返回数据包括明细列表
	private void initData() {
		// With no network only a toast appears: no dialog, no request, and the layout is left as
		// inflated.
		if (!CommonUtils.isNetworkAvailable(MyOrderActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),
					MyOrderActivity.this);
		} else {

			final ProgressDialog progressDialog = new ProgressDialog(
					MyOrderActivity.this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			// Must run before OrderInfo is filled, because it loads token, userNo and cerdId into
			// the fields used just below.
			initState();
			String name = PreferenceUtil.getString2("username", "");

			MyOrderRequestBean cancelOrderBean = new MyOrderRequestBean();
			cancelOrderBean.setCHNNO("ANDROID");
			cancelOrderBean.setTRANSDATE(df.format(new Date()) + "");
			cancelOrderBean.setTRANSCODE("XA029");
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setTOKEN(token);
			orderInfo.setCERTID(cerdId);
			orderInfo.setCUSTOMERNAME(name);
			orderInfo.setUSERNO(userNo);

			cancelOrderBean.setARRAYDATA(orderInfo);

			Gson gson = new Gson();
			String request = gson.toJson(cancelOrderBean);
			Logger.log(MyOrderActivity.class,
					"---------------gson请求参数------------");
			// The encrypted JSON is the only request parameter; the plain JSON is never sent.
			String message = DesCipher.encrypt(request);
			Logger.log(MyOrderActivity.class,
					"---- request请求参数 -----" + message);
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "example-web-APP/openInterview/queryOpenInterview.do")
					.addParams("message", message)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20 * 1000)
					.writeTimeOut(20 * 1000)
					.execute(
							new MyOrderCallback(MyOrderActivity.this,
									progressDialog));

		}

	}

	/**
	 * A missing preference yields an empty string, which is then sent as is.
	 */
	private void initState() {
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cerdId = PreferenceUtil.getString2("cardid", "");
	}

	private void initView() {
		setTopTitle("我的预约");
		my_order_listView = (ListView) findViewById(R.id.my_order_listView);
		person_no_booking_info = (RelativeLayout) findViewById(R.id.person_no_booking_info);
	}

	void setListener() {

		my_order_listView
				.setOnItemClickListener(new OrderItemClickListener(
						MyOrderActivity.this));
	}

	/**
	 * true hides the placeholder and shows the list; false does the reverse. A null Boolean would
	 * throw on unboxing.
	 */
	private void showLayoutType(Boolean flag) {
		if (flag) {
			//有数据的时候
			person_no_booking_info.setVisibility(View.GONE);
			my_order_listView.setVisibility(View.VISIBLE);
		} else {
			//无数据的时候
			person_no_booking_info.setVisibility(View.VISIBLE);
			my_order_listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log(MyOrderActivity.class, "-------------------onActivityResult");
		Logger.log(MyOrderActivity.class, "--------------" + resultCode);
		// Switches on resultCode; every other code is ignored apart from the log lines.
		switch (resultCode) {
		case REQUEST_ORDER:
			ToastUtil.showToast("取消预约成功", getApplicationContext());
			handler.sendEmptyMessage(0);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_activity);
		// The views must exist before initData, because the request's reply leads to addToAdapter
		// writing into them.
		initView();
		initData();
	}

}
