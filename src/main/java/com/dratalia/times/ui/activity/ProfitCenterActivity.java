/*
 * Shows the user's profit summary and starts the withdrawal and detail screens. It extends plain
 * Activity, so initView finds and fills the title bar itself. onCreate wires the views, loads
 * token, user number, card id and handle name from preferences, then requests the summary (XA044)
 * at once. ProfitCenterCallback receives that reply; showProfit fills the four amount views and
 * keeps the remaining sum in remainProfit. The take-money button first requests the bank card list
 * (XA031) through ProfitBankCardCallback. startTakeMoney then opens TakeMoneyActivity with the
 * chosen card and remainProfit. The right-hand title opens ProfitDetailActivity, and the back
 * image finishes the screen.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.bean.info.PersonBaseInfo;
import com.dratalia.times.bean.info.ProfitCenterInfo;
import com.dratalia.times.bean.info.ProfitCenterResInfo;
import com.dratalia.times.bean.request.BankListRequestBean;
import com.dratalia.times.bean.request.ProfitCenterRequestBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfitCenterActivity extends Activity implements View.OnClickListener {
   	/**
   	 * Text form of the surplus sum, set by showProfit. It stays null until a summary has been
   	 * shown, and startTakeMoney forwards it either way.
   	 */
   	public String remainProfit;
   	
   	private String token;
	String userNo;
	private String cardId;
	private String handleName;
	/**
	 * Formats TRANSDATE for both requests as year/month/day with 24-hour time.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profit_center_activity);
        initView();
        bindListeners();
        initRequestData();
        // Runs last, because it reads the fields that initRequestData has just loaded.
        requestSummary();
    }
    
    /**
     * The right-hand title is hidden in the layout until made visible here; its text comes from a
     * string resource.
     */
    private void initView() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getText(R.string.profit_center_title));
		backImageView = (ImageView) findViewById(R.id.qr_layout_back_iv);
	    rightTitleView = (TextView) findViewById(R.id.right_title);
	    rightTitleView.setText(getResources().getText(R.string.profit_center_detail_right_title));
	    rightTitleView.setVisibility(View.VISIBLE);
	    takeMoneyButton = (Button) findViewById(R.id.take_my_money);
	    profitTotalView = (TextView) findViewById(R.id.profit_total_tv);
	    remainProfitView = (TextView) findViewById(R.id.remain_profit_tv);
	    directProfitView = (TextView) findViewById(R.id.direct_profit_tv);
	    indirectProfitView = (TextView) findViewById(R.id.indirect_profit_tv);
	}
    
    private TextView titleView;
    private ImageView backImageView;
    private TextView rightTitleView;
    private Button takeMoneyButton;
    private TextView profitTotalView;
    private TextView remainProfitView;
    private TextView directProfitView;
    private TextView indirectProfitView;
    
    
    /**
     * All three clickable views share this activity's onClick.
     */
    private void bindListeners() {
		backImageView.setOnClickListener(this);
		rightTitleView.setOnClickListener(this);
		takeMoneyButton.setOnClickListener(this);
	}
    
    /**
     * A missing preference becomes an empty string rather than null.
     */
    private void initRequestData() {
    	token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cardId = PreferenceUtil.getString2("cardid", "");
		handleName = PreferenceUtil.getString2("handle_name", "");
    }
    
    /**
     * Sends token, user number and handle name; offline, it only shows a toast and the amount
     * views keep their layout text.
     */
    private void requestSummary() {
    	if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network), ProfitCenterActivity.this);
		} else {
			final ProgressDialog progressDialog = new ProgressDialog(ProfitCenterActivity.this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			ProfitCenterRequestBean LoanRequestBean = new ProfitCenterRequestBean();
			LoanRequestBean.setTRANSDATE(dateFormat.format(new Date()) + "");
			LoanRequestBean.setCHNNO("ANDROID");
			LoanRequestBean.setTRANSCODE("XA044");
			ProfitCenterInfo loanCenterInfo = new ProfitCenterInfo();
			loanCenterInfo.setTOKEN(token);
			loanCenterInfo.setUSERNO(userNo);
			loanCenterInfo.setHANDNAME(handleName);
			LoanRequestBean.setARRAYDATA(loanCenterInfo);
			Gson gson = new Gson();
			String request = gson.toJson(LoanRequestBean);
			Logger.log(ProfitCenterActivity.class, "---------------gson请求参数------------");
			String message = DesCipher.encrypt(request);
			Logger.log(ProfitCenterActivity.class, "---- request请求参数 -----"+message);
			// The reply is handed to ProfitCenterCallback together with this activity and the
			// dialog.
			OkHttpUtils
			.post()
			.url(AppConstants.serverUrl + "example-web-APP/cusCommission/queryCusSummary.do")
			.addParams("message", message)
			.build()
			.connTimeOut(5000)
			.readTimeOut(20*1000)
			.writeTimeOut(20*1000)
			.execute(new ProfitCenterCallback(ProfitCenterActivity.this, progressDialog));
		}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
	
	@Override
	public void onClick(View v) {
		// Back closes the screen, the right title opens details and the button starts the
		// bank-card lookup; other ids do nothing.
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
		case R.id.right_title:
			openProfitDetail();
			break;
		case R.id.take_my_money:
			requestBankList();
			break;
		}
	}
	
	private void openProfitDetail() {
		Intent intent  = new Intent();
		intent.setClass(ProfitCenterActivity.this, ProfitDetailActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Only token and user number go into this request; offline it toasts and no screen is opened.
	 */
	private void requestBankList() {
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),
					this);
		} else {
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();
			BankListRequestBean bankRequestBean = new BankListRequestBean();
			bankRequestBean.setTRANSDATE(dateFormat.format(new Date()) + "");
			bankRequestBean.setCHNNO("ANDROID");
			bankRequestBean.setTRANSCODE("XA031");
			PersonBaseInfo customerInfo = new PersonBaseInfo();
			customerInfo.setTOKEN(token);
			customerInfo.setUSERNO(userNo);
			bankRequestBean.setARRAYDATA(customerInfo);
			Gson gson = new Gson();
			String request = gson.toJson(bankRequestBean);
			Logger.log(MyBankCardActivity.class,
					"---------------gson请求参数------------");
			String message = DesCipher.encrypt(request);
			Logger.log(MyBankCardActivity.class,
					"---- request请求参数 -----" + message);
			OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/appBink/queryBink.do")
					.addParams("message", message).build()
					.connTimeOut(5000).readTimeOut(20 * 1000)
					.writeTimeOut(20 * 1000)
					.execute(new ProfitBankCardCallback(this, progressDialog));
		}
	}
	
	/**
	 * bankInfo must be non-null, because its card name is read for the log before the intent is
	 * built.
	 */
	void startTakeMoney(BankCardResInfo bankInfo) {
		Logger.log(ProfitCenterActivity.class, "bankInfo姓名: "
				+ bankInfo.getLOANCARDNAME());
		Intent intent = new Intent();
		intent.setClass(ProfitCenterActivity.this, TakeMoneyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bankInfo", bankInfo);
		Logger.log(ProfitCenterActivity.class, "bundle: " + bundle);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Passes the remaining profit as a string; it is null if no summary has been shown yet.
		intent.putExtra("remain_profit", this.remainProfit);
		startActivity(intent);
	}

	/**
	 * Uses "" + value so numbers and nulls become text. A getter returning 12.5 shows "12.5", and
	 * a null shows "null".
	 */
	void showProfit(ProfitCenterResInfo profitCenterResInfo) {
		try {
			// Assigned before any view is touched, so a failure on a later line still leaves
			// remainProfit updated.
			this.remainProfit = "" + profitCenterResInfo.getSURPLUSSUM();
			profitTotalView.setText("" + profitCenterResInfo.getTOTAL());
			Logger.log(ProfitCenterActivity.class, "总利润: "
					+ profitCenterResInfo.getTOTAL());
			remainProfitView.setText("" + profitCenterResInfo.getSURPLUSSUM());
			directProfitView.setText("" + profitCenterResInfo.getBUSSAGENT());
			indirectProfitView.setText("" + profitCenterResInfo.getBUSSREFERRALS());
		} catch(Exception e) {
			e.printStackTrace();
			Logger.log(ProfitCenterActivity.class, "设置数据出错!");
			ToastUtil.showToast("利润查询失败!", this);
		}
	}

}
