package com.dratalia.times.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.response.LogicResBean;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class UpdateMessageCallback extends StringCallback {
    final MessageCenterAdapter adapter;
    final LinearLayout layout;
    final ImageView view;

    UpdateMessageCallback(MessageCenterAdapter adapter, LinearLayout layout, ImageView view) {
        this.adapter = adapter;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        adapter.progressDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        adapter.progressDialog.dismiss();
        String result = DesCipher.decrypt(response
                .toString());
        try {
            Gson gson = new Gson();
            LogicResBean logicResBean = gson.fromJson(result,
                    LogicResBean.class);
            if (logicResBean == null) {
                return;
            }
            if ("00000".equals(logicResBean.getRETCODE())) {
                layout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                Toast.makeText(adapter.context, logicResBean.getRETMSG(), Toast.LENGTH_SHORT).show();
                ToastUtil.showToast(logicResBean.getRETMSG() + "", adapter.context);
                String unreadNumber = PreferenceUtil.getString2("unreadmessage", "");
                Logger.log(MessageCenterAdapter.class, "未读消息: " + unreadNumber);
                if (!TextUtils.isEmpty(unreadNumber)) {
                    int unreadNumberint = Integer.parseInt(unreadNumber) - 1;
                    adapter.showUnreadCount(unreadNumberint);
                } else {
                    adapter.showUnreadCount(0);
                }
            } else {
                ToastUtil.showToast(R.string.out_of_network, adapter.context);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
