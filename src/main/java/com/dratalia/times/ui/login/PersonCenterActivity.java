/*
 * Personal center screen: shows the nickname, limit and avatar from preferences, and routes taps
 * to registration, password change, sharing, cache clearing, logout and avatar replacement. A new
 * avatar arrives through onActivityResult. A gallery or camera result is handed to startPhotoZoom,
 * which starts a crop activity for REQUESTCODE_CUTTING. The cropped bitmap is then saved, shown
 * and uploaded by uploadImageRunnable on a background thread while a progress dialog is up. Logout
 * wraps the token and user number in a Gson transaction, encrypts it and posts it with
 * LogoutCallback. The popup listener, upload runnable, handler callback and dialog listeners are
 * each built with this activity.
 */
package com.dratalia.times.ui.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.LogoutInfo;
import com.dratalia.times.bean.request.LogoutBean;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.CircleImageView;
import com.dratalia.times.ui.view.PhotoPickPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView base_top_right_tv;
    private LinearLayout modify_password;
    private LinearLayout upload_icon;
    private LinearLayout modify_share;
    private LinearLayout cler_save;
    private CircleImageView avatarIcon;
    PhotoPickPopup menuWindow;

    /**
     * These codes tell results apart in onActivityResult. This class starts an activity only with
     * REQUESTCODE_CUTTING; PICK and TAKE are used here only to match results.
     */
    static final int REQUESTCODE_PICK = 0;        //相册选图标记
    static final int REQUESTCODE_TAKE = 1;        //相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;

    /**
     * onActivityResult looks for the camera photo under this name in the external storage root.
     */
    static final String IMAGE_FILE_NAME = "userAvatarImage.jpg";        //头像文件名称
    private Button log_out;
    private TextView nickName;
    Context mContext;
    private LinearLayout dropOut;
    private String saveFile;
    private TextView person_money;
    /**
     * Added to the external storage path in setUserImage to find the saved avatar file.
     */
    private String dir = "/exampleapp/cache/";
    /**
     * Static, so every instance shares it. setPicToView assigns it before starting the upload
     * thread.
     */
    static ProgressDialog progressDialog;
    String imgUrl = AppConstants.serverUrl + "img/uploadfile/2016-01-25/";
    String resultStr = "";
    String urlpath;

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new PhotoMenuItemListener(this);

    /**
     * 清除本地缓存的填单进度
     */
    final void clerSave() {
        // Clears each saved form-progress key to an empty string, sets the face verification flag
        // to false and the step counter to 0. The toast uses the application context.
        PreferenceUtil.putData("card_info_id", "");
        PreferenceUtil.putData("bank", "");
        //流水账单
        PreferenceUtil.putData("serial_store", "");
        //工资单
        PreferenceUtil.putData("mpayroll_work", "");
        //它证填单
        PreferenceUtil.putData("self_work", "");
        //通讯录
        PreferenceUtil.putData("contact_message", "");
        PreferenceUtil.putData("loan_message", "");
        PreferenceUtil.putData("face_verify_succeed", false);
        PreferenceUtil.putData("can_click_step", 0);
        ToastUtil.showToast("清除缓存成功！", getApplicationContext());

    }

    private void initView() {

        setTopTitle("" + getResources().getString(R.string.person_center));
        setBackColor(getResources().getDrawable(R.drawable.index_rect_login_bg_bar));
        // Stored QR image path, later used as the share image; it is an empty string if none was
        // stored.
        saveFile = PreferenceUtil.getString2(CachePaths.qrPath, "");
        base_top_right_tv = (TextView) findViewById(R.id.base_top_right_tv);
        modify_password = (LinearLayout) findViewById(R.id.modify_password);
        modify_share = (LinearLayout) findViewById(R.id.modify_share);
        upload_icon = (LinearLayout) findViewById(R.id.upload_icon);
        cler_save = (LinearLayout) findViewById(R.id.cler_save);
        nickName = (TextView) findViewById(R.id.person_nickname);
        person_money = (TextView) findViewById(R.id.person_money);
        avatarIcon = (CircleImageView) findViewById(R.id.user_icon);
        log_out = (Button) findViewById(R.id.log_out);
        avatarIcon.setOnClickListener(this);
        base_top_right_tv.setOnClickListener(this);
        modify_password.setOnClickListener(this);
        log_out.setOnClickListener(this);
        cler_save.setOnClickListener(this);
        upload_icon.setOnClickListener(this);
        modify_share.setOnClickListener(this);
        nickName.setOnClickListener(this);
        String userAlias = PreferenceUtil.getString2("useralias", "");
        Logger.log(PersonCenterActivity.class, "  昵称=" + userAlias);
        // With no alias, the nickname falls back to the stored user number, and to a generated
        // label if that is missing too. generateRandomCode runs every time, because Java evaluates
        // the default argument even when it is not used.
        if (TextUtils.isEmpty(userAlias)) {
            userAlias = PreferenceUtil.getString2("userno", "用戶"
                    + CommonUtils.generateRandomCode());
            Logger.log(PersonCenterActivity.class, " 用戶 昵称（账户）=" + userAlias);
        }
        nickName.setText(userAlias);
        // The limit shows "0" when nothing is stored.
        String userLimit = PreferenceUtil.getString2(
                "limit", "0");
        person_money.setText(userLimit);
        // A user number longer than 11 characters counts as logged in, so an 11-character number
        // does not. Only then is the drop-out row found, shown and wired, so dropOut stays null
        // otherwise.
        boolean userIsLogin = PreferenceUtil.getString2(
                "userno", "").length() > 11;
        if (userIsLogin) {
            dropOut = (LinearLayout) findViewById(R.id.drop_out);
            dropOut.setVisibility(View.VISIBLE);
            dropOut.setOnClickListener(this);
        }
    }

    private void logout() {
        // The network is checked before anything is built, so offline taps send nothing.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);
            return;
        }
        LogoutInfo base = new LogoutInfo();
        String token = PreferenceUtil.getString2(
                "token", "");
        String userNo = PreferenceUtil.getString2(
                "userno", "");
        // Empty strings are sent when the token or user number is not stored.
        base.setTOKEN(token);
        base.setUSERNO(userNo);
        LogoutBean mobile = new LogoutBean();
        mobile.setTRANSCODE("XA004");
        mobile.setCHNNO("android");
        mobile.setTRANSDATE(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        mobile.setARRAYDATA(base);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(mobile);
        Log.e("tag", "---------------gson请求参数------------");
        String param = DesCipher.encrypt(jsonStr);
        Log.e("tag", "---- request请求参数 -----");
        // Same timeouts as the other requests. LogoutCallback receives this activity.
        OkHttpUtils.post().url(AppConstants.serverUrl + "example-web-APP/appUser/logout.do").addParams("message", param).build().
                connTimeOut(5000).readTimeOut(20 * 1000).writeTimeOut(20 * 1000).execute(new LogoutCallback(this));
    }

    //将进行剪裁后的图片显示到UI界面上
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // The crop activity returns the bitmap in the "data" extra because startPhotoZoom asks
            // for return-data.
            Bitmap bm = bundle.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(null, bm);
            if (bm != null) {
                // The bitmap is saved as user.jpg and the returned path is kept in urlpath. The
                // "userimage" flag tells setUserImage to try the local file on later starts.
                urlpath = ImageCache.saveBitmap(mContext, "user"
                        + ".jpg", bm);
                PreferenceUtil.putData("userimage", true);
                avatarIcon.setImageDrawable(drawable);
                // The dialog is shown on the UI thread before the upload thread starts.
                progressDialog = ProgressDialog.show(mContext, null,
                        "正在上传图片，请稍候...");
                new Thread(uploadImageRunnable).start();
            }
        }
    }

    private void setUserImage() {
        // A file is read only when the flag says an avatar was saved. Any failure, such as a
        // missing file, is caught and leaves the icon unchanged.
        boolean isMyIcon = PreferenceUtil.getBoolean2("userimage", false);
        Logger.log(PersonCenterActivity.class, "isMyIcon" + isMyIcon);
        if (isMyIcon) {
            String userIcon = Environment.getExternalStorageDirectory() + dir + CachePaths.userImageName;
            Logger.log(PersonCenterActivity.class, "本地图片路径: " + userIcon);
            try {
                FileInputStream fis = new FileInputStream(userIcon);
                if (fis != null) {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        // The stream is closed in finally, so it is released even if decoding
                        // throws.
                        fis.close();
                    }
                    BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
                    avatarIcon.setImageDrawable(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log(PersonCenterActivity.class, "isMyIcon222" + isMyIcon);
        }
    }

    private void showShare() {
        // The SDK is started on every share and stopped in onDestroy.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("来自示例的分享");
        oks.setTitleUrl(AppConstants.registerUrl);
        oks.setText("示例应用，属于你的时代");
        // imagePath是图片的本地路径
        oks.setImagePath(saveFile);
        oks.setUrl(AppConstants.registerUrl);
        oks.setComment("示例应用，属于你的时代");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(AppConstants.registerUrl);

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results are sorted by request code; only the camera branch checks resultCode.
        switch (requestCode) {
            case REQUESTCODE_PICK://直接从相册获取
                try {
                    startPhotoZoom(intent.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();//用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE://调用相机拍照
                if (resultCode == RESULT_OK) {
                    // The camera photo is expected in the external storage root under
                    // IMAGE_FILE_NAME.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case REQUESTCODE_CUTTING://取得裁剪后的图片
                // A cancelled crop can return a null intent, and then nothing is changed.
                if (intent != null) {
                    setPicToView(intent);
                }
                break;

            default:
                break;
        }
        // The base class handles the result after the cases above.
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_top_right_tv:
                startActivity(new Intent(PersonCenterActivity.this, UserRegisterActivity.class));
                break;
            case R.id.user_icon:
                // The avatar and the upload row each create a new popup, anchored at the bottom
                // centre of the person_pzv view.
                menuWindow = new PhotoPickPopup(mContext, itemsOnClick);
                menuWindow.showAtLocation((View) PersonCenterActivity.this.
                        findViewById(R.id.person_pzv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.upload_icon:
                // 显示窗口
                menuWindow = new PhotoPickPopup(mContext, itemsOnClick);
                menuWindow.showAtLocation((View) PersonCenterActivity.this.
                        findViewById(R.id.person_pzv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.modify_password:
                startActivity(new Intent(PersonCenterActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.modify_share://显示分享弹窗
                showShare();
                break;
            case R.id.cler_save://清除缓存确认弹窗
                // Cache clearing happens only after this dialog is confirmed; both buttons use
                // listeners built with this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("缓存");
                builder.setMessage("是否清除缓存?");
                builder.setPositiveButton("确定", new ClearSaveClickListener(this));
                builder.setNegativeButton("取消", new PersonCenterDismissListener(this));
                builder.create().show();
                break;
            // The drop-out row opens the same share sheet as modify_share.
            case R.id.drop_out://显示分享弹窗
                showShare();
                break;
            case R.id.log_out:
                logout();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_center_activity);
        // Set before initView; the popup, image save and progress dialog use it later.
        mContext = PersonCenterActivity.this;
        initView();
        // Runs after initView because avatarIcon must be found first.
        setUserImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the initSDK call made in showShare.
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 裁剪图片的方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square 300 by 300 image returned inside the result intent
        // rather than as a file. The result comes back under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }


    /**
     * Built when the activity is constructed; setPicToView runs it on a new thread.
     */
    Runnable uploadImageRunnable = new UploadImageRunnable(this);


    /**
     * The Handler binds to the looper of the thread that constructs the activity, so messages sent
     * to it run on that thread.
     */
    Handler handler = new Handler(new UploadImageCallback(this));

}
