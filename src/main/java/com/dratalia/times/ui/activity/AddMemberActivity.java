package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.LaunchHandleInfo;
import com.dratalia.times.bean.response.LaunchHandleBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.MemberEditext;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加成员
 *
 */
public class AddMemberActivity extends BaseActivity implements OnClickListener{
	
	private Button submit;
	private static final int memberCode = 3;
	private MemberEditext add_bank_user_name_et  ;
	private MemberEditext add_reserved_phone_et  ;
	private MemberEditext card_id_et;
	private MemberEditext intermediary_number_et;
	
	ArrayList<MemberEditext> allEdit;
	String userNo;
	private String token;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_activity);
        initState();
        initView();
        init();
    }
	
	private void initState(){
		token = PreferenceUtil.getString2("token",
				"");
		userNo = PreferenceUtil.getString2("userno",
				"");
	}
	private void init() {
		addAlledit();
		setAllEditTExtChangeListener();
	}
	private void initView() {
		setTopTitle("添加成员");
		submit = (Button) findViewById(R.id.submit);
		add_bank_user_name_et = (MemberEditext) findViewById(R.id.add_bank_user_name_et);
		add_reserved_phone_et = (MemberEditext) findViewById(R.id.add_reserved_phone_et);
		card_id_et = (MemberEditext) findViewById(R.id.card_id_et);
		submit.setOnClickListener(this);
	}
	
	@Override
    public void onClick(View v) {
		switch(v.getId()){
		case R.id.submit:
			addMember();
			break;
		}
    }
	
	private void addMember(){
		if (!CommonUtils.isNetworkAvailable(AddMemberActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),this);
		}else{
			String userName = add_bank_user_name_et.getText().toString().trim();
			String mobileNo = add_reserved_phone_et.getText().toString().trim();
			String cardId = card_id_et.getText().toString().trim();
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			LaunchHandleBean requestBean = new LaunchHandleBean();
			requestBean.setCHNNO("ANDROID");
			requestBean.setTRANSCODE("XA034");
			Date date1 = new Date();
			String time = "" + df.format(date1);
			requestBean.setTRANSDATE(time);
			
			LaunchHandleInfo loanAndMoneyInfo = new LaunchHandleInfo();
			loanAndMoneyInfo.setTOKEN(token);
			loanAndMoneyInfo.setUSERNO(userNo);
			loanAndMoneyInfo.setCLIENTNAME(userName);
			loanAndMoneyInfo.setMOBILENO(mobileNo);
			loanAndMoneyInfo.setCAREID(cardId);
			requestBean.setARRAYDATA(loanAndMoneyInfo);
			
			String gson = new Gson().toJson(requestBean);
			Logger.log(AddMemberActivity.class, "--------------gson请求参数------------"
					+ gson);
			String message = DesCipher.encrypt(gson);
			Logger.log(AddMemberActivity.class, "--------++-------gson请求参数------------"
					+ message);

			OkHttpUtils
					.post()//
					.url(AppConstants.serverUrl + "demo-web-APP/agencyStaff/addEmployee.do")
					.addParams("message", message).build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(new AddMemberCallback(this,dialog));
		}
	}
	
	private void addAlledit() {
		allEdit = new ArrayList<MemberEditext>();
		allEdit.add(add_reserved_phone_et);
		allEdit.add(add_bank_user_name_et);
		allEdit.add(card_id_et);
	}
	
	private void setAllEditTExtChangeListener() {
		int len =  (int) allEdit.size();
		for(int i = 0 ; i< len; i++){
			allEdit.get(i).addTextChangedListener(new MemberEditWatcher(this,i));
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
			if(allEdit.get(i).length()==0 || allEdit.get(i).isError()){
				return false;
			}
		}
		return true;
		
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
	
}
