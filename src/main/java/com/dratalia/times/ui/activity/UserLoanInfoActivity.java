/*
 * Shows a user's loan summary and, on demand, its repayment plan and repayment records. Each query
 * builds a request bean with the current timestamp, transaction code and channel, serialises it
 * with Gson, DES-encrypts it and posts it as the "message" form field. Replies go to
 * UserLoanInfoCallback, RepaymentPlanCallback or LoanHistoryCallback, each given this activity and
 * the progress dialog. setViewData, setPlanList and setHistoryList take parsed data and render it.
 * initState re-reads the stored credentials before every request.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.RepaymentPlanAdapter;
import com.dratalia.times.adapter.RepaymentRecordAdapter;
import com.dratalia.times.bean.info.LoanHistoryInfo;
import com.dratalia.times.bean.info.LoanPlanInfo;
import com.dratalia.times.bean.info.RepaymentHistoryResInfo;
import com.dratalia.times.bean.info.RepaymentPlanResInfo;
import com.dratalia.times.bean.info.UserLoanInfo;
import com.dratalia.times.bean.info.UserLoanResInfo;
import com.dratalia.times.bean.request.LoanHistoryRequestBean;
import com.dratalia.times.bean.request.LoanInfoRequestBean;
import com.dratalia.times.bean.request.LoanPlanRequestBean;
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

/**
 * 用户贷款信息
 * */
public class UserLoanInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Filled by initState; package-private and read when building every request.
	 */
	String userNo;
	/**
	 * Produces each request's TRANSDATE as four-digit year, month, day, then 24-hour hours,
	 * minutes and seconds, separated by slashes, a space and colons.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private RelativeLayout repayment_plan;
	private RelativeLayout repayment_record;
	private TextView loan_name_tv;
	private TextView loan_balance_tv;
	private TextView repayment_time_tv;
	private TextView repayment_way_tv;
	private TextView repayment_periods_tv;
	private TextView current_repayment_periods_tv;
	private TextView should_repay_money_date;
	private TextView should_repay_money_total;
	private TextView should_repay_money_status;
	private LinearLayout repay_money_history_one_ll;
	private LinearLayout repay_money_history_two_ll;
	private LinearLayout repay_money_history_three_ll;
	private TextView repay_money_date_one;
	private TextView repay_money_one;
	private TextView repay_money_date_two;
	private TextView repay_money_two;
	private TextView repay_money_date_three;
	private TextView repay_money_three;
	private LinearLayout loan_plan_ll;
	/**
	 * token and cerdID come from the "token" and "cardid" preferences, set by initState before
	 * each request.
	 */
	private String token;
	private String cerdID;
	/**
	 * A new adapter and ListView are created each time a plan or record dialog is built, so these
	 * fields hold the latest dialog's objects.
	 */
	private RepaymentPlanAdapter repaymentPlanResAdapter;
	private RepaymentRecordAdapter  refundRecordAdapter;
	private ListView repaymentPlanReslv;//还款计划列表
	private ListView refundRecordInfoslv;//还款记录列表
	/**
	 * initView must run before initListener, because the listeners attach to views found there.
	 * initData runs last, so the loan-info request starts only after every view it may fill is
	 * bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_loan_info_activity);
		initView();
		initListener();
		initData();
	}
	
	/**
	 * Sends the loan-info query unless the device is offline, in which case only a no-network
	 * toast appears. The progress dialog is shown first and handed to the callback, which is
	 * expected to close it.
	 */
	private void initData() {
		if(!CommonUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(getResources().getString(R.string.no_network), this);
		} else {
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			
			// cerdID is still null until initState runs, so this call must come before the isEmpty
			// test below.
			initState();
			
			// With no stored card id the dialog is closed, a no-loan-info toast is shown and no
			// request is sent.
			if(cerdID.isEmpty()){
				dialog.dismiss();
				ToastUtil.showToast("暂无贷款信息", this);
				return;
			}
			String customerName = PreferenceUtil.getString2("username", "");
			LoanInfoRequestBean bean = new LoanInfoRequestBean();
			bean.setTRANSDATE(""+df.format(new Date()));
			// All three queries in this activity send the same transaction code; only the endpoint
			// path differs.
			bean.setTRANSCODE("XA038");
			bean.setCHNNO("ANDROID");
			UserLoanInfo info = new UserLoanInfo();
			info.setUSERNO(userNo);
			info.setTOKEN(token);
			info.setCERTID(cerdID);
			info.setCUSTOMERNAME(customerName);
			bean.setARRAYDATA(info);
		
			Gson gson = new Gson();
			String json = gson.toJson(bean);
			Logger.log(UserLoanInfoActivity.class, "---------------gson请求参数------------");
			
			String encrypt = DesCipher.encrypt(json);
			Logger.log(UserLoanInfoActivity.class, "---- request请求参数 -----"+encrypt);
			
			// Connect timeout is 5 s; read and write timeouts are 20 s each.
			OkHttpUtils.post()
					.url(AppConstants.serverUrl + "example-web-APP/query/loanApplicationQuery.do")
					.addParams("message", encrypt)
					.build()
					.connTimeOut(5000L)
					.readTimeOut(20000L)
					.writeTimeOut(20000L)
					.execute(new UserLoanInfoCallback(this, dialog));			
		}
	}
	

	/**
	 * Both rows route to onClick, which tells them apart by view id.
	 */
	private void initListener() {
		repayment_plan.setOnClickListener(this);
		repayment_record.setOnClickListener(this);
	}
	
	private String[] provinces_plans = new String[]{};
	private List<String> loanPlan = new ArrayList<String>();
	private String[] provinces_historys = new String[]{};
	private List<String> loanHistory = new ArrayList<String>();
	public int number = 0;
	/**
	 * Called before every request, so each request uses the preference values stored at that
	 * moment.
	 */
	private void initState() {
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cerdID  = PreferenceUtil.getString2("cardid", "");
	}

	private void initView() {
		setTopTitle("贷款信息");
		repayment_plan = (RelativeLayout) findViewById(R.id.repayment_plan);
		repayment_record = (RelativeLayout) findViewById(R.id.repayment_record);
		
		loan_name_tv = (TextView) findViewById(R.id.loan_name_tv);
		loan_balance_tv = (TextView) findViewById(R.id.loan_balance_tv);
		repayment_time_tv = (TextView) findViewById(R.id.repayment_time_tv);
		repayment_way_tv = (TextView) findViewById(R.id.repayment_way_tv);
		repayment_periods_tv = (TextView) findViewById(R.id.repayment_periods_tv);
		current_repayment_periods_tv = (TextView) findViewById(R.id.current_repayment_periods_tv);
		should_repay_money_date = (TextView) findViewById(R.id.should_repay_money_date);
		should_repay_money_total = (TextView) findViewById(R.id.should_repay_money_total);
		should_repay_money_status = (TextView) findViewById(R.id.should_repay_money_status);
		loan_plan_ll = (LinearLayout) findViewById(R.id.loan_plan_ll);
		repay_money_history_one_ll = (LinearLayout) findViewById(R.id.repay_money_history_one_ll);
		repay_money_history_two_ll = (LinearLayout) findViewById(R.id.repay_money_history_two_ll);
		repay_money_history_three_ll = (LinearLayout) findViewById(R.id.repay_money_history_three_ll);
		
		repay_money_date_one = (TextView) findViewById(R.id.repay_money_date_one);
		repay_money_one = (TextView) findViewById(R.id.repay_money_one);
		repay_money_date_two = (TextView) findViewById(R.id.repay_money_date_two);
		repay_money_two = (TextView) findViewById(R.id.repay_money_two);
		repay_money_date_three = (TextView) findViewById(R.id.repay_money_date_three);
		repay_money_three = (TextView) findViewById(R.id.repay_money_three);
		
	}
	List<RepaymentHistoryResInfo> refundRecordInfos = new ArrayList<RepaymentHistoryResInfo>();//还款记录
	/**
	 * Builds a fresh list layout and adapter over the given records and shows them in a cancelable
	 * dialog. The parameter, not the field of the same name, is what the adapter displays.
	 */
	final void setHistoryList(List<RepaymentHistoryResInfo> refundRecordInfos){
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_history, null);	
		refundRecordInfoslv = (ListView) layout.findViewById(R.id.history_lv);
		// A fading edge of length zero means the list draws no fade at its scrolled ends.
		refundRecordInfoslv.setFadingEdgeLength(0);
		refundRecordAdapter = new RepaymentRecordAdapter(this, refundRecordInfos, R.layout.item_repayment_record);
		refundRecordInfoslv.setAdapter(refundRecordAdapter);
		
		Logger.log(UserLoanInfoActivity.class, "显示还款记录对话框!");
		AlertDialog.Builder builder = new AlertDialog.Builder(UserLoanInfoActivity.this);
		builder.setTitle("还款记录列表:");
		builder.setView(layout);
		builder.setCancelable(true);
		// 创建对话框
		AlertDialog addstudentdialog = builder.create();
		addstudentdialog.show();
	}
	List<RepaymentPlanResInfo> repaymentPlanResInfos = new ArrayList<RepaymentPlanResInfo>();//还款计划

	/**
	 * Fills the summary views from one loan reply. Each text view is set only when its value is
	 * non-empty, so an empty value keeps the view's current text. An exception partway through is
	 * logged, and the remaining views keep their earlier state.
	 */
	final void setViewData(UserLoanResInfo info) {

		try {
			String username = PreferenceUtil.getString2("username", "");
			loan_name_tv.setText(""+username);
			String balance = info.getBALANCE();
			String curpaydate = info.getCURPAYDATE();
			String returntype = info.getRETURNTYPE();
			String loanterm = info.getLOANTERM();
			String curterm = info.getCURTERM();
			if(!TextUtils.isEmpty(balance)){
				loan_balance_tv.setText(balance);
			}
			if(!TextUtils.isEmpty(curpaydate)){
				repayment_time_tv.setText(curpaydate);
			}
			if(!TextUtils.isEmpty(returntype)){
				repayment_way_tv.setText(returntype);
			}
			if(!TextUtils.isEmpty(loanterm)){
				repayment_periods_tv.setText(loanterm);
			}
			if(!TextUtils.isEmpty(curterm)){
				current_repayment_periods_tv.setText(curterm);
			}
			// Only the first plan entry is shown inline; the full plan is fetched on demand
			// through showPlanListDialog.
			if(info.getSCHEDULEINFOENTITY().size()>0){
				loan_plan_ll.setVisibility(View.VISIBLE);
				RepaymentPlanResInfo resInfo = null;
				resInfo = info.getSCHEDULEINFOENTITY().get(0);
				// Concatenating with "" turns a null value into the text "null" rather than
				// throwing.
				should_repay_money_date.setText(""+resInfo.getDUEDATE());
				should_repay_money_total.setText(""+resInfo.getPAYAMT());
				should_repay_money_status.setText(""+resInfo.getPAYOFFFLAG());
			}
			
			RepaymentHistoryResInfo infos = null;
			// Math.min caps the branch at three rows. For example, 5 records select case 3 and
			// fill rows one to three from records 0, 1 and 2. With 0 records no row is filled and
			// the rows keep their initial visibility.
			switch(Math.min(info.getRECORDINFOENTITY().size(), 3)){
			case 0:
				
				break;
			case 1:
				infos = info.getRECORDINFOENTITY().get(0);
				repay_money_date_one.setText(""+infos.getTRANSDATE());
				repay_money_one.setText(""+infos.getTRANSAMT());
				repay_money_history_one_ll.setVisibility(View.VISIBLE);
				break;
			case 2:
				infos = info.getRECORDINFOENTITY().get(0);
				repay_money_date_one.setText(""+infos.getTRANSDATE());
				repay_money_one.setText(""+infos.getTRANSAMT());
				repay_money_history_one_ll.setVisibility(View.VISIBLE);
				
				infos = info.getRECORDINFOENTITY().get(1);
				repay_money_date_two.setText(""+infos.getTRANSDATE());
				repay_money_two.setText(""+infos.getTRANSAMT());
				repay_money_history_two_ll.setVisibility(View.VISIBLE);
				
				break;
			case 3:
				infos = info.getRECORDINFOENTITY().get(0);
				repay_money_date_one.setText(""+infos.getTRANSDATE());
				repay_money_one.setText(""+infos.getTRANSAMT());
				repay_money_history_one_ll.setVisibility(View.VISIBLE);
				
				infos = info.getRECORDINFOENTITY().get(1);
				repay_money_date_two.setText(""+infos.getTRANSDATE());
				repay_money_two.setText(""+infos.getTRANSAMT());
				repay_money_history_two_ll.setVisibility(View.VISIBLE);
				
				infos = info.getRECORDINFOENTITY().get(2);
				repay_money_date_three.setText(""+infos.getTRANSDATE());
				repay_money_three.setText(""+infos.getTRANSAMT());
				repay_money_history_three_ll.setVisibility(View.VISIBLE);
				
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(UserLoanInfoActivity.class, "设置贷款信息出错!");
		}
		
	
	}
	
	/**
	 * 加载还款计划列表(对话框形式)
	 * */
	private void showPlanListDialog() {
		// Asks for the repayment plan of the stored loan account number. With no network only a
		// toast is shown. With an empty account number the dialog is closed, a no-account-number
		// toast is shown and nothing is sent.
		if(!CommonUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(getResources().getString(R.string.no_network), this);
		} else {
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			
			initState();
			
			// The account number is read from preferences, not from the loan-info reply.
			String accountNo = PreferenceUtil.getString2("account_no", "");
			LoanPlanRequestBean bean = new LoanPlanRequestBean();
			bean.setTRANSDATE(""+df.format(new Date()));
			bean.setTRANSCODE("XA038");
			bean.setCHNNO("ANDROID");
			LoanPlanInfo info = new LoanPlanInfo();
			info.setUSERNO(""+userNo);
			if(TextUtils.isEmpty(accountNo)){
				dialog.dismiss();
				ToastUtil.showToast("无借据号!", this);
				return;
			}
			info.setACCOUNTNO(accountNo);
			// Requests page 1 with 100 rows per page; no later page is requested here.
			info.setPAGENUM("1");
			info.setPAGEROW("100");
			
			info.setTOKEN(token);
			bean.setARRAYDATA(info);
		
			Gson gson = new Gson();
			String json = gson.toJson(bean);
			Logger.log(UserLoanInfoActivity.class, "---------------gson请求参数------------");
			
			String encrypt = DesCipher.encrypt(json);
			Logger.log(UserLoanInfoActivity.class, "---- request请求参数 -----"+encrypt);
			
			// RepaymentPlanCallback receives the dialog, so closing it on success or failure is
			// left to that callback.
			OkHttpUtils.post()
					.url(AppConstants.serverUrl + "example-web-APP/query/querySchedule.do")
					.addParams("message", encrypt)
					.build()
					.connTimeOut(5000L)
					.readTimeOut(20000L)
					.writeTimeOut(20000L)
					.execute(new RepaymentPlanCallback(this, dialog));			
		}

	}
	/**
	 * Builds a fresh list dialog over the given plan entries and shows it, cancelable by back or
	 * an outside touch. A new ListView and adapter are made on every call.
	 */
	public void setPlanList(List<RepaymentPlanResInfo> planList) {
		Logger.log(UserLoanInfoActivity.class, "显示还款计划对话框!");
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_plan, null);
		repaymentPlanReslv = (ListView) layout.findViewById(R.id.plan_lv);
		
		repaymentPlanResAdapter = new RepaymentPlanAdapter(this, planList, R.layout.item_refund_record);
		repaymentPlanReslv.setAdapter(repaymentPlanResAdapter);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(UserLoanInfoActivity.this);
		builder.setTitle("还款计划列表:");
		builder.setView(layout);
		builder.setCancelable(true);
		// 创建对话框
		AlertDialog addstudentdialog = builder.create();
		addstudentdialog.show();
		
	}
	
	/**
	 * 加载还款历史列表(对话框形式)
	 * */
	private void showRecordListDialog(){
		// Same flow as the plan query, but it posts to the record endpoint and hands the reply to
		// LoanHistoryCallback. It stops with a toast when offline or when no account number is
		// stored.
		if(!CommonUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(getResources().getString(R.string.no_network), this);
		} else {
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			
			initState();
			
			String accountNo = PreferenceUtil.getString2("account_no", "");
			LoanHistoryRequestBean bean = new LoanHistoryRequestBean();
			bean.setTRANSDATE(""+df.format(new Date()));
			bean.setTRANSCODE("XA038");
			bean.setCHNNO("ANDROID");
			LoanHistoryInfo info = new LoanHistoryInfo();
			info.setUSERNO(userNo);
			// The check comes after the bean is built but before any network call, so an empty
			// account number sends nothing.
			if(TextUtils.isEmpty(accountNo)){
				dialog.dismiss();
				ToastUtil.showToast("无借据号!", this);
				return;
			}
			info.setACCOUNTNO(accountNo);
			info.setPAGENUM("1");
			info.setPAGEROW("100");
			
			info.setTOKEN(token);
			bean.setARRAYDATA(info);
		
			Gson gson = new Gson();
			String json = gson.toJson(bean);
			Logger.log(UserLoanInfoActivity.class, "---------------gson请求参数------------");
			
			String encrypt = DesCipher.encrypt(json);
			Logger.log(UserLoanInfoActivity.class, "---- request请求参数 -----"+encrypt);
			
			OkHttpUtils.post()
					.url(AppConstants.serverUrl + "example-web-APP/query/queryRecord.do")
					.addParams("message", encrypt)
					.build()
					.connTimeOut(5000L)
					.readTimeOut(20000L)
					.writeTimeOut(20000L)
					.execute(new LoanHistoryCallback(this, dialog));			
		}

		
	}

	@Override
	public void onClick(View v) {
		// Only the two repayment rows have this activity as their listener; any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		//还款计划
		case R.id.repayment_plan:
			showPlanListDialog();
			break;
		//还款记录
		case R.id.repayment_record:
			showRecordListDialog();
			break;
		default:
			break;
		}
	}
	
}
