/*
 * Shows one booking passed in by the starting intent and lets the user cancel it. initData reads
 * the MyOrderResInfo extra, keeps its CENTERSERIALNO as orderNum and copies four of its values
 * into text views. The cancel button calls cancelOrder. cancelOrder builds a transaction XA028
 * request from the stored token, user number and orderNum. It encrypts the Gson JSON with
 * DesCipher and posts it to the cancel endpoint. CancelOrderCallback receives this activity, the
 * progress dialog and the user number.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.CancelOrderInfo;
import com.dratalia.times.bean.info.MyOrderResInfo;
import com.dratalia.times.bean.request.CancelOrderRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的预约详情页
 */
public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView booking_number_tv;// 预约号码
	private TextView bank_name_tv;// 银行名称
	private TextView booking_day_tv;// 预约日期
	private TextView booking_time_tv;// 预约时间
	private Button cancel_booking;// 取消预约按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_booking_detail_activity);
		// initView must run first, because initData writes into the text views it looks up.
		initView();
		initData();
	}

	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Set once in initData from the intent extra.
	 */
	MyOrderResInfo detail;
	/**
	 * The booking's serial number; it is sent as CENTERSERIALNO when cancelling.
	 */
	private String orderNum;

	/**
	 * Does nothing but toast when offline; otherwise it shows a dialog that is handed to the
	 * callback along with the request.
	 */
	private void cancelOrder() {
		if (!CommonUtils.isNetworkAvailable(OrderDetailActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),
					OrderDetailActivity.this);
		} else {

			final ProgressDialog progressDialog = new ProgressDialog(
					OrderDetailActivity.this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			String token = PreferenceUtil.getString2("token", "");
			// Used twice: inside the request body and passed separately to CancelOrderCallback.
			final String userno = PreferenceUtil.getString2("userno", "");

			CancelOrderRequestBean cancelOrderBean = new CancelOrderRequestBean();
			cancelOrderBean.setCHNNO("ANDROID");
			cancelOrderBean.setTRANSCODE("XA028");
			cancelOrderBean.setTRANSDATE(df.format(new Date()));
			CancelOrderInfo cancelOrderInfo = new CancelOrderInfo();
			cancelOrderInfo.setTOKEN(token);
			cancelOrderInfo.setUSERNO(userno);
			// orderNum was set by initData during onCreate, before the button could be pressed.
			cancelOrderInfo.setCENTERSERIALNO(orderNum);

			cancelOrderBean.setARRAYDATA(cancelOrderInfo);

			Gson gson = new Gson();
			String request = gson.toJson(cancelOrderBean);
			Logger.log(OrderDetailActivity.class, "---------------gson请求参数------------");
			String message = DesCipher.encrypt(request);
			Logger.log(OrderDetailActivity.class, "---- request请求参数 -----" + message);
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "example-web-APP/openInterview/interviewCancel.do")
					.addParams("message", message)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20 * 1000)
					.writeTimeOut(20 * 1000)
					.execute(
							new CancelOrderCallback(OrderDetailActivity.this,
									progressDialog, userno));

		}
	}

	// 赋值到UI中
	private void initData() {
		// Precondition: the starting intent carries a MyOrderResInfo under "orderDetail"; without
		// it detail is null and the next line throws.
		detail = (MyOrderResInfo) getIntent().getSerializableExtra("orderDetail");
		orderNum = detail.getCENTERSERIALNO();
		
		booking_number_tv.setText(orderNum);
		booking_day_tv.setText(detail.getCURDATE());
		booking_time_tv.setText(detail.getWORKTIME());
		bank_name_tv.setText(detail.getCENTERNAME());
		
	}

	// 初始化控件
	private void initView() {
		setTopTitle("预约详情");
		booking_number_tv = (TextView) findViewById(R.id.booking_number_tv);
		bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);
		booking_day_tv = (TextView) findViewById(R.id.booking_day_tv);
		booking_time_tv = (TextView) findViewById(R.id.booking_time_tv);
		cancel_booking = (Button) findViewById(R.id.cancel_booking);
		// Clicks are routed to onClick, which matches on the view id.
		cancel_booking.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the cancel button id leads to an action; any other id is ignored.
		switch (view.getId()) {
		case R.id.cancel_booking:
			cancelOrder();
			break;
		default:
			break;
		}
	}

}
