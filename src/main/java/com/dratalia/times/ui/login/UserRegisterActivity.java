/*
 * Runs the registration screen. initView binds the form, creates the progress dialog and a
 * 60-second CodeCountDownTimer, and routes clicks to onClick. Tapping the code text checks that
 * the phone field has 11 characters, starts the countdown and posts an XA003 request through send.
 * Tapping submit validates the optional referee pair and the protocol checkbox. register then
 * checks the network, the phone and the password rules before posting an XA002 request. Both
 * payloads are Gson-serialized beans passed through DesCipher.encrypt and sent as the message form
 * field.
 */
package com.dratalia.times.ui.login;

import com.dratalia.times.ui.AppConstants;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.AuthCodeInfo;
import com.dratalia.times.bean.info.RegisterInfo;
import com.dratalia.times.bean.request.AuthCodeBean;
import com.dratalia.times.bean.request.RegisterBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CodeCountDownTimer;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PasswordToggle;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText register_phone;
    EditText sign_pwd, message_auth_ev;
    ImageView wipe_password_date, username_delete;
    private ImageView change_password;
    Button submit_bt;
    private EditText recommendName, recommandPhone;
    private TextView error_info, time_dowm_tv, time_dowm_content, timecounttext;
    private CheckBox checkBox, protocol_check;
    private TextView user_rules;
    private String token, codeToken, phone;
    /**
     * recomendName and recommendPhone hold the referee values read at the last submit. phone_input
     * holds the trimmed phone text from the last isPhoneNO call, and that is the value send
     * receives.
     */
    private String code, recomendName, recommendPhone, phone_input;
    /**
     * A public field read only in setRegistRequestData, where it is included as ID only when
     * non-empty.
     */
    public String codeID = "";// 验证码ID
    // 验证码倒计时秒数
    private int time = 60;
    private int RESULTCODE = 1001;
    private long mExitTime = 0;
    /**
     * Created once in initView. onDestroy cancels it and sets it to null so it stops ticking once
     * the activity is destroyed.
     */
    CodeCountDownTimer timeCount;
    Dialog mProgressDialog;
    LinearLayout layout_recommender;

    // 界面布局初始化方法
    private void initView() {
        setTopTitle(getResources().getString(R.string.register) + "");
        // 设置屏幕背景
        setBackColor(getResources().getDrawable(R.drawable.index_rect_login_bg_bar));
        register_phone = (EditText) findViewById(R.id.sign_name);
        error_info = (TextView) findViewById(R.id.error_info);
        time_dowm_tv = (TextView) findViewById(R.id.time_dowm_tv);
        time_dowm_content = (TextView) findViewById(R.id.time_dowm_content);
        timecounttext = (TextView) findViewById(R.id.timecounttext);
        username_delete = (ImageView) findViewById(R.id.username_delete);
        sign_pwd = (EditText) findViewById(R.id.sign_pwd);
        wipe_password_date = (ImageView) findViewById(R.id.wipe_password_date);
        message_auth_ev = (EditText) findViewById(R.id.message_auth_ev);
        submit_bt = (Button) findViewById(R.id.submit_bt);
        change_password = (ImageView) findViewById(R.id.change_password);
        recommendName = (EditText) findViewById(R.id.et_recommender_name);
        recommandPhone = (EditText) findViewById(R.id.et_recommender_phone);
        user_rules = (TextView) findViewById(R.id.user_rules);
        checkBox = (CheckBox) findViewById(R.id.have_recommender);
        layout_recommender = (LinearLayout) findViewById(R.id.layout_recommender);
        protocol_check = (CheckBox) findViewById(R.id.protocol_check);
        // 注册进度条
        mProgressDialog = new Dialog(this, R.style.MyDialogTheme);
        mProgressDialog.setContentView(R.layout.register_progress_dialog);

        Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams lp4 = window.getAttributes();
        lp4.x = 0; // 新位置X坐标
        lp4.y = -1; // 新位置Y坐标
        mProgressDialog.onWindowAttributesChanged(lp4);

        // Receives the three countdown text views and the label text, along with the total and the
        // tick interval derived from time.
        timeCount = new CodeCountDownTimer(this, time * 1000, 1000, time_dowm_tv, time_dowm_content, timecounttext,
                "重新获取");
        user_rules.setOnClickListener(this);
        timecounttext.setOnClickListener(this);
        sign_pwd.setOnClickListener(this);
        wipe_password_date.setOnClickListener(this);
        submit_bt.setOnClickListener(this);
        username_delete.setOnClickListener(this);
        change_password.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new RecommenderToggleListener(this));
        register_phone.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        message_auth_ev.addTextChangedListener(new RegisterTextWatcher(this));
        sign_pwd.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        // 接收传入的用户名
        String username = getIntent().getStringExtra("userno");
        if (!TextUtils.isEmpty(username)) {
            register_phone.setText(username);
        }

    }

    // 网络注册请求
    private void register(String recommendName, String recommendPhone) {
        // The checks run in order: network, then isPhoneNO, which also disables submit on failure,
        // then password length, then password content. Each failure shows a toast and sends
        // nothing.
        Logger.log(UserRegisterActivity.class, "----   点击了注册按钮 -----");
        if (!CommonUtils.isNetworkAvailable(UserRegisterActivity.this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
        } else if (!isPhoneNO()) {
            ToastUtil.showToast("用户名和密码不能为空", this);
        } else {

            String code = message_auth_ev.getText().toString().trim();
            String pwd = sign_pwd.getText().toString().trim();
            String phone = register_phone.getText().toString().trim();
            /*
             * 具体判断密码的长度和规范是否符合要求
             */
            if (pwd.length() < 8) {
                // A password shorter than 8 characters after trimming is rejected and the submit
                // button is disabled. For example, abc1234 has 7 characters and fails.
                ToastUtil.showToast("密码长度少于8位，请重新输入！", UserRegisterActivity.this);
                submit_bt.setEnabled(false);
            } else if (!CommonUtils.isValidPassword(pwd)) {
                // A password of 8 or more characters still has to pass
                // CommonUtils.isValidPassword.
                ToastUtil.showToast("密码需同时包含字母与数字的！", UserRegisterActivity.this);
                submit_bt.setEnabled(false);
            } else {
                // Only a password that passes both checks re-enables submit on this path.
                submit_bt.setEnabled(true);

                // 弹出注册进度条
                mProgressDialog.show();
                // The dialog cannot be dismissed with Back while the request is running.
                mProgressDialog.setCancelable(false);
                // 进行请求接口注册
                String encryData = setRegistRequestData(code, pwd, phone, recommendName, recommendPhone);

                String requstUrl = AppConstants.serverUrl + "app-web/appUser/addPmsUser.do";

                // Uses the same 5 s connect and 20 s read and write timeouts as the code request.
                // RegisterCallback is built with the phone and referee values that were sent.
                OkHttpUtils.post().url(requstUrl).addParams("message", encryData).build().connTimeOut(5000)
                        .readTimeOut(20000).writeTimeOut(20000)
                        .execute(new RegisterCallback(this, phone, recommendPhone, recommendName));
            }
        }
    }

    /**
     * App获取验证码
     */
    private void send(String phone) {
        // With no network nothing is sent, although onClick has already started the countdown by
        // then.
        if (!CommonUtils.isNetworkAvailable(UserRegisterActivity.this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
        } else {
            String encryData = setAuthCodeRequestData(phone);

            String requstUrl = AppConstants.serverUrl + "app-web/appUser/gainCaptcha.do";

            OkHttpUtils.post().url(requstUrl).addParams("message", encryData).build().connTimeOut(5000)
                    .readTimeOut(20000).writeTimeOut(20000).execute(new AuthCodeCallback(this, phone));
        }
    }

    /**
     * 组装获取验证码请求参数
     */
    private String setAuthCodeRequestData(String phone) {
        // Wraps the phone number in an AuthCodeInfo, nested as ARRAYDATA in an AuthCodeBean with
        // channel android, a local yyyy/MM/dd HH:mm:ss timestamp and transaction code XA003. Gson
        // serializes it and DesCipher encrypts it. Unlike the login request, no token is attached.
        String result = null;
        AuthCodeInfo bean = new AuthCodeInfo();
        bean.setMOBILENO(phone);
        AuthCodeBean authCodeBean = new AuthCodeBean();
        authCodeBean.setCHNNO("android");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sendDate = sdf.format(date);
        authCodeBean.setTRANSDATE(sendDate);
        authCodeBean.setTRANSCODE("XA003");// 接口
        authCodeBean.setARRAYDATA(bean);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(authCodeBean);
        Logger.log(UserRegisterActivity.class, "-----gson请求参数！-----" + jsonStr);
        result = DesCipher.encrypt(jsonStr);

        Logger.log(UserRegisterActivity.class, "---- request请求参数 -----" + result);

        return result;
    }

    /**
     * Builds the encrypted registration payload. RegisterInfo carries the captcha, the password,
     * the phone as USERNO, the referee name and phone, referee type 10 and an empty token. The
     * referee values are empty strings when the referee checkbox is off. This info is nested in a
     * RegisterBean with a local timestamp and transaction code XA002, then serialized with Gson
     * and encrypted with DesCipher. If codeID is empty, ID is left unset.
     */
    private String setRegistRequestData(String code, String pwd, String phone, String refereesName,
                                        String refereesPhone) {

        String resultRequestData = null;
        RegisterBean registerBean = new RegisterBean();
        RegisterInfo ri = new RegisterInfo();

        Logger.log(UserRegisterActivity.class, " 注册调用参数验证码ID" + codeID);
        if (!TextUtils.isEmpty(codeID)) {
            ri.setID(codeID);
            Logger.log(UserRegisterActivity.class, "验证码ID" + codeID);
        }

        String phoneStr = phone + CommonUtils.generateRandomCode();

        ri.setCAPTCHA(code);
        ri.setPASSWORD(pwd);
        ri.setUSERNO(phone);
        ri.setREFEREESTYPE("10");// 推荐人类型
        ri.setTOKEN("");
        ri.setREFEREESNAME(refereesName);
        ri.setREFEREESPHONE(refereesPhone);

        registerBean.setCHNNO("android");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sendDate = sdf.format(date);
        registerBean.setTRANSDATE(sendDate);
        registerBean.setTRANSCODE("XA002");// 接口
        registerBean.setARRAYDATA(ri);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(registerBean);
        Logger.log(UserRegisterActivity.class, "---------------gson请求参数------------");
        resultRequestData = DesCipher.encrypt(jsonStr);
        Logger.log(UserRegisterActivity.class, "---- request请求参数 -----" + resultRequestData);

        return resultRequestData;
    }

    // 跳转到登录界面
    final void toLogin(String data) {
        // Puts the number in the username extra and starts the login screen without finishing this
        // one.
        Intent intent = new Intent();
        // 将用户名填充到登陆界面输入框
        intent.putExtra("username", data);
        Logger.log(UserLoginActivity.class, "---- 传值用户名 -----" + data);
        intent.setClass(getApplicationContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    private void toUserRules() {
        Intent intent = new Intent();
        intent.setClass(this, SettingsDisclaimer.class);
        intent.putExtra("classid", 1);
        startActivity(intent);
    }

    // 判断手机号码的方法
    public boolean isPhoneNO() {

        // Checks only that the trimmed text has exactly 11 characters, not that they are digits:
        // 12345678901 passes and 1234567890 fails. As side effects, it stores the text in
        // phone_input and disables submit on failure.
        boolean isphone = false;
        phone_input = register_phone.getText().toString().trim();
        if (phone_input.length() == 11 && !phone_input.equals("")) {
            isphone = true;
        } else {
            submit_bt.setEnabled(false);
        }
        return isphone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_bt:
                // The referee values are read untrimmed, so text made only of spaces counts as
                // filled for TextUtils.isEmpty.
                recomendName = recommendName.getText().toString();
                recommendPhone = recommandPhone.getText().toString();
                // With the referee checkbox on, both name and phone must be filled. A name without
                // a phone, a phone without a name, or neither each show their own toast and return
                // before registration.
                if (checkBox.isChecked()) {
                    if (!TextUtils.isEmpty(recomendName) && TextUtils.isEmpty(recommendPhone)) {
                        ToastUtil.showToast("请填写推荐人电话!", UserRegisterActivity.this);
                        return;
                    }
                    if (TextUtils.isEmpty(recomendName) && !TextUtils.isEmpty(recommendPhone)) {
                        ToastUtil.showToast("请填写推荐人姓名!", UserRegisterActivity.this);
                        return;
                    }
                    if (TextUtils.isEmpty(recomendName) && TextUtils.isEmpty(recommendPhone)) {
                        ToastUtil.showToast("请完善推荐人信息!", UserRegisterActivity.this);
                        return;
                    }

                } else {
                    // With the checkbox off, any typed referee values are dropped and empty
                    // strings are sent instead.
                    recomendName = "";
                    recommendPhone = "";
                }
                // Agreement to the protocol is checked only after the referee rules pass.
                if (!protocol_check.isChecked()) {
                    ToastUtil.showToast(getResources().getString(R.string.read_ande_agree), UserRegisterActivity.this);
                } else {
                    register(recomendName, recommendPhone);
                }
                break;
            case R.id.username_delete:
                register_phone.setText("");
                break;

            case R.id.wipe_password_date:
                sign_pwd.setText("");
                break;

            case R.id.user_rules:
                toUserRules();
                break;

            case R.id.change_password:
                PasswordToggle.toggleVisibility(sign_pwd, (ImageView) v);
                break;

            case R.id.timecounttext:
                Logger.log(UserRegisterActivity.class, "-------------点击获取验证码");
                // The countdown starts before send, so it runs even when send finds no network. An
                // invalid phone starts neither.
                boolean isInputPhone = isPhoneNO();
                if (isInputPhone) {
                    timeCount.start();
                    // 发送验证码数据到服务器
                    send(phone_input);
                }
                break;

        }
    }

    // 方法：生命周期方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, whose findViewById calls search this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_register);
        // 初始化控件
        initView();
    }

    @Override
    protected void onDestroy() {
        // 销毁计时器
        if (timeCount != null) {
            // Cancelling stops further ticks, and setting the field to null makes a repeat pass
            // skip this block.
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen at once, and END_CALL hides the keyboard using the password
        // field's window token. Both are reported as handled; other keys fall through to the
        // default handling.
        boolean isHandler = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_ENDCALL) {
            CommonUtils.hideKeyboard(sign_pwd.getWindowToken(), UserRegisterActivity.this);
        } else {

            isHandler = super.onKeyDown(keyCode, event);
        }
        return isHandler;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
