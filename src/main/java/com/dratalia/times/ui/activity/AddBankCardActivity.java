package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.megvii.demo.BankCardScanActivity;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.AddBankInfo;
import com.dratalia.times.bean.info.QueryBankInfo;
import com.dratalia.times.bean.request.AddBankRequestBean;
import com.dratalia.times.bean.request.QueryBankBinRequestBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.LoanEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加银行卡画面
 */
@SuppressLint("SimpleDateFormat")
public class AddBankCardActivity extends BaseActivity implements
		OnClickListener {

	private Button submit;
	private TextView add_card_holder_tv;
	private LoanEditText add_bank_card_number_et;
	private LoanEditText add_reserved_phone_et;
	private TextView look_support_bank_tv;
	/** 已选择的银行卡名称 */
	TextView bank_name_tv;
	/** 分行名称 */
	private TextView branch_bank_name_tv;

	private ImageView loading_camera_bt;
	private ImageView bank_icon_iv;
	private ImageView invisible_iv;

	private TextView tips_tv;

	private RelativeLayout suport_card_rl;

	ArrayList<LoanEditText> allEdit;

	/* 调用银行卡拍照识别页面 */
	private static final int INTO_BANKCARDSCAN_PAGE = 1 << 7;

	private boolean isDebuge = false;
	/** 判断银行卡号是否查询过 */
	private boolean requestBankName = false;
	private File bankFile;
	private String bankNum;
	private LinearLayout subbranch_of_a_bank_ll;

	// 请求查询支行支行银行名称
	public final static int REQUEST_SEARCH = 0x111;
	// 分行信息返回结果
	public final static int RESULT_SEARCH = 0x101;
	private String branchName;
	private String branchNumber;
	String bankName;
	// 银行BIN 记录
	String cubNumber;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bank_card_activity);
        initView();
        init();
    }

	private void init() {
		addAlledit();
		
		setAllEditTExtChangeListener();
	}

	private void initView() {
		setTopTitle("添加银行卡");
		add_card_holder_tv = (TextView) findViewById(R.id.add_card_holder_tv);
		add_card_holder_tv.setText(PreferenceUtil.getString2("username", ""));
		branch_bank_name_tv = (TextView) findViewById(R.id.branch_bank_name_tv);
		submit = (Button) findViewById(R.id.submit);
		add_bank_card_number_et = (LoanEditText) findViewById(R.id.add_bank_card_number_et);
		add_reserved_phone_et = (LoanEditText) findViewById(R.id.add_reserved_phone_et);
		
		bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);
		look_support_bank_tv = (TextView) findViewById(R.id.look_support_bank_tv);
		invisible_iv = (ImageView) findViewById(R.id.invisible_iv);
		suport_card_rl = (RelativeLayout) findViewById(R.id.suport_card_rl);
		subbranch_of_a_bank_ll = (LinearLayout) findViewById(R.id.subbranch_of_a_bank_ll);
		subbranch_of_a_bank_ll.setOnClickListener(this);
		loading_camera_bt = (ImageView) findViewById(R.id.loading_camera_bt);
		bank_icon_iv = (ImageView) findViewById(R.id.bank_icon_iv);
		tips_tv = (TextView) findViewById(R.id.tips_tv);
		invisible_iv.setOnClickListener(this);
		submit.setOnClickListener(this);
		look_support_bank_tv.setOnClickListener(this);
		loading_camera_bt.setOnClickListener(this);
		add_bank_card_number_et.setOnClickListener(this);

	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.look_support_bank_tv:
			toActivity(AddBankCardActivity.this, SupportBankActivity.class,
					null);
			break;
		case R.id.invisible_iv:
			suport_card_rl.setVisibility(View.GONE);
			break;
		case R.id.add_bank_card_number_et://点击输入框打开相机
			toBankCardActivity();
			break;
		case R.id.loading_camera_bt:
			toBankCardActivity();
			break;
		case R.id.subbranch_of_a_bank_ll:
			if (!TextUtils.isEmpty(bankName)) {
				toSearchBranchBank();
			} else {
				ToastUtil.showToast("请重新扫描银行卡!",this);
			}
			break;
		case R.id.submit:
			if (!TextUtils.isEmpty(branchName)) {
				if (branchName.contains(bankName)) {
					addBankCard();
				}else{
					ToastUtil.showToast("请正确选择该银行卡的分行",this);
				}

			}else {
				ToastUtil.showToast("请获取分行名称",this);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加银行卡
	 */
	private void addBankCard() {
		if (!CommonUtils.isNetworkAvailable(AddBankCardActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),this);
		} else {

			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			String token = PreferenceUtil.getString2("token", "");
			String userName = PreferenceUtil.getString2(
					"username", "");
			String userNo = PreferenceUtil.getString2("userno", "");

			String cardNos = add_bank_card_number_et.getText().toString()
					.trim();

			String phhones = add_reserved_phone_et.getText()
					.toString().trim();

			bankName = bank_name_tv.getText().toString()
					.trim();
			branchName = branch_bank_name_tv.getText().toString().trim();
			
			String cardId = PreferenceUtil.getString2("cardid",
					"");
			//如果请求银行卡号码返回，如果bankname为空则说明银行卡号码不对不能提交
			if (TextUtils.isEmpty(bankName)) {
				dialog.dismiss();
				ToastUtil.showToast("请填写正确的银行卡或预留手机号码!",this);
				return;
			}

			AddBankRequestBean requestBean = new AddBankRequestBean();
			requestBean.setTRANSCODE("XA030");
			requestBean.setCHNNO("ANDROID");
			Date date1 = new Date();
			String time = "" + df.format(date1);
			requestBean.setTRANSDATE(time);

			AddBankInfo addBankInfo = new AddBankInfo();
			addBankInfo.setTOKEN(token);
			addBankInfo.setUSERNO(userNo);
			addBankInfo.setLOANCARDNO(cardNos + "");
			addBankInfo.setLOANCARDNAME(userName);
			Logger.log(AddBankCardActivity.class, "银行预留手机号码："
					+ phhones);
			addBankInfo.setBANKPHLONE(phhones + "");
			addBankInfo.setCERTID(cardId);
			addBankInfo.setLOANBANKNAME(bankName + "");
			addBankInfo.setLOANBANKNO(cubNumber + "");
			addBankInfo.setBRANCHNAME(branchName + "");
			addBankInfo.setBRANCHNO(branchNumber + "");
			requestBean.setARRAYDATA(addBankInfo);

			String gson = new Gson().toJson(requestBean);
			Logger.log(AddBankCardActivity.class,
					"---------------gson请求参数------------" + gson);
			String mesaage = DesCipher.encrypt(gson);
			Logger.log(AddBankCardActivity.class, "---- request请求参数 -----"
					+ mesaage);

			OkHttpUtils
					.post()//
					.url(AppConstants.serverUrl + "demo-web-APP/appBink/addBink.do")
					.addParams("message", mesaage).build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(new AddBankCardCallback(this,dialog, userNo));
		}

	}
	
	

	private void toSearchBranchBank() {
		Intent i = new Intent();
		i.putExtra("bankName", bankName);
		i.setClass(this, SearchBranchBankActivity.class);
		startActivityForResult(i, REQUEST_SEARCH);
	}

	private void toBankCardActivity() {
		int checkCallPhonePermission = ContextCompat.checkSelfPermission(
				AddBankCardActivity.this, Manifest.permission.CAMERA);
		if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(AddBankCardActivity.this,
					new String[] { Manifest.permission.CAMERA }, 2);
			return;
		}
		Intent intent = new Intent(AddBankCardActivity.this,
				BankCardScanActivity.class);
		// 是否调试模式
		intent.putExtra("key_isdebuge", isDebuge);
		startActivityForResult(intent, INTO_BANKCARDSCAN_PAGE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 2 && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			toBankCardActivity();
		}
	}
	
	
	private void addAlledit() {
		allEdit = new ArrayList<LoanEditText>();
		allEdit.add(add_bank_card_number_et);
		allEdit.add(add_reserved_phone_et);
	}

	private void setAllEditTExtChangeListener() {
		int len =  (int) allEdit.size();
		for(int i = 0 ; i< len; i++){
			allEdit.get(i).addTextChangedListener(new AddBankCardTextWatcher(this,i));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTO_BANKCARDSCAN_PAGE
				&& resultCode == RESULT_OK) {
			data.getStringExtra("filePath");
			/** 得到银行卡号码 */
			bankNum = data
					.getStringExtra("bankNum");

			ToastUtil.showToast("返回银行卡信息成功",this);

			String bankCardImagePath = data
					.getStringExtra("filePath");
			bankNum = data.getStringExtra("bankNum");
			// 返回银行信息，根据银行卡号码请求获得银行名称
			add_bank_card_number_et.setText(bankNum.replaceAll("\\s*", ""));

			getBankName();
			ToastUtil.showToast("返回银行卡信息成功",this);

			bank_icon_iv.setVisibility(View.VISIBLE);
			tips_tv.setVisibility(View.VISIBLE);

			Logger.log(AddBankCardActivity.class, bankCardImagePath
					+ "----filePath");
			byte[] bytes = bankCardImagePath.getBytes();
			Logger.log(AddBankCardActivity.class, bytes
					+ "----filePath byte");

			bankFile = new File(bankCardImagePath);
			Glide.with(this)//
					.load(bankFile)//
					.centerCrop()//
					.into(bank_icon_iv);
		}
		
		if(requestCode == REQUEST_SEARCH && resultCode == RESULT_SEARCH){
			branchName = data.getStringExtra("branchBank");
			branchNumber = data.getStringExtra("branchBankNumber");
			Logger.log(AddBankCardActivity.class, "分行编号: " + branchNumber);
			branch_bank_name_tv.setText("" + branchName);
		}
	}

	/**
	 * 根据银行卡号码获得发卡行
	 */
	private void getBankName() {
		if (!CommonUtils.isNetworkAvailable(AddBankCardActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),this);
		} else {
			String token = PreferenceUtil.getString2("token", "");
			String userNo = PreferenceUtil.getString2("userno", "");

			String cardNos = add_bank_card_number_et.getText().toString()
					.trim();

			QueryBankBinRequestBean requestBean = new QueryBankBinRequestBean();
			requestBean.setCHNNO("ANDROID");
			requestBean.setTRANSCODE("XA033");

			Date date1 = new Date();
			String time = "" + df.format(date1);
			requestBean.setTRANSDATE(time);

			QueryBankInfo queryBankInfo = new QueryBankInfo();
			queryBankInfo.setUSERNO(userNo);
			queryBankInfo.setTOKEN(token);
			queryBankInfo.setLOANCARDNO(cardNos);

			requestBean.setARRAYDATA(queryBankInfo);

			final String gson = new Gson().toJson(requestBean);
			Logger.log(AddBankCardActivity.class,
					"---------------gson请求参数------------" + gson);
			String mesaage = DesCipher.encrypt(gson);
			Logger.log(AddBankCardActivity.class, "---- request请求参数 -----"
					+ mesaage);

			OkHttpUtils
					.post()//
					.url(AppConstants.serverUrl + "demo-web-APP/appBink/queryBinkBin.do")
					.addParams("message", mesaage).build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(new AddBankCardBinCallback(this,userNo));
		}

	}

	/**
	 * 判断按键是否可以点击(都不为空才可以点)
	 */
	final void buttonCanEnabled() {
		if (allEditIsOk()) {
			submit.setEnabled(true);
		} else {
			submit.setEnabled(false);
		}
	}

	/**
	 * 判断遍历输入框是否都不为空
	 * 
	 * @return
	 */
	private boolean allEditIsOk() {
		int len = (int)allEdit.size();
		for(int i = 0 ; i < len; i ++){
			if(allEdit.get(i).length()==0 || allEdit.get(i).hasError()){
				return false;
			}
		}
		return true;
		
	}
	
}
