package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.ApplyStatusAdapter;
import com.dratalia.times.bean.info.ApplyForStatusResInfo;
import com.dratalia.times.bean.info.LoanStatusInfo;
import com.dratalia.times.bean.request.LoanStatusRequestBean;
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
 * 申请进度
 *
 */
public class ApplyForStatusActivity extends BaseActivity implements OnClickListener {
	
	private ListView apply_for_status_list_lv;
	ApplyStatusAdapter applyStatusAdapter;
	public List<ApplyForStatusResInfo> applyForStatusResInfoList = new ArrayList<ApplyForStatusResInfo>();
	private  List<ApplyForStatusResInfo> loanStatusList;
	private RelativeLayout person_no_apply_for_status;
	public ApplyForStatusResInfo applyForStatusResInfo;
	private String token;
	String userNo;
	private String cerdId;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_status_activity);
		initView();
		initData();
	}

	private void initData(){
		if (!CommonUtils.isNetworkAvailable(ApplyForStatusActivity.this)) {
			ToastUtil.showToast(
					getResources().getString(R.string.no_network),this);
		}else{
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			
			String cumstName = PreferenceUtil.getString2("username",
					"");
			initState();
			LoanStatusRequestBean requestBean = new LoanStatusRequestBean();
			requestBean.setCHNNO("ANDROID");
			requestBean.setTRANSCODE("XA023");
			Date date1 = new Date();
			String time = "" + df.format(date1);
			requestBean.setTRANSDATE(time);
			LoanStatusInfo info = new LoanStatusInfo();
			info.setCUSTNAME(cumstName);
			info.setCERTID(cerdId);
			info.setTOKEN(token);
			info.setUSERNO(userNo);
			info.setQUERYTYPE("0");
			requestBean.setARRAYDATA(info);

			String gson = new Gson().toJson(requestBean);
			Logger.log(ApplyForStatusActivity.class, "--------------gson请求参数------------"
					+ gson);
			String message = DesCipher.encrypt(gson);
			Logger.log(ApplyForStatusActivity.class, "--------++-------gson请求参数------------"
					+ message);
			
			
			OkHttpUtils
			.post()//
			.url(AppConstants.serverUrl + "demo-web-APP/query/loanStatusQuery.do")
			.addParams("message", message).build()//
			.connTimeOut(5000)//
			.readTimeOut(20000)//
			.writeTimeOut(20000)//
			.execute(new ApplyForStatusCallback(this,dialog));
		}
	}
	
	private void initState(){
		token = PreferenceUtil.getString2("token",
				"");
		userNo = PreferenceUtil.getString2("userno",
				"");
		cerdId = PreferenceUtil.getString2("cardid",
				"");
	}
	
	private void initView(){
		setTopTitle("申请进度");
		apply_for_status_list_lv = (ListView) findViewById(R.id.apply_for_status_list_lv);
		person_no_apply_for_status = (RelativeLayout) findViewById(R.id.person_no_apply_for_status);
	}

	 @Override
     public void onClick(View v) {
     	switch(v.getId()){
     	
     	}
     }
	 
	 final void addToAdapter(List<ApplyForStatusResInfo> loanStatusList){
			applyStatusAdapter = new ApplyStatusAdapter(ApplyForStatusActivity.this,loanStatusList);
			apply_for_status_list_lv.setAdapter(applyStatusAdapter);
			showLayoutType(true);
			
		}
	 
	 /**
		 * 选择视图展示
		 * @param hasBankCard
		 */
		private void showLayoutType(Boolean hasBankCard){
			if(hasBankCard){
				person_no_apply_for_status.setVisibility(View.GONE);
				apply_for_status_list_lv.setVisibility(View.VISIBLE);
			}else{
				person_no_apply_for_status.setVisibility(View.VISIBLE);
				apply_for_status_list_lv.setVisibility(View.GONE);
			}
		}	
	 
	
	
	
}
