/*
 * Collects a client's name, phone and card id in three HandleEditText fields and submits them as
 * an XA036 agency record, together with the token and user number read from preferences. onCreate
 * loads the preferences, binds views, attaches click listeners and then registers one
 * FieldTextWatcher per field. Each watcher gets this activity and its field's index, and can reach
 * the package-visible updateSubmitState. Submitting builds a LaunchHandleBean envelope with a
 * LaunchHandleInfo body, serializes it with Gson, DES-encrypts it and posts it as the message
 * parameter, passing a progress dialog to LaunchHandleCallback.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.LaunchHandleInfo;
import com.dratalia.times.bean.response.LaunchHandleBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.HandleEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LaunchHandleActivity extends  Activity implements View.OnClickListener {

    private ImageView backIv;
    private  HandleEditText nameField;
    private HandleEditText phoneField;
    private HandleEditText cardIdField;
    private Button submitButton;


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * token and userNo are assigned only in loadPreferences, which runs once from onCreate. Values
     * stored later are not seen until the activity is created again.
     */
    private   String token ;
    String userNo;

    /**
     * Holds the fields in a fixed order (name, phone, card id), and the index given to each
     * FieldTextWatcher is the position in this list.
     */
    ArrayList<HandleEditText> inputFields;

    //获取sharepreference里的内容
    private void loadPreferences(){
        token = PreferenceUtil.getString2("token", "");
        userNo = PreferenceUtil.getString2("userno", "");
    }

    private void bindViews(){
        backIv=(ImageView)findViewById(R.id.qr_layout_back_iv);
        nameField=(HandleEditText)findViewById(R.id.launch_handle_name_et);
        phoneField=(HandleEditText)findViewById(R.id.handle_phone_et);
        cardIdField=(HandleEditText)findViewById(R.id.handle_card_id_et);
        submitButton=(Button) findViewById(R.id.submit);

    }

    /**
     * The list must exist before watchers are attached because addTextWatchers iterates
     * inputFields. This method must also run after bindViews, or the list would hold nulls and
     * addTextChangedListener would throw.
     */
    private void setupFields(){
            createFieldList();
            addTextWatchers();

    }

    private void addTextWatchers() {
        final int size = inputFields.size();
        for (int i = 0; i < size; i++) {
            inputFields.get(i).addTextChangedListener(new FieldTextWatcher(this, i));
        }
    }
    /**
     * Enables the submit button only when every field is filled in and has no error
     */
    final void updateSubmitState() {
        if (allFieldsValid()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
    private boolean allFieldsValid() {
        int size = inputFields.size();
        for (int i = 0; i < size; i++) {
            // A field is invalid if it is empty or hasError reports true, and the first such field
            // ends the check. An empty list would yield true.
            if(inputFields.get(i).length() == 0 || inputFields.get(i).hasError()) {
                return false;
            }
        }
        return true;
    }



    /**
     * Creates a list of input fields that needs verification
     */
    private void createFieldList(){
        inputFields = new ArrayList<HandleEditText>();
        inputFields.add(nameField);
        inputFields.add(phoneField);
        inputFields.add(cardIdField);
    }
    private void submitHandle(){
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
            return;
        } else {
            // Values are trimmed, so a field holding only spaces passes the length check that
            // enables the button but is sent as an empty string.
            String userName =nameField.getText().toString().trim();
            String userPhone =phoneField.getText().toString().trim();
            String userCardId =cardIdField.getText().toString().trim();
            // The stored username becomes AGENCYNAME, while userNo fills both USERNO and AGENCYNO.
            String name = PreferenceUtil.getString2("username", "");
            // The dialog is shown before the request is built and is passed to
            // LaunchHandleCallback along with this activity; nothing in this method dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在加载中...");
            dialog.show();
            //为接口请求的内容，如token和transdate
            LaunchHandleBean reUserNameBean = new LaunchHandleBean();
            reUserNameBean.setCHNNO("ANDROID");
            reUserNameBean.setTRANSCODE("XA036");
            // Appending "" leaves the formatted value unchanged, so TRANSDATE uses the same slash
            // pattern as dateFormat.
            reUserNameBean.setTRANSDATE(dateFormat.format(new Date())+"");
            LaunchHandleInfo reUserNameInfo = new LaunchHandleInfo();
            reUserNameInfo.setTOKEN(token);
            reUserNameInfo.setUSERNO(userNo);
            reUserNameInfo.setCLIENTNAME(userName);
            reUserNameInfo.setMOBILENO(userPhone);
            reUserNameInfo.setCAREID(userCardId);
            reUserNameInfo.setAGENCYNAME(name);
            reUserNameInfo.setAGENCYNO(userNo);

            reUserNameBean.setARRAYDATA(reUserNameInfo);

            Gson gson = new Gson();
            // Gson serializes the envelope with the nested info object as its ARRAYDATA value.
            // Encryption happens before logging, so only the ciphertext reaches the log here.
            String contentJson = gson.toJson(reUserNameBean);
            String message = DesCipher.encrypt(contentJson);
            Logger.log(LaunchHandleActivity.class,"--------++-------gson请求参数------------" + message);
            // Same post shape as the other screens: one encrypted message parameter, 5000 ms
            // connect and 20000 ms read and write timeouts, and the result handled asynchronously.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "demo-web-APP/agency/addAgencyInfo.do")
                    .addParams("message",message)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new LaunchHandleCallback(this,dialog));
        }

}
        private void bindListeners(){
        backIv.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        }

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.submit:
                    submitHandle();
                    // setResult(2) runs right after submitHandle returns, before any response
                    // arrives and also after the offline early return. The caller therefore sees
                    // result code 2 whatever the outcome of the submission.
                    Intent it = new Intent();
                    setResult(2, it);
                    break;
                case R.id.qr_layout_back_iv:
                    this.finish();
                    break;
                default:
                    break;
            }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_handle_activity);
        // Order matters here: bindViews must run before bindListeners and setupFields, since both
        // use the views it assigns.
        loadPreferences();
        bindViews();
        bindListeners();
        setupFields();


    }
}
