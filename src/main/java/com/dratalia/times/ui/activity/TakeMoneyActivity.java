/*
 * Withdrawal screen: it shows the bank card passed in by the launching intent, lets the user enter
 * an amount and agree to the withdrawal terms, then posts an encrypted withdrawal request.
 * onCreate binds the views, wires the clicks, loads the token, user number, id number and handler
 * name from preferences, and then fills the card display from the intent. A tap on the confirm
 * button runs applyMoney, which checks the network, then the agreement box, then the amount, in
 * that order, before sending. The rules link opens the shared disclaimer screen.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.ApplyMoneyInfo;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.bean.request.ApplyMoneyRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 
* 现金提取
*/

public class TakeMoneyActivity extends BaseActivity implements View.OnClickListener {
	
	private CheckBox protocol_check;//同意提款协议的单选
	private ImageView bank_icon_iv;//银行图标
	private EditText take_money_account_et;//转出的金额
	private TextView bank_name_tv;//银行名称
	private Button sure_to_take_money_bt;//确定转出的按钮
	private String bankCardNumber;//银行卡号
	private TextView bank_number_tv;//银行卡号
	private String bankName;//银行名称
	private String remain_profit;//可转出的金额
	
	private String cerdId;
	private String token;
	
	private String handleName;
	
	/**
	 * Set in initData from the bankInfo extra and read again in applyMoney for the account number,
	 * so it must be non-null before the confirm button can work.
	 */
	public BankCardResInfo bankCardResInfo; //获取银行卡信息的实体类
	
	String userNo;	
	private TextView user_rules;//用户提现规则
	
	//设置时间格式
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_money_activity);
		// initView must run before initListener and initData, since both use the view fields it
		// assigns; initRequestData fills the credentials that applyMoney later sends.
		initView();
		initListener();
		initRequestData();
		initData();
		
	}
	
	
	/**设监听器*/
	private void initListener() {
		sure_to_take_money_bt.setOnClickListener(this);
		user_rules.setOnClickListener(this);
		
	}


	/**初始化数据将数据绑定馔view对象上*/
	private void initData() {
		
		
		Intent intent = getIntent();
		// The launching intent must carry a serializable BankCardResInfo under bankInfo, because
		// the next line dereferences it directly.
		bankCardResInfo = (BankCardResInfo) intent.getSerializableExtra("bankInfo");
		bankCardNumber = bankCardResInfo.getLOANCARDNO();
		bankName = bankCardResInfo.getLOANBANKNAME();
		Logger.log(TakeMoneyActivity.class, "银行卡号: "+bankCardNumber);
		
		Logger.log(TakeMoneyActivity.class, "银行名称: "+bankName);

		if (!TextUtils.isEmpty(bankCardNumber)) {
			int length = bankCardNumber.length();
			// Keeps only the last four characters, e.g. a number ending 6789 shows 尾号6789储蓄卡; the
			// number needs at least four characters for this substring to be valid.
			bank_number_tv.setText("尾号"+bankCardNumber.substring(length-4, length)+"储蓄卡");
		}
		
		// The available balance only becomes a hint in the amount field; applyMoney does not
		// compare the entered amount against it.
		remain_profit = getIntent().getStringExtra("remain_profit");
		if (!TextUtils.isEmpty(remain_profit)) {
			take_money_account_et.setHint("可转出余额: "+remain_profit);
			Logger.log(TakeMoneyActivity.class, "可转出余额: "+remain_profit);
		}
		
		

		//判断银行卡的名字加载银行logo
		switch (bankName == null ? "" : bankName) {
		// A null name is mapped to an empty string above because switching on a null String
		// throws; any name not listed falls to default and leaves the bank name text and icon as
		// the layout set them.
		case "中国光大银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.ceb_bank));
			break;

		case "广发银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.cgbc_bank));
			break;

		case "兴业银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.cib_bank));
			break;
		case "中国民生银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.cmbc_bank));
			break;
		case "南充市商业银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.nanchong_bank));
			break;
		case "中国银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.boc_bank));
			break;
		case "中国建设银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.ccb_bank));
			break;
		case "工商银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.icbc_bank));
			break;
		case "中国农业银行":
			bank_name_tv.setText(""+bankName);
			bank_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.abc_bank));
			break;
		default:
			break;
		}
	}
	
	
	/**初始化要传递的数据*/
	private void initRequestData() {
		
		// These are read once at creation, so a value stored later is not picked up until the
		// activity is created again.
		token = PreferenceUtil.getString2("token", "");
		
		userNo = PreferenceUtil.getString2("userno", "");
		
		cerdId = PreferenceUtil.getString2("cardid", "");	
		
		handleName = PreferenceUtil.getString2("handle_name", "");
		
	}


	/**初始化控件*/
	private void initView() {
		setTopTitle(getResources().getString(R.string.get_my_money));
		
		bank_number_tv = (TextView) findViewById(R.id.bank_number_tv);
		protocol_check = (CheckBox) findViewById(R.id.protocol_check);
		user_rules = (TextView) findViewById(R.id.user_rules);
		bank_icon_iv = (ImageView) findViewById(R.id.bank_icon_iv);
		bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);
		take_money_account_et = (EditText) findViewById(R.id.take_money_account_et);
		sure_to_take_money_bt = (Button) findViewById(R.id.sure_to_take_money_bt);
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_to_take_money_bt:
			//申请提取佣金
			applyMoney();
			break;
			
		case R.id.user_rules://用户提款规则说明
			Intent intent = new Intent();
			intent.setClass(TakeMoneyActivity.this, SettingsDisclaimer.class);
			// Selects which document SettingsDisclaimer shows; the booking screen opens the same
			// screen with classid 3.
			intent.putExtra("classid", 6);//文件的名称id
			this.startActivity(intent);
			
			break;
			
		default:
			break;
		}
	}


	/**
	 * 请求服务器申请佣金的方法数据
	 * */
	private void applyMoney() {
		//判断网络状态
		if (!CommonUtils.isNetworkAvailable(TakeMoneyActivity.this)) {
			// Offline, only a toast is shown and no dialog is created.
			ToastUtil.showToast(getResources().getString(R.string.no_network), TakeMoneyActivity.this);
		}else{
			if (!protocol_check.isChecked()) {
				ToastUtil.showToast("请阅读并同意提款须知", TakeMoneyActivity.this);
			}else{
				// The dialog is shown before the amount is read, so the empty-amount branch below
				// must dismiss it itself; on the sending path it is handed to TakeMoneyCallback
				// instead.
				final ProgressDialog mpDialog = new ProgressDialog(TakeMoneyActivity.this);
				mpDialog.setMessage("正在加载中...");
				mpDialog.show();
				
				// Trimmed so that an amount made only of spaces counts as empty.
				String takemoney = take_money_account_et.getText().toString().trim();
				
				 //开始请求
				ApplyMoneyRequestBean applyMoneyRequestBean = new ApplyMoneyRequestBean();
				applyMoneyRequestBean.setTRANSDATE(df.format(new Date())+"");// 交易时间
				applyMoneyRequestBean.setCHNNO("ANDROID");// 渠道号
				applyMoneyRequestBean.setTRANSCODE("XA046");// 指定请求的地址编号
			
				ApplyMoneyInfo applyMoneyInfo = new ApplyMoneyInfo();
				// String concatenation turns a null token into the text null rather than throwing.
				applyMoneyInfo.setTOKEN(token+"");
				applyMoneyInfo.setUSERNO(userNo);
				applyMoneyInfo.setHANDNAME(handleName);//经办人
				
				//判断是否填写了转出余额
				if (TextUtils.isEmpty(takemoney)) {
					mpDialog.dismiss();
					ToastUtil.showToast("请先填写转出余额!", TakeMoneyActivity.this);
				}else {
					applyMoneyInfo.setWITHDRAWALAMT(takemoney);
					// The account number is taken from the card object again rather than from
					// bankCardNumber; both hold the value set in initData.
					applyMoneyInfo.setACCOUNTNO(bankCardResInfo.getLOANCARDNO()+"");
					applyMoneyRequestBean.setARRAYDATA(applyMoneyInfo);

					// The whole request, with applyMoneyInfo nested as ARRAYDATA, is serialised to
					// JSON and encrypted, and the server receives only that ciphertext as the
					// single form field message.
					String gsonCerti = new Gson().toJson(applyMoneyRequestBean);
					String message = DesCipher.encrypt(gsonCerti);
					Logger.log(TakeMoneyActivity.class, "---- request请求参数 -----"+message);

					// Connecting times out after 5 seconds, reading and writing after 20; the
					// callback receives this activity and the dialog.
					OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "example-web-APP/cusCommission/applyWithdrawals.do")
					.addParams("message", message)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20000)
					.writeTimeOut(20000)
					.execute(new TakeMoneyCallback(TakeMoneyActivity.this, mpDialog));
				}
			}
			

		}		
	}
}
