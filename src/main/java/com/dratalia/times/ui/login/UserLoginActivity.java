/*
 * Runs the sign-in screen. initView binds the form, prefills the stored user number and routes
 * every clickable view to onClick, which dispatches by view id. The login button leads to
 * signToServerMethod, which checks the network and both fields, starts the frame animation, builds
 * an encrypted payload with setRequestData and posts it as the message form field, with
 * LoginCallback handling the reply. onCreate also offers an update dialog when the launching
 * intent carries an update URL. ToMain, initAccount and missLoadAnim are package-visible and are
 * not called inside this class.
 */
package com.dratalia.times.ui.login;

import com.dratalia.times.ui.AppConstants;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.UserInfo;
import com.dratalia.times.bean.request.UserBean;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.util.ApkUpdater;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.HomeOnBackDialog;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PasswordToggle;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText sign_name, sign_pwd;
    Button user_login;
    ImageView wipe_password_date, username_delete;
    private ImageView change_password;
    private TextView error_info;
    private HomeOnBackDialog dialogUtil;
    private ImageView inAnim;
    private AnimationDrawable frameAnim;
    private TextView tv, find_code;
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private TextView base_top_right_tv;
    private ImageView top_left_iv;
    private int REQUESTCODE = 1000;

    /**
     * Time in milliseconds of the last Back press that showed the exit hint. Zero means none yet,
     * so the first press always shows the hint.
     */
    private long mExitTime = 0;
    /**
     * Trimmed user number taken by signToServerMethod at the last login attempt. initAccount
     * compares it with the stored userno, so it must be set before initAccount runs.
     */
    String name;
    private Dialog mProgressDialog;

    // 跳转到首页
    final void ToMain() {
        Intent intent = new Intent();
        intent.setClass(UserLoginActivity.this, MainActivity.class);
        startActivity(intent);
        // finish() takes the login screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    // 判断不是同一个账号了，就清空之前账号的实名配置
    final void initAccount() {
        // Reads the last stored user number, which is empty if none is stored. When it differs
        // from name, every account-specific preference below is reset, so the new account does not
        // inherit the previous account's data. The comparison is only meaningful if this runs
        // before userno is overwritten with the new name. A null name never equals the stored
        // value, so it also triggers the reset.
        String savedUserNo = PreferenceUtil.getString2("userno", "");

        if (!savedUserNo.equals(name)) {
            PreferenceUtil.putData("card_info_id", "");
            PreferenceUtil.putData("bank", "");
            PreferenceUtil.putData("serial_store", "");
            PreferenceUtil.putData("mpayroll_work", "");
            PreferenceUtil.putData("self_work", "");
            PreferenceUtil.putData("contact_message", "");
            PreferenceUtil.putData("loan_message", "");

            // Non-string entries are reset with typed defaults: false for the flags and 0 for the
            // step counter.
            PreferenceUtil.putData("face_verify_succeed", false);
            PreferenceUtil.putData("can_click_step", 0);
            PreferenceUtil.putData("businessno", "");
            PreferenceUtil.putData("userimage", false);
            PreferenceUtil.putData("username", "");
            PreferenceUtil.putData("useralias", "");
        }
    }

    // 初始化控件方法
    private void initView() {

        setTopTitle(getResources().getString(R.string.login) + "");
        // 设置屏幕背景
        setBackColor(getResources().getDrawable(R.drawable.index_rect_login_bg_bar));
        base_top_right_tv = (TextView) findViewById(R.id.base_top_right_tv);
        top_left_iv = (ImageView) findViewById(R.id.base_top_left_iv);
        // The top-left button is hidden. Back is handled by onKeyDown instead.
        top_left_iv.setVisibility(View.GONE);
        find_code = (TextView) findViewById(R.id.forget_code);
        sign_name = (EditText) findViewById(R.id.sign_name);
        username_delete = (ImageView) findViewById(R.id.username_delete);
        sign_pwd = (EditText) findViewById(R.id.sign_pwd);
        user_login = (Button) findViewById(R.id.user_login);
        wipe_password_date = (ImageView) findViewById(R.id.wipe_password_date);
        error_info = (TextView) findViewById(R.id.error_info);
        change_password = (ImageView) findViewById(R.id.change_password);

        base_top_right_tv.setText("" + (getResources().getString(R.string.register)));
        base_top_right_tv.setVisibility(View.VISIBLE);

        // All six click targets share onClick, which tells them apart by view id.
        base_top_right_tv.setOnClickListener(this);
        find_code.setOnClickListener(this);
        username_delete.setOnClickListener(this);
        wipe_password_date.setOnClickListener(this);
        change_password.setOnClickListener(this);
        user_login.setOnClickListener(this);

        mProgressDialog = new Dialog(this, R.style.MyDialogTheme);
        mProgressDialog.setContentView(R.layout.sign_progress_dialog);

        Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams lp4 = window.getAttributes();
        lp4.x = 0;
        lp4.y = -1;
        // Pushes the edited x and y offsets to the dialog window, which was already created above.
        mProgressDialog.onWindowAttributesChanged(lp4);

        sign_name.addTextChangedListener(new UserNameTextWatcher(this));
        sign_pwd.addTextChangedListener(new LoginTextWatcher(this));
        String userNo = PreferenceUtil.getString2("userno", "");
        Logger.log(UserLoginActivity.class, "---从sp读取用户名---" + userNo);

        // A saved user number is put into the name field and focus moves to the password field.
        // With nothing saved, both fields stay as the layout defines them.
        if (!TextUtils.isEmpty(userNo)) {
            sign_name.setText(userNo);
            sign_pwd.requestFocus();
        }
    }

    // 移除加载界面方法
    final void missLoadAnim() {
        // Precondition: showLoadAnim must have run first, because it assigns inAnim, tv and
        // frameAnim. Before that call these fields are null.
        inAnim.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        // 停止动画
        if (frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    /**
     * Builds the encrypted login payload. The user number, password and device details go into a
     * UserInfo, which is nested as ARRAYDATA in a UserBean that also carries the channel, a
     * timestamp, transaction code XA001 and the stored token. Gson serializes the bean and
     * DesCipher.encrypt turns it into the string sent as message. The + "" concatenations turn a
     * null argument into the text null instead of throwing.
     */
    private String setRequestData(String code, String pwd) {
        String encryRequestData = null;
        UserBean userBean = new UserBean();
        String phoneModel = Build.MODEL;
        // The device id is the user number followed by CommonUtils.generateRandomCode(), so it can
        // differ on every call. For user alice01 it starts with alice01.
        String phoneId = code + CommonUtils.generateRandomCode();

        Logger.log(UserLoginActivity.class, "---------------phoneModel------------" + phoneModel);
        Logger.log(UserLoginActivity.class, "---------------phoneId------------" + phoneId);

        UserInfo ui = new UserInfo();
        ui.setUSERNO(code + "");
        ui.setPASSWORD(pwd + "");
        ui.setFACILITYID(phoneId);
        ui.setFACILITYNAME(phoneModel);
        ui.setFACILITYTYPE("android");

        // Defaults to an empty token when none is stored.
        String token = PreferenceUtil.getString2("token", "");
        userBean.setCHNNO("android");
        Date date = new Date();
        // The timestamp uses the device's default time zone and locale in the yyyy/MM/dd HH:mm:ss
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sendDate = sdf.format(date);
        userBean.setTRANSDATE(sendDate);
        userBean.setTRANSCODE("XA001");
        userBean.setTOKEN(token);
        userBean.setARRAYDATA(ui);

        Logger.log(UserLoginActivity.class, "---token---1");

        Gson gson = new Gson();
        String jsonRequestData = gson.toJson(userBean);
        Logger.log(UserLoginActivity.class, "---------------gson请求参数------------");
        encryRequestData = DesCipher.encrypt(jsonRequestData);
        Logger.log(UserLoginActivity.class, "---request请求参数 ---:" + encryRequestData);

        return encryRequestData;
    }

    // 默认开始加载动画方法
    private void showLoadAnim() {
        // 逐帧动画
        inAnim = (ImageView) findViewById(R.id.anim_logo);
        // The views are looked up again on every call, and the frame drawable is fetched and
        // restarted each time. This assigns the fields that missLoadAnim later relies on.
        tv = (TextView) findViewById(R.id.f1_tv01);

        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.logo_anim);
        inAnim.setBackgroundDrawable(frameAnim);
        inAnim.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        // 启动动画
        frameAnim.start();
    }

    /**
     * 检查APK更新方法
     */
    private void updateApk() {
        // The update URL comes only from the launching intent. When it is null or empty, no dialog
        // is shown.
        String appUpdateUrl = getIntent().getStringExtra(CachePaths.EXTRA_UPDATE_URL);
        Logger.log(UserLoginActivity.class, "-----登录收到的appUpdateUrl---：appUpdateUrl");
        if (!TextUtils.isEmpty(appUpdateUrl)) {
            Logger.log(UserLoginActivity.class, "---当前版本号3" + "--downloadUrl:" + appUpdateUrl + "--updateVCode:");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("版本更新");
            builder.setMessage("检测到有新版本，是否现在更新?");
            builder.setPositiveButton("确定", new DownloadClickListener(this, appUpdateUrl));
            builder.setNegativeButton("取消", new UserLoginDismissListener(this));
            builder.create().show();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_top_right_tv:
                // The register and forgot-password screens open on top without finishing this one,
                // so Back returns here.
                Intent intent = new Intent(UserLoginActivity.this, UserRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.wipe_password_date:
                sign_pwd.setText("");
                break;
            case R.id.username_delete:
                sign_name.setText("");
                break;
            case R.id.change_password:
                PasswordToggle.toggleVisibility(sign_pwd, (ImageView) v);
                break;
            case R.id.user_login:
                signToServerMethod();
                break;
            case R.id.forget_code:
                Intent intent1 = new Intent(UserLoginActivity.this, FindCodeActivity.class);
                startActivity(intent1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because the findViewById calls there search
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_login);
        initView();
        // 检查APK更新
        updateApk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 登录界面两秒内连按两次返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. A press more than 2000 ms after the last hinted press shows the
        // hint and records the time, and a press within 2000 ms finishes. Example: presses at T
        // and T+1500 exit; at T+2500 the second press only shows the hint again and restarts the
        // window. A gap of exactly 2000 ms also exits.
        boolean isHandler = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showToast("再按一次退出程序", UserLoginActivity.this);
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            isHandler = true;
        } else {
            isHandler = super.onKeyDown(keyCode, event);
        }
        return isHandler;

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 显示下载APK对话框
     *
     * @param downloadUrl 下载地址
     */
    @SuppressLint("InflateParams")
    public void showDownloadDialog(String downloadUrl) {

        // The progress layout is inflated with a null parent, which is why the InflateParams lint
        // check is suppressed. The bar and the dialog are handed to ApkUpdater.downloadApk
        // together with the application context. A touch outside the dialog does not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载更新");

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.update_progress, null);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        ApkUpdater.downloadApk(downloadUrl, getApplicationContext(), progressBar, dialog);
    }

    /**
     * 登录数据请求
     */
    protected void signToServerMethod() {

        // With no network, only a toast is shown and name keeps its previous value.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
        } else {
            // name is written to the field before the emptiness check, so it changes even when the
            // attempt is then rejected.
            name = (sign_name.getText() + "").trim();
            final String name2 = name;
            final String pwd = (sign_pwd.getText() + "").trim();

            // Both values are trimmed first, so input made only of whitespace counts as empty.
            if (!name2.equals("") && !pwd.equals("")) {
                // 开始加载动画
                showLoadAnim();
                String encryData = setRequestData(name2, pwd);

                // The path has no leading slash, so AppConstants.serverUrl must end with one.
                String requstUrl = AppConstants.serverUrl + "app-web/appUser/userLogin.do";

                // The connect timeout is 5 s and the read and write timeouts are 20 s each. The
                // encrypted payload is the only form field, and LoginCallback, built with this
                // activity, receives the result.
                OkHttpUtils.post().url(requstUrl).addParams("message", encryData).build().connTimeOut(5000)
                        .readTimeOut(20000).writeTimeOut(20000).execute(new LoginCallback(this));
            } else {
                ToastUtil.showToast("用户名和密码不能为空", this);

            }
        }
    }
}
