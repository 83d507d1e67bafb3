/*
 * Shows one push message and, when it has not been read yet, tells the server to mark it read.
 * sendData takes the message from the intent and checks a JpushContentInfo under "jpush" first,
 * marking it read only when its readflag is "0". Otherwise it uses a JpushSendBean under
 * "jpushSend", which is always treated as unread. showRead posts an encrypted XA038 request with
 * OPERATIONTYPE "10" and leaves the reply to MessageDetailsCallback. A back press on a message
 * that arrived under "jpushSend" also opens MainActivity.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.JpushContentInfo;
import com.dratalia.times.bean.response.JpushSendBean;
import com.dratalia.times.bean.response.ResponseMessageBean;
import com.dratalia.times.bean.response.ResponseMessageInfo;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailsActivity extends BaseActivity {//标题为我的推送界面中的标题

	/**
	 * Result code returned to the caller, set only when the message arrived as a JpushContentInfo.
	 */
	private static final int memberCode = 4;
	private TextView message_content;
	private TextView message_time;
	private Button message_accept;
	private Button message_refuse;
	private LinearLayout message_manage;
	/**
	 * Filled by sendData from whichever extra is used; id names the message in the read request.
	 */
	private String id, title, content, time;
	private String token;
	String userNo;
	private String url;
	ProgressDialog progressDialog;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	JpushSendBean jpushSendBean;

	private void initState() {
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
	}

	private void initView() {
		message_content = (TextView) findViewById(R.id.message_content);
		message_time = (TextView) findViewById(R.id.message_time);
		// -----------返回键监听-----------------------
		RelativeLayout baseTopLeft = (RelativeLayout) findViewById(R.id.base_top_left_rl);
		baseTopLeft.setOnClickListener(new BackClickListener(this));

	}

	/**
	 * Must run after initView, since it writes into message_content and message_time. showRead is
	 * called at most once per creation, from here.
	 */
	private void sendData() {
		Intent fromMessage = getIntent();
		JpushContentInfo info = (JpushContentInfo) fromMessage
				.getSerializableExtra("jpush");

		// Read even when "jpush" is present. The back key checks only this field, so an intent
		// carrying both extras shows the JpushContentInfo yet still opens MainActivity on back.
		jpushSendBean = (JpushSendBean) fromMessage
				.getSerializableExtra("jpushSend");
		if (info != null) {
			Intent intentbt = new Intent();
			// Sent with an empty intent; only the result code carries meaning.
			setResult(memberCode, intentbt);
			id = info.getId();
			// Replaces the user number read from preferences with the one on the message, and that
			// value goes into the read request.
			userNo = info.getUserno();
			content = info.getContext();
			message_content.setText(content);
			message_time.setText(info.getSenddate());
			setTopTitle(info.getTitle());
			String readflag = info.getReadflag();
			if (readflag.equals("0")) {// 未读状态
				showRead();
			}
		} else if (jpushSendBean != null) {
			id = jpushSendBean.getId();
			title = jpushSendBean.getTitle();
			content = jpushSendBean.getContent();
			time = jpushSendBean.getTime();
			message_content.setText(content);
			message_time.setText(time);
			setTopTitle(title);
			// 推送过来的代表没有读过
			showRead();
		}
	}

	private void showRead() {
		if (!CommonUtils.isNetworkAvailable(MessageDetailsActivity.this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),
					MessageDetailsActivity.this);
		} else {
			// 调用http请求.
			url = AppConstants.serverUrl + "web-app//jgPushInfo/updateJgPushInfo.do";
			progressDialog = new ProgressDialog(MessageDetailsActivity.this);
			progressDialog.setMessage("正在加载中...");
			progressDialog.show();

			ResponseMessageBean responseMessageBean = new ResponseMessageBean();
			responseMessageBean.setCHNNO("ANDROID");
			// Same envelope shape as the other requests: channel, transaction code XA038 and send
			// time, with token, message id, user number and operation type in ARRAYDATA.
			responseMessageBean.setTRANSCODE("XA038");
			responseMessageBean.setTRANSDATE("" + dateFormat.format(new Date()));
			ResponseMessageInfo loanResponseBean = new ResponseMessageInfo();
			loanResponseBean.setTOKEN(token);
			loanResponseBean.setID(id);
			loanResponseBean.setUSERNO(userNo);
			loanResponseBean.setOPERATIONTYPE("10"); // 消息设置为已读
			responseMessageBean.setARRAYDATA(loanResponseBean);

			Gson gson = new Gson();
			String message = gson.toJson(responseMessageBean);
			Logger.log(MessageDetailsActivity.class,
					"--------------gson请求参数------------");

			// The JSON envelope is encrypted by DesCipher.encrypt and posted as the form parameter
			// message, with a 5 s connect and 20 s read/write timeout.
			String desString = DesCipher.encrypt(message);
			Logger.log(MessageDetailsActivity.class,
					"--------++-------gson请求参数------------" + desString);

			OkHttpUtils//
					.post()//
					.url(url)//
					.addParams("message", desString)//
					.build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(
							new MessageDetailsCallback(
									MessageDetailsActivity.this));

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_activity);
		// initState supplies token and userNo, and initView finds the text views; both must run
		// before sendData uses them.
		initState();
		// 初始化界面
		initView();
		sendData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 物理返回键监听
		// Only the first KEYCODE_BACK event of a press is handled; repeats from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// For a message from the jpushSend extra, MainActivity is started before this screen
			// closes; onBackPressed below still runs in both cases.
			if (jpushSendBean != null) {
				Intent intent = new Intent(MessageDetailsActivity.this,
						MainActivity.class);
				startActivity(intent);
				MessageDetailsActivity.this.finish();
			}

			onBackPressed();
			// Consumes the key so the default key handling does not process it again.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
