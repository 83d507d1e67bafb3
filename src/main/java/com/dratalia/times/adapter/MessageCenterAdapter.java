/*
 * Lists push messages with title, time and body, marks unread ones, and shows the accept and
 * refuse controls only for pending messages of type SMS002. Each button's listener calls
 * updateMessageStatus with 20 or 30. That method builds a JSON request holding the token, user
 * number, message id, type and business code, encrypts it with DesCipher and posts it with OkHttp.
 * It hands the row's two views to UpdateMessageCallback. showUnreadCount drives a separate badge
 * view.
 */
package com.dratalia.times.adapter;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.JpushContentInfo;
import com.dratalia.times.bean.response.ResponseMessageBean;
import com.dratalia.times.bean.response.ResponseMessageInfo;
import com.dratalia.times.ui.util.BaseListAdapter;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.util.ViewHolder;
import com.dratalia.times.ui.view.drop.WaterDrop;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageCenterAdapter extends BaseListAdapter<JpushContentInfo> {

    private WaterDrop dropView;
    ProgressDialog progressDialog;
    Context context;
    /**
     * Gives each request's TRANSDATE a 24-hour timestamp with second precision.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public MessageCenterAdapter(Context context, List<JpushContentInfo> items, int layoutRes, WaterDrop dropView) {
        super(context,items, layoutRes);
        this.context = context;
        this.dropView=dropView;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // item is passed to both listeners, so a click acts on the message bound to this row when
        // it was bound.
        JpushContentInfo item = getItem(position);

        ((TextView) holder.findView(R.id.message_center_title)).setText(items.get(position).getTitle());
        ((TextView) holder.findView(R.id.message_center_time)).setText(items.get(position).getSenddate());
        ((TextView) holder.findView(R.id.message_center_content)).setText(items.get(position).getContext());

        final LinearLayout message_manage = (LinearLayout) holder.findView(R.id.message_manage);
        final ImageView message_center_new = (ImageView) holder.findView(R.id.message_center_new);
        String readflag = items.get(position).getReadflag();
        String dealflag = items.get(position).getDealflag();
        String smstype = items.get(position).getSmstype();

        // A readflag of "0" shows the new-message marker; any other value hides it. A null flag
        // throws here.
        if (readflag.equals("0")) {
            message_center_new.setVisibility(View.VISIBLE);
        } else {
            message_center_new.setVisibility(View.GONE);
        }

        // SMS001 messages and already handled ones (dealflag "1") hide the buttons. SMS002 with
        // dealflag "0" shows them. Any other combination leaves visibility as the row's previous
        // binding set it.
        if (smstype.equals("SMS001") || dealflag.equals("1")) {
            message_manage.setVisibility(View.GONE);
        } else if(smstype.equals("SMS002")&&dealflag.equals("0")){
            message_manage.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled row does not act on an earlier
        // message.
        holder.findView(R.id.message_center_accept).setOnClickListener(new AcceptClickListener(this, item, message_manage, message_center_new));
        holder.findView(R.id.message_center_refuse).setOnClickListener(new RefuseClickListener(this, item, message_manage, message_center_new));
    }

    final void updateMessageStatus(int operationType, JpushContentInfo message, final LinearLayout message_manage, final ImageView message_center_new) {

        // Token and user number are read from preferences afresh on every call.
        String token = PreferenceUtil.getString2("token", "");

        String userno = PreferenceUtil.getString2("userno", "");

        // With no network, only a toast is shown; no dialog is created and no request is sent.
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtil.showToast(context.getResources().getString(R.string.no_network), context);
        } else {

            // A new dialog is made per request and stored in the field, so a second click before
            // completion replaces the reference.
            progressDialog = new ProgressDialog(context);

            progressDialog.setMessage("正在加载中...");

            progressDialog.show();

            // The request envelope carries the channel, transaction code and timestamp, with the
            // message fields nested under ARRAYDATA.
            ResponseMessageBean responseMessageBean = new ResponseMessageBean();

            responseMessageBean.setCHNNO("ANDROID");

            responseMessageBean.setTRANSCODE("XA038");

            responseMessageBean.setTRANSDATE("" + dateFormat.format(new Date()));

            ResponseMessageInfo responseMessageInfo = new ResponseMessageInfo();

            responseMessageInfo.setTOKEN(token);

            responseMessageInfo.setID(message.getId());

            responseMessageInfo.setUSERNO(userno);

            responseMessageInfo.setSMSTYPE(message.getSmstype());

            responseMessageInfo.setBUSINESS_CODE(message.getBusinessCode());

            // operationType arrives as 20 from the accept listener or 30 from the refuse listener,
            // and is sent as its decimal string, e.g. "20".
            responseMessageInfo.setOPERATIONTYPE(String.valueOf(operationType));

            responseMessageBean.setARRAYDATA(responseMessageInfo);

            Gson gson = new Gson();

            String jsonmessage = gson.toJson(responseMessageBean);

            // The whole JSON string is encrypted and sent as the single form field "message".
            String request_param = DesCipher.encrypt(jsonmessage);

            // Connect timeout is 5 s, read and write 20 s each. The response goes to
            // UpdateMessageCallback with this adapter, the row's button layout and its unread
            // marker.
            OkHttpUtils.post().url(AppConstants.serverUrl + "app-web//jgPushInfo/updateJgPushInfo.do")
                    .addParams("message", request_param).build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new UpdateMessageCallback(this, message_manage, message_center_new));
        }
    }


    /**
     * Badge rule: 1-99 shows the number, 100 or more shows an ellipsis, and 0 or negative hides
     * the badge while keeping its space. E.g. 7 gives "7" and 150 gives "⋯". With no badge view
     * supplied, nothing happens.
     */
    final void showUnreadCount(int size){
        Logger.log(MessageCenterAdapter.class, "mainui_message_count为null");
        if (dropView != null) {
            Logger.log(MessageCenterAdapter.class, "mainui_message_count不为null条数为: " + size);
            if (size > 0 && size < 100) {
                dropView.setText(String.valueOf(size));
                dropView.setVisibility(View.VISIBLE);
                // requestLayout lets the badge re-measure for its new text.
                dropView.requestLayout();
            }else if(size >= 100){
                dropView.setText("⋯");
                dropView.setVisibility(View.VISIBLE);
                dropView.requestLayout();
            } else {
                dropView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
