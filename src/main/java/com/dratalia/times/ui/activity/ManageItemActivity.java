/*
 * Fetches the user's agency staff with one encrypted POST and shows the member names in a
 * sectioned expandable list with a letter indexer, or an empty-state layout in its place. onCreate
 * reads the stored credentials, binds the views and listeners, and sends the request.
 * ManageItemCallback gets this activity and the progress dialog. setMembers wraps each name in a
 * MemberBean and builds a new adapter each time it is called. The top-right icon opens
 * AddMemberActivity, and a return with result code 3 reloads the list.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;
import com.dratalia.times.bean.info.LoanStatusInfo;
import com.dratalia.times.bean.info.ManageItemInfo;
import com.dratalia.times.bean.request.LoanStatusRequestBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.FancyIndexer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageItemActivity extends Activity implements View.OnClickListener {

	String pendingText;
	private ImageView backImageView;
	private ImageView rightImageView;
	private TextView titleView;
	private RelativeLayout emptyLayout;
	private String token;
	String userNo;
	/**
	 * Starts empty and is replaced on each setMembers call.
	 */
	private String[] memberNames = new String[] {};
	List<String> memberNameList = new ArrayList<String>();
	public final String[] noNames = new String[] {};
	ExpandableListView memberList;
	SectionedExpandableAdapter<MemberBean> memberAdapter;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	ArrayList<ManageItemInfo> items = new ArrayList<ManageItemInfo>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_item_activity);
		loadUserInfo();
		initViews();
		bindListeners();
		loadData();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getText(R.string.manage_item));
		backImageView = (ImageView) findViewById(R.id.qr_layout_back_iv);
		rightImageView = (ImageView) findViewById(R.id.top_right_iv);
		// Made visible because on this screen it opens the add-member page.
		rightImageView.setVisibility(View.VISIBLE);
		emptyLayout = (RelativeLayout) findViewById(R.id.have_no_manage_item_rl);
		memberList = (ExpandableListView) findViewById(R.id.my_manage_item_lv);
	}
	
	/**
	 * Shows exactly one of the two views: the member list when true, the empty-state layout when
	 * false.
	 */
	void setContentVisible(Boolean contentVisible) {
		if (contentVisible) {
			emptyLayout.setVisibility(View.GONE);
			memberList.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			memberList.setVisibility(View.GONE);
		}
	}

	private void loadUserInfo() {

		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
	}
	
	
	/**
	 * Each call builds a new adapter on memberList, calls attach on it, and gives the indexer a
	 * new letter listener.
	 */
	private void setupMemberList(List<MemberBean> members) {
		memberAdapter = new MemberListAdapter(this, memberList, members,
				R.layout.item_man);
		memberAdapter.attach();

		FancyIndexer fancyIndexer = (FancyIndexer) findViewById(R.id.bar);
		fancyIndexer.setOnLetterSelectedListener(new FancyIndexerListener(this));
	}

	private void bindListeners() {
		backImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
	}

	/**
	 * With no network it only shows a toast. Otherwise it posts transaction XA035, serialized with
	 * Gson and encrypted, as the form field "message", and hands the dialog to the callback.
	 */
	private void loadData() {
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),
					this);
		} else {

			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			LoanStatusRequestBean loanStatusRequestBean = new LoanStatusRequestBean();
			loanStatusRequestBean.setCHNNO("ANDROID");
			loanStatusRequestBean.setTRANSCODE("XA035");
			loanStatusRequestBean.setTRANSDATE(dateFormat.format(new Date())
					+ "");
			LoanStatusInfo handleInfo = new LoanStatusInfo();
			handleInfo.setTOKEN(token);
			handleInfo.setUSERNO(userNo);
			loanStatusRequestBean.setARRAYDATA(handleInfo);
			String gsonStr = new Gson().toJson(loanStatusRequestBean);
			// The request carries the login token, so its content is not logged
			Logger.log(ManageItemActivity.class, "--------------gson请求参数------------");
			String str = DesCipher.encrypt(gsonStr);
			Logger.log(ManageItemActivity.class, "--------++-------gson请求参数------------");
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "web-APP/agencyStaff/queryAgencyInfos.do")
					.addParams("message", str)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20000)
					.writeTimeOut(20000)
					.execute(new ManageItemCallback(this, dialog));

		}
	}

	private void openAddMember() {
		Intent intent = new Intent();
		intent.setClass(this, AddMemberActivity.class);
		// Request code 3; onActivityResult checks the result code and not this value.
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload depends only on the result code: a return of 3 re-fetches the members.
		switch (resultCode) {
		case 3:
			loadData();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
		case R.id.top_right_iv:
			openAddMember();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Example: the list ["A", "B"] becomes a two-element memberNames and two MemberBeans, then a
	 * new adapter. An empty list gives an adapter with no members, and the empty-state layout is
	 * not shown by this method. The local items shadows the field of the same name, which is left
	 * unchanged.
	 */
	public void setMembers(List<String> list){
		memberNames = list.toArray(new String[list.size()]);
		ArrayList<MemberBean> items = new ArrayList<MemberBean>();
		for(String temp : memberNames){
			items.add(new MemberBean(temp));
		}
		setupMemberList(items);
	}

}
