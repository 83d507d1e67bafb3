/*
 * Receives push-service broadcasts, copies the notification title, alert text and the id and send
 * time from the JSON extras into a message bean, and logs the broadcast. A notification-opened
 * broadcast sets the "message_is" preference flag and starts the message details screen with that
 * bean; every other action is only logged. The bean is an instance field, so it holds whatever the
 * most recent parsed intent put into it.
 */
package com.dratalia.times.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dratalia.times.bean.response.JpushSendBean;
import com.dratalia.times.bean.response.JpushTypeBean;
import com.dratalia.times.ui.activity.MessageDetailsActivity;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";
    /**
     * Filled from each intent that carries a JSON extra, then sent as the "jpushSend" extra when a
     * notification is opened.
     */
    private JpushSendBean sendBean =new JpushSendBean();
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String title="";
		String content="";
		String extraS="";
		title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		content = bundle.getString(JPushInterface.EXTRA_ALERT);
		extraS = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// An intent without the JSON extra stops here, so no action branch runs for it, not even
		// the logging ones.
		if (null == extraS){
			 return;
		}
		// If parsing throws, the title and content setters are skipped as well, and the bean keeps
		// its earlier values.
		try {
            Gson gs=new Gson();
            JpushTypeBean typeBean=gs.fromJson(extraS,JpushTypeBean.class);
            if (null!=typeBean){
                sendBean.setId(typeBean.getSmsId());
                sendBean.setTime(typeBean.getSendDate());
            }
            sendBean.setContent(content);
            sendBean.setTitle(title);
        }catch (Exception e){
            e.printStackTrace();
        }
		
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
			Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
	
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
			
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// MainActivity reads this flag when it resumes or restarts to switch to its message
			// tab.
			PreferenceUtil.putData("message_is",true);
			Log.d(TAG, "用户点击打开了通知");
            Intent intent1=new Intent(context, MessageDetailsActivity.class);
            intent1.putExtra("jpushSend",sendBean);
            // A receiver's context is not an activity, so starting one needs a new task.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null!=sendBean){
                context.startActivity(intent1);
            }
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * Builds "key:value," pairs for every extra, reading the notification id as an int and every
	 * other key as a string, and logs the alert text and the result through Logger.
	 */
	private static String printBundle(Bundle bundle) {
		Logger.log(JPushReceiver.class, bundle.getString(JPushInterface.EXTRA_ALERT));
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append(key + ":" + bundle.getInt(key) + ",");
			}else {
				sb.append(key + ":" + bundle.getString(key) + ",");
			}
		}
		Logger.log(JPushReceiver.class, sb.toString());
		return sb.toString();
	}

}
