package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.OrderTimesInfo;
import com.dratalia.times.bean.info.SubmitOrderInfo;
import com.dratalia.times.bean.request.GetOrderTimesRequestBean;
import com.dratalia.times.bean.request.SubmitOrderRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.date.widget.DatePicker;
import com.dratalia.times.ui.popup.BookingTimesPopupWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfirmBookingActivity extends BaseActivity implements
		View.OnClickListener {

	Button confirm_order_business;
	private String token;
	String userNo;
	TextView confirm_day;
	TextView confirm_time_tv;
	String requestDate;
	String[] items; // 可预约时间
	PopupWindow pw;
	// 预约
	private DatePicker dp_test;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
	private Calendar calendar;
	RelativeLayout booking_time_rl;
	private RelativeLayout booking_day_rl;
	List<String> list = new ArrayList<String>();
	private BookingTimesPopupWindow bookingTimesPopupWindow = null;
	private TextView tv_ok;
	private TextView tv_cancel;
	private LinearLayout confirm_booking_ll;
	private TextView bank_branch_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_booking_activity);
		calendar = Calendar.getInstance();
		initView();
		initData("" + time.format(new Date()));
	}

	private String cerdId;
	private String selectDate;

	/**
	 * 初始化token、userno等
	 */
	private void initState() {
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cerdId = PreferenceUtil.getString2("cardid", "");
	}

	private void initView() {
		setTopTitle("业务预约");
		String brancebank = PreferenceUtil.getString2("brancebank", "深圳分行");
		confirm_order_business = (Button) findViewById(R.id.confirm_order_business);
		booking_day_rl = (RelativeLayout) findViewById(R.id.booking_day_rl);
		booking_time_rl = (RelativeLayout) findViewById(R.id.booking_time_rl);
		confirm_booking_ll = (LinearLayout) findViewById(R.id.confirm_booking_ll);
		confirm_day = (TextView) findViewById(R.id.confirm_day);
		confirm_time_tv = (TextView) findViewById(R.id.confirm_time_tv);
		bank_branch_tv = (TextView) findViewById(R.id.bank_branch_tv);

		confirm_order_business.setOnClickListener(this);
		booking_day_rl.setOnClickListener(this);
		booking_time_rl.setOnClickListener(this);
		bank_branch_tv.setText("" + brancebank);
		confirm_day.setText("" + time.format(new Date()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.booking_time_rl:
			if (bookingTimesPopupWindow != null) {
				bookingTimesPopupWindow
						.showAtLocation(
								v,
								Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.booking_day_rl:
			chooseDay();
			break;
		case R.id.confirm_order_business:
			orderSubmit();
			break;
		}
	}

	private void chooseDay() {
		View chooseDate = View.inflate(this, R.layout.dialog_select_date, null);
		// 获取当前月
		int month = calendar.get(Calendar.MONTH) + 1;
		// 获取当前年份和日期
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String dateString = "" + year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day+"");
		requestDate = dateString;
		// 设置日期
		dp_test = (DatePicker) chooseDate.findViewById(R.id.dp_test);
		tv_ok = (TextView) chooseDate.findViewById(R.id.tv_ok);
		tv_cancel = (TextView) chooseDate.findViewById(R.id.tv_cancel);
		dp_test.setOnDateChangeListener(onChangelistener);

		pw = new PopupWindow(chooseDate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAtLocation(confirm_booking_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		tv_ok.setOnClickListener(new ConfirmDateClickListener(this));

		tv_cancel.setOnClickListener(new PopupDismissClickListener(this));
	}

	DatePicker.OnDateChangeListener onChangelistener = new DatePickerListener(
			this);

	/**
	 * 查询可预约时间
	 */
	final void initData(String date) {
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this.getResources().getString(R.string.no_network), this);
		} else {
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			initState();
			GetOrderTimesRequestBean getOrderTimesRequestBean = new GetOrderTimesRequestBean();
			getOrderTimesRequestBean.setCHNNO("ANDROID");
			getOrderTimesRequestBean.setTRANSCODE("XA026");
			getOrderTimesRequestBean.setTRANSDATE("" + df.format(new Date()));

			OrderTimesInfo orderTimesInfo = new OrderTimesInfo();
			orderTimesInfo.setUSERNO(userNo);
			orderTimesInfo.setTOKEN(token);
			orderTimesInfo.setCENTERID(PreferenceUtil.getString2("signnum", ""));
			orderTimesInfo.setCURDATE(date);
			getOrderTimesRequestBean.setARRAYDATA(orderTimesInfo);

			String json = new Gson().toJson(getOrderTimesRequestBean);
			String message = DesCipher.encrypt(json);
			Logger.log(ToSignTheBookingActivity.class, "---- request请求参数 -----" + message);
			OkHttpUtils.post().url(AppConstants.serverUrl + "web-app/openInterview/queryInterviewDate.do").addParams("message", message).build()
					.connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000).execute(new BookingTimeCallback(this,progressDialog));
		}
	}

	/**
	 * 进行预约提交
	 */
	private void orderSubmit() {
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this.getResources().getString(R.string.no_network), this);
		} else {
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			initState();

			String selectedDate = confirm_day.getText().toString();
			String selectedTime = confirm_time_tv.getText().toString();
			String signnum = PreferenceUtil.getString2("signnum", "");
			String username = PreferenceUtil.getString2("username", "");

			SubmitOrderRequestBean submitOrderRequestBean = new SubmitOrderRequestBean();
			submitOrderRequestBean.setCHNNO("ANDROID");
			submitOrderRequestBean.setTRANSDATE("" + df.format(new Date()));
			submitOrderRequestBean.setTRANSCODE("XA027");

			SubmitOrderInfo submitOrderInfo = new SubmitOrderInfo();
			submitOrderInfo.setUSERNO(userNo);
			submitOrderInfo.setTOKEN(token);
			submitOrderInfo.setCERTID(cerdId);
			submitOrderInfo.setCENTERID(signnum);
			submitOrderInfo.setCURDATE(selectedDate);
			submitOrderInfo.setWORKTIME(selectedTime);
			submitOrderInfo.setCUSTOMERNAME(username);

			// 保存预约日期和时间
			PreferenceUtil.putData("confirm_booking_day", selectedDate);
			PreferenceUtil.putData("confirm_booking_time", selectedTime);

			submitOrderRequestBean.setARRAYDATA(submitOrderInfo);

			String json = new Gson().toJson(submitOrderRequestBean);
			String message = DesCipher.encrypt(json);
			Logger.log(
					ToSignTheBookingActivity.class,
					"---- request请求参数 -----" + message);
			OkHttpUtils.post()
					.url(AppConstants.serverUrl + "web-app/openInterview/interviewConfirm.do")
					.addParams(
							"message",
							message).build()
					.connTimeOut(5000).readTimeOut(20000).writeTimeOut(20000)
					.execute(new ConfirmBookingCallback(this, progressDialog));
		}
	}

	/**
	 * 初始化popwindow
	 */
	final void initPopWindow(List<String> items) {
		bookingTimesPopupWindow = new BookingTimesPopupWindow(this, items);
		bookingTimesPopupWindow
				.setOnItemClickListener(new BookingTimeItemClickListener(this,items));
	}

}
