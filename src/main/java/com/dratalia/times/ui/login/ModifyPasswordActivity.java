/*
 * Collects the current password and a new password typed twice, checks them on the device, and
 * posts a password change request to the server. On a submit click, onClick reads and trims the
 * three fields and rejects an empty old password or empty or mismatched new ones. changePassword
 * then checks the new password's length, its letter-and-digit rule and network access, and only
 * then builds the request. setModifyPwdRequestData wraps the passwords, stored user number and
 * token in a transaction object, turns it into JSON with Gson and encrypts it with DesCipher. The
 * encrypted text is sent as the single "message" parameter and the reply goes to
 * ModifyPasswordCallback.
 */
package com.dratalia.times.ui.login;

import com.dratalia.times.ui.AppConstants;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.UserInfo;
import com.dratalia.times.bean.request.UserBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PasswordToggle;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText passwoed_old;
    private EditText passwoed_new;
    private EditText passwoed_new_again;
    ImageView ivDelete1;
    ImageView ivDelete2;
    ImageView ivDelete3;
    private ImageView ivEye1;
    private ImageView ivEye2;

    private ImageView ivEye3;
    Button btSubmit;
    private TextView base_top_right_tv;
    /**
     * Trimmed copies of the three inputs, set on each submit click; setModifyPwdRequestData reads
     * pwdOld and pwdNew from these fields, not from the method parameters.
     */
    private String pwdOld, pwdNew, pwdNewAgain;
    /**
     * Filled from the "userno" preference just before each request, then copied into the request
     * and passed to the login screen by toLogin.
     */
    String userNo;


    /**
     * 修改密码
     *
     * @param pwdNew：新密码
     */
    private void changePassword(String pwdOld, String pwdNew, String pwdNewAgain) {

        // The checks run in order, so a 7-character value such as "abc1234" gets the length
        // message and never reaches isValidPassword. pwdNewAgain is not checked here because
        // onClick has already compared it.
        if (pwdNew.length() < 8) {
            ToastUtil.showToast("密码长度少于8位，请重新输入！", this);
            return;
        } else if (!CommonUtils.isValidPassword(pwdNew)) {
            ToastUtil.showToast("密码需同时包含字母与数字的！", this);
            return;
        }
        // The network check comes after the format checks, so format errors are reported even when
        // offline.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
            return;
        }
        // This must be set before setModifyPwdRequestData runs, because that method copies userNo
        // into USERNO.
        userNo = PreferenceUtil.getString2("userno", "");
        String param = setModifyPwdRequestData();

        // Allows 5 seconds to connect and 20 seconds each to read and write. The callback is built
        // with this activity.
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/appUser/modifyPassword.do").addParams("message", param).build().
                connTimeOut(5000).readTimeOut(20 * 1000).writeTimeOut(20 * 1000).execute(new ModifyPasswordCallback(this));

    }

    private void initView() {

        setTopTitle("" + getResources().getString(R.string.modify_password));
        setBackColor(getResources().getDrawable(R.drawable.index_rect_login_bg_bar));
        passwoed_old = (EditText) findViewById(R.id.passwoed_old);
        passwoed_new = (EditText) findViewById(R.id.passwoed_new);
        passwoed_new_again = (EditText) findViewById(R.id.passwoed_new_again);
        btSubmit = (Button) findViewById(R.id.submit_bt);

        ivDelete1 = (ImageView) findViewById(R.id.wipe_password_date);
        ivDelete2 = (ImageView) findViewById(R.id.wipe_password_date2);
        ivDelete3 = (ImageView) findViewById(R.id.wipe_password_date3);
        ivEye1 = (ImageView) findViewById(R.id.eye_old);
        ivEye2 = (ImageView) findViewById(R.id.eyes_new);
        ivEye3 = (ImageView) findViewById(R.id.eyes_new_again);

        ivDelete1.setOnClickListener(this);
        ivDelete2.setOnClickListener(this);
        ivDelete3.setOnClickListener(this);
        ivEye1.setOnClickListener(this);
        ivEye2.setOnClickListener(this);
        ivEye3.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        passwoed_new_again.addTextChangedListener(new NewPasswordAgainWatcher(this));
        passwoed_new.addTextChangedListener(new NewPasswordWatcher(this));
        passwoed_old.addTextChangedListener(new OldPasswordWatcher(this));
    }

    /**
     * 修改密码请求的报文
     *
     * @return
     */
    private String setModifyPwdRequestData() {
        UserBean mobile = new UserBean();
        UserInfo userInfo = new UserInfo();
        userInfo.setPASSWORD(pwdNew);
        userInfo.setOLDPASSWORD(pwdOld);
        // MOBILENO and USERNO both come from the "userno" preference. When it is missing, MOBILENO
        // and TOKEN fall back to two spaces, while USERNO takes the value changePassword stored.
        userInfo.setMOBILENO(PreferenceUtil.getString2("userno", "  "));
        userInfo.setUSERNO(userNo);
        userInfo.setTOKEN(PreferenceUtil.getString2("token", "  "));

        mobile.setCHNNO("android");
        // Four-digit year, month and day, then 24-hour time, in the device's default time zone.
        mobile.setTRANSDATE(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        mobile.setTRANSCODE("XA003");
        mobile.setARRAYDATA(userInfo);

        Gson gson = new Gson();

        String jsonStr = gson.toJson(mobile);
        Logger.log(ModifyPasswordActivity.class, "-----gson请求参数！-----");
        // Only the encrypted string is returned, and both log calls print fixed labels rather than
        // the JSON or the encrypted text.
        String param = DesCipher.encrypt(jsonStr);
        Logger.log(ModifyPasswordActivity.class, "---- request请求参数 -----");

        return param;
    }

    /**
     * Opens the login screen with the stored user number as the "userno" extra, then finishes this
     * activity so Back does not return to it.
     */
    final void toLogin() {
        Intent intent = new Intent(ModifyPasswordActivity.this, UserLoginActivity.class);
        intent.putExtra("userno", userNo);
        startActivity(intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wipe_password_date:
                passwoed_old.setText("");
                break;
            case R.id.eye_old:
                // Each eye icon is passed to PasswordToggle together with the field it belongs to.
                PasswordToggle.toggleVisibility(passwoed_old, (ImageView) v);
                break;
            case R.id.wipe_password_date2:
                passwoed_new.setText("");
                break;
            case R.id.eyes_new:
                PasswordToggle.toggleVisibility(passwoed_new, (ImageView) v);
                break;
            case R.id.wipe_password_date3:
                passwoed_new_again.setText("");
                break;
            case R.id.eyes_new_again:
                PasswordToggle.toggleVisibility(passwoed_new_again, (ImageView) v);
                break;
            case R.id.submit_bt:
                // Values are trimmed before any check, so leading or trailing spaces do not count
                // toward the 8-character minimum and are not sent.
                pwdOld = passwoed_old.getText().toString().trim();
                pwdNew = passwoed_new.getText().toString().trim();
                pwdNewAgain = passwoed_new_again.getText().toString().trim();

                if (TextUtils.isEmpty(pwdOld)) {
                    ToastUtil.showToast("您的当前密码为空", this);
                    return;
                }

                // Both new fields must be non-empty. If either one is empty, the empty-field toast
                // is shown even when the other has text.
                if (!TextUtils.isEmpty(pwdNew) && !TextUtils.isEmpty(pwdNewAgain)) {
                    if (!pwdNew.equals(pwdNewAgain)) {
                        ToastUtil.showToast("您两次输入的新密码不一致", this);
                        return;
                    }

                    changePassword(pwdOld, pwdNew, pwdNewAgain);
                } else {

                    ToastUtil.showToast("两次输入的新密码不能为空", this);
                }
                break;
            // The right top-bar id has no action here.
            case R.id.base_top_tv_right:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or the findViewById lookups there would return
        // null.
        setContentView(R.layout.modify_password_step_first);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
