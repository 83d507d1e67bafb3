/*
 * Builds the main borrowing screen. It inflates the layout, plays an entrance animation of a
 * background image, logos and four star images, and routes taps to the QR code, bank card and
 * borrowing screens. Two request methods send the stored user number and token, wrapped with a
 * timestamp and a transaction code, to the server as DES-encrypted JSON. They decrypt the reply
 * and store its fields in PreferenceUtil. The click handler reads some of those stored keys back
 * (usertype, loanonwaystaus, cardid) to choose between opening a screen and showing a toast, so
 * its choice depends on which replies have been saved; asynchronous callbacks check getActivity()
 * before touching resources.
 */
package com.dratalia.times.fragment;

import com.dratalia.times.ui.AppConstants;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import okhttp3.Call;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.CommonInforResInfo;
import com.dratalia.times.bean.info.CommonInformationInfo;
import com.dratalia.times.bean.info.CreditLoanInfo;
import com.dratalia.times.bean.request.CommonInformationBean;
import com.dratalia.times.bean.response.CommonInfomaResBean;
import com.dratalia.times.bean.response.CreditInfomaResBean;
import com.dratalia.times.ui.activity.MyBankCardActivity;
import com.dratalia.times.ui.activity.QRCodeActivity;
import com.dratalia.times.ui.borrow.BorrowMoneyActivity;
import com.dratalia.times.ui.login.PersonCenterActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listens for clicks on its own child views; initView registers this instance as the listener and
 * onClick dispatches by view id.
 */
public class DrataLiaFragment extends Fragment implements View.OnClickListener {

    /**
     * Background image that initAnim animates twice in a row, first with the entry animation and
     * then with the end animation.
     */
    ImageView mIVbgBottom;
    ImageView mIvlogo;
    ImageView tvLogo1;
    ImageView tvLogo2;
    /**
     * Delay in milliseconds before the background animation is started; with the 2000 ms animation
     * after it, stars and logos appear about 2100 ms after the view is created.
     */
    private static final int NEXT_PAGE_TIME_MILLS = 100;

    /**
     * Root view returned from onCreateView; initView finds every child view through it, so it must
     * be inflated before initView runs.
     */
    private View viewFooter;
    /**
     * Four star images that loadStars slides in, each with its own animation resource, and then
     * makes visible.
     */
    private ImageView anim_01,anim_02,anim_03,anim_04;
    private LinearLayout qr_code_ll,bank_card_ll,show_me_the_money;
    private ImageView qr_code,add;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //获取用户信息
    private void doHttpRequest() {

        // Without a network the method shows a toast and returns before building the request, so
        // no callback fires and no stored value changes.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {//判断网络
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
            return;
        } else {//网路OK则调用后台数据

            CommonInformationBean bean = new CommonInformationBean();
            CommonInformationInfo info = new CommonInformationInfo();
            // Declared final because the anonymous callback below captures it for
            // CommonUtils.redirectToLogin; if nothing was stored, empty strings are sent.
            final String userNo = PreferenceUtil.getString2("userno", "");
            String token = PreferenceUtil.getString2("token", "");
            info.setUSERNO(userNo);
            info.setTOKEN(token);
            Logger.log(DrataLiaFragment.class, "---参数token---");
            // The envelope carries a fixed transaction code, the channel name and the send time;
            // the user number and token go inside it as ARRAYDATA.
            bean.setTRANSCODE("XA024");
            bean.setCHNNO("ANDROID");
            // Pattern gives a four-digit year, slash-separated month and day and a 24-hour time,
            // formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date dt = new Date();
            String receiveTime = sdf.format(dt);
            bean.setTRANSDATE(receiveTime);
            bean.setARRAYDATA(info);
            Gson gson = new Gson();

            String jsonObject = gson.toJson(bean);
            Logger.log(DrataLiaFragment.class, "---------------gson请求参数------------");
            // The whole JSON envelope is encrypted and sent as the single form parameter
            // "message"; onResponse decrypts the reply with the same DesCipher class.
            String encryStr = DesCipher.encrypt(jsonObject);


            // Connecting may take up to 5 seconds and reading or writing up to 20 seconds each; a
            // timeout ends in onError.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "lending-web-APP//query/queryCommon.do")
                    .addParams("message", encryStr)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new StringCallback() {

                                 //保存数据
                                 private void doSaveCommomDatas(CommonInforResInfo arrayData) {

                                     // Each reply field is stored under a lowercase key; onClick
                                     // later reads "usertype" and "cardid" from here, falling back
                                     // to "1" and "" when nothing was saved.
                                     PreferenceUtil.putData("loanapplicationno", arrayData.getLOANAPPLICATIONNO());
                                     PreferenceUtil.putData("page", arrayData.getPAGE());
                                     PreferenceUtil.putData("usertype", arrayData.getUSERTYPE());
                                     //time
                                     PreferenceUtil.putData("createtime", arrayData.getCREATETIME());
                                     //用户     昵称（账户）
                                     PreferenceUtil.putData("useralias", arrayData.getUSERALIAS());
                                     //用户       姓名（真实姓名）
                                     PreferenceUtil.putData("username", arrayData.getUSERNAME());
                                     //证件号码
                                     PreferenceUtil.putData("cardid", arrayData.getCARDID());
                                     // The phone-number key is filled from the reply's user number
                                     // field.
                                     PreferenceUtil.putData("mobile", arrayData.getUSERNO());
                                     PreferenceUtil.putData("refereesname", arrayData.getREFEREESNAME());
                                     PreferenceUtil.putData("refereesno", arrayData.getREFEREESNO());//推荐码
                                     //获取未读消息
                                     PreferenceUtil.putData("unreadmessage", arrayData.getUNREADCOUNTS());
                                     Logger.log(DrataLiaFragment.class, "未读消息：" + arrayData.getUNREADCOUNTS());
                                     //推荐码
                                     Logger.log(PersonCenterActivity.class, " 用戶 昵称（账户）=" + arrayData.getUSERALIAS());
                                     // Reads the referral code back right after storing it, so the
                                     // log shows the value PreferenceUtil now returns for that
                                     // key.
                                     String loan = PreferenceUtil.getString2("refereesno", "");
                                     Logger.log(PersonCenterActivity.class, "  推荐码=" + loan);
                                 }

                                 //失败回调
                                 @Override
                                 public void onError(Call call, Exception e) {
                                     // A reply can arrive after the fragment has left its
                                     // activity; returning here avoids getResources, which needs
                                     // an attached activity.
                                     if (getActivity() == null) {
                                         return;
                                     }
                                     Logger.log(DrataLiaFragment.class, "------onError-----:请求失败!");
                                     ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                 }

                                 //成功回调
                                 @Override
                                 public void onResponse(String response) {
                                     // Same detached-fragment guard as in onError, checked before
                                     // anything is decrypted.
                                     if (getActivity() == null) {
                                         return;
                                     }
                                     Logger.log(DrataLiaFragment.class, "------onResponse-----:请求成功!");
                                     String result = DesCipher.decrypt(response.toString());
                                     Logger.log(DrataLiaFragment.class, "------onResponse-----:" + result);//打印返回的结果
                                     try {
                                         Gson gson = new Gson();//Gson 将返回结果中的JSON转换为Java对象
                                         CommonInfomaResBean rb = gson
                                                 .fromJson(result,
                                                         CommonInfomaResBean.class);
                                         // If the decrypted text is empty, Gson returns null and
                                         // this getter call throws; the catch below turns that
                                         // into the timeout toast.
                                         CommonInforResInfo  arrayData = rb.getARRAYDATA();
                                         String status = rb.getRETCODE();
                                         // Runs for every status code, before the success check,
                                         // so the redirect helper sees success and error codes
                                         // alike.
                                         CommonUtils.redirectToLogin(status, getActivity(), userNo);
                                         // Only "00000" counts as success. Any other code,
                                         // including a null one, shows the same toast as a network
                                         // failure and stores nothing.
                                         if ("00000".equals(status)) {
                                             Logger.log(DrataLiaFragment.class, "---onResponse--0000---获取数据成功");
                                             doSaveCommomDatas(arrayData);//保存数据
                                         } else {//错误提示
                                             ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                             Logger.log(DrataLiaFragment.class, "---onResponse--error---获取数据失败");
                                         }
                                     } catch (Exception e) {//返回错误提示
                                         e.printStackTrace();
                                         ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                     }
                                 }
                             }
                    );
        }

    }

    /**
     * Same request flow as doHttpRequest, but with its own transaction code and endpoint; the
     * reply carries loan state and amounts instead of profile data.
     */
    private void doCreditLoan() {

        if (!CommonUtils.isNetworkAvailable(getActivity())) {//判断网络
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
            return;
        } else {//网路OK则调用后台数据

            CommonInformationBean bean = new CommonInformationBean();
            CommonInformationInfo info = new CommonInformationInfo();
            final String userNo = PreferenceUtil.getString2("userno", "");
            String token = PreferenceUtil.getString2("token", "");
            info.setUSERNO(userNo);
            info.setTOKEN(token);
            Logger.log(DrataLiaFragment.class, "---参数token---");
            // Only this code and the endpoint path differ from doHttpRequest; the envelope,
            // encryption and timeouts are the same.
            bean.setTRANSCODE("XA051");
            bean.setCHNNO("ANDROID");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date dt = new Date();
            String receiveTime = sdf.format(dt);
            bean.setTRANSDATE(receiveTime);
            bean.setARRAYDATA(info);
            Gson gson = new Gson();

            String jsonObject = gson.toJson(bean);
            Logger.log(DrataLiaFragment.class, "---------------gson请求参数------------");
            String encryStr = DesCipher.encrypt(jsonObject);


            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "lending-web-APP//query/queryCoreCommon.do")
                    .addParams("message", encryStr)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new StringCallback() {

                                 // Stores the loan fields. "loanonwaystaus" is the key onClick
                                 // checks before opening the borrowing screen, and "0" there,
                                 // which is also its default, lets it open.
                                 private void doSaveCreditDatas(CreditLoanInfo arrayData) {
                                     PreferenceUtil.putData("loanonwaystaus", arrayData.getLOANONWAYSTAUS());
                                     PreferenceUtil.putData("loanonwaysubtaus", arrayData.getLOANONWAYSUBSTAUS());
                                     PreferenceUtil.putData("phaseno", arrayData.getPHASENO());
                                     PreferenceUtil.putData("busitypeno", arrayData.getBUSITYPENO());

                                     Logger.log(DrataLiaFragment.class, "贷款状态：" + arrayData.getLOANONWAYSTAUS());

                                     //获取额度
                                     PreferenceUtil.putData("limit", arrayData.getQUOTAAMOUNT());
                                     PreferenceUtil.putData("loanamount", arrayData.getLOANAMOUNT());


                                 }

                                 //失败回调
                                 @Override
                                 public void onError(Call call, Exception e) {
                                     if (getActivity() == null) {
                                         return;
                                     }
                                     Logger.log(DrataLiaFragment.class, "------onError-----:请求失败!");
                                     ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                 }

                                 //成功回调
                                 @Override
                                 public void onResponse(String response) {
                                     // Guards against a fragment that has already been detached,
                                     // as in onError, before decrypting the reply.
                                     if (getActivity() == null) {
                                         return;
                                     }
                                     Logger.log(DrataLiaFragment.class, "------onResponse-----:请求成功!");
                                     String result = DesCipher.decrypt(response.toString());
                                     Logger.log(DrataLiaFragment.class, "------onResponse-----:" + result);//打印返回的结果
                                     try {
                                         Gson gson = new Gson();//Gson 将返回结果中的JSON转换为Java对象
                                         CreditInfomaResBean rb = gson
                                                 .fromJson(result,
                                                         CreditInfomaResBean.class);
                                         CreditLoanInfo arrayData = rb.getARRAYDATA();
                                         String status = rb.getRETCODE();

                                         // As in doHttpRequest, the redirect helper is called for
                                         // every status, before the success test.
                                         CommonUtils.redirectToLogin(status, getActivity(), userNo);
                                         // On a non-success code nothing is saved, so onClick
                                         // keeps using the loan status stored earlier or its
                                         // default "0".
                                         if ("00000".equals(status)) {
                                             Logger.log(DrataLiaFragment.class, "---onResponse--0000---获取数据成功");
                                             doSaveCreditDatas(arrayData);//保存数据
                                         } else {//错误提示
                                             ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                             Logger.log(DrataLiaFragment.class, "---onResponse--error---获取数据失败");
                                         }
                                     } catch (Exception e) {//返回错误提示
                                         e.printStackTrace();
                                         ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                     }
                                 }
                             }
                    );
        }

    }


    /**
     * Binds views from viewFooter and registers the click listener. It runs inside onCreateView,
     * so these fields stay null until then, and initAnim and loadStars rely on it having run.
     */
    private void initView() {

        mIVbgBottom = (ImageView) viewFooter.findViewById(R.id.xiao_botton_iv_anim);
        mIvlogo = (ImageView) viewFooter.findViewById(R.id.xiao_logo_iv);

        // Bound to the same view id as mIvlogo, so both fields refer to one image.
        tvLogo1 = (ImageView) viewFooter.findViewById(R.id.xiao_logo_iv);
        tvLogo2 = (ImageView) viewFooter.findViewById(R.id.tv_main_logo2);
        anim_01 =(ImageView) viewFooter.findViewById(R.id.dratalia_story_begin_iv);
        anim_02 =(ImageView) viewFooter.findViewById(R.id.dratalia_story_second_iv);
        anim_03 =(ImageView) viewFooter.findViewById(R.id.dratalia_story_third_iv);
        anim_04 =(ImageView) viewFooter.findViewById(R.id.dratalia_story_fourth_iv);
        qr_code_ll =(LinearLayout) viewFooter.findViewById(R.id.qr_code_ll);
        qr_code =(ImageView) viewFooter.findViewById(R.id.qr_code);
        show_me_the_money =(LinearLayout) viewFooter.findViewById(R.id.show_me_the_money);
        bank_card_ll =(LinearLayout) viewFooter.findViewById(R.id.bank_card_ll);
        add=(ImageView) viewFooter.findViewById(R.id.add);

        // onClick matches by id the QR row, the add icon, the money row and the bank card row
        // among the views registered here.
        qr_code_ll.setOnClickListener(this);
        bank_card_ll.setOnClickListener(this);
        show_me_the_money.setOnClickListener(this);
        anim_01.setOnClickListener(this);
        anim_02.setOnClickListener(this);
        anim_03.setOnClickListener(this);
        anim_04.setOnClickListener(this);
        add.setOnClickListener(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewFooter = inflater.inflate(R.layout.fragment_dratalia, container, false);
        // initView must run before initAnim, because the delayed runnable and its animation
        // listener use fields that initView assigns.
        initView();
        initAnim();
        return viewFooter;
    }

    private void initAnim() {

        // The Handler binds to the looper of the thread running onCreateView. The runnable fires
        // NEXT_PAGE_TIME_MILLS later, when the fragment may already be detached, hence the check
        // inside run.
        new Handler().postDelayed(new Runnable() {

            // Makes the logos visible; since tvLogo1 and mIvlogo are the same view, that image is
            // set visible twice.
            final void showLogos() {
                mIvlogo.setVisibility(View.VISIBLE);
                tvLogo1.setVisibility(View.VISIBLE);
                tvLogo2.setVisibility(View.VISIBLE);
            }

            @Override
            public void run() {
                // Loading an animation needs a context, so the runnable does nothing once the
                // fragment is no longer attached.
                if (getActivity() == null) {
                    return;
                }
                final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.dratalia_botton_bg_anim);
                // Overrides the duration from the resource, so the entry animation always lasts
                // 2000 ms and onAnimationEnd fires about 2100 ms after onCreateView.
                animation.setDuration(2000);
                mIVbgBottom.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        // This callback also arrives later; without an activity AnimationUtils
                        // cannot load the next animation.
                        if (getActivity() == null) {
                            return;
                        }
                        // The second background animation also runs for 2000 ms. Stars and logos
                        // start together with it rather than after it.
                        final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.dratalia_botton_bg_anim_end);
                        animation.setDuration(2000);
                        mIVbgBottom.startAnimation(animation);
                        // load dratalia star
                        loadStars();
                        showLogos();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        }, NEXT_PAGE_TIME_MILLS);

    }

    /**
     * Loads four animation resources, starts one on each star image, then makes the images
     * visible. It has no detachment check, so callers must invoke it while getActivity() is
     * non-null, as onResume and the guarded onAnimationEnd do.
     */
    final void loadStars() {
        Logger.log(DrataLiaFragment.class,"执行动画");
        Animation animation_01 = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_bottom_in_borrow_01);
        Animation animation_02 = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_bottom_in_borrow_02);
        Animation animation_03 = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_bottom_in_borrow_03);
        Animation animation_04 = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_bottom_in_borrow_04);

        anim_01.startAnimation(animation_01);
        anim_02.startAnimation(animation_02);
        anim_03.startAnimation(animation_03);
        anim_04.startAnimation(animation_04);
        anim_01.setVisibility(View.VISIBLE);
        anim_02.setVisibility(View.VISIBLE);
        anim_03.setVisibility(View.VISIBLE);
        anim_04.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the stars animate once on resume and again when the
        // background animation ends, about 2.1 seconds after the view was created.
        loadStars();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.qr_code_ll:
                to_qr_code();
                break;
            // The add icon opens the same QR code screen as the QR row.
            case R.id.add:
                to_qr_code();
                break;
            case R.id.show_me_the_money:
                //显示我的钱
                String user_type = PreferenceUtil.getString2("usertype", "1");
                String loanstatus = PreferenceUtil.getString2("loanonwaystaus", "0");
                if (user_type.equals("1")){
                    if(loanstatus.equals("0")){
                        to_borrow_money();
                    }else {
                        ToastUtil.showToast(getResources().getString(R.string.have_loan_history), getActivity());
                    }
                }else {
                    ToastUtil.showToast(getResources().getString(R.string.can_use_this_function), getActivity());
                }

                break;
            case R.id.bank_card_ll:
                // An empty cardid, which is also the default when no profile reply has been
                // stored, shows the real_name_attestation toast instead of opening the bank card
                // screen.
                String cardId = PreferenceUtil.getString2("cardid", "");
                if(cardId.isEmpty()){
                    ToastUtil.showToast(getResources().getString(R.string.real_name_attestation), getActivity());
                }else {to_bank_code();}
                break;
        }
    }
    /**
     * Opens QRCodeActivity with an explicit intent; both the QR row and the add icon come here.
     */
    private void to_qr_code() {
        Intent intent_qr = new Intent(getActivity(), QRCodeActivity.class);
        startActivity(intent_qr);
    }

    private void to_borrow_money() {
        Intent intent_bm = new Intent(getActivity(), BorrowMoneyActivity.class);
        startActivity(intent_bm);
    }

    /**
     * Sets the target with setClass instead of the two-argument constructor; either way the result
     * is an explicit intent for MyBankCardActivity.
     */
    private void to_bank_code() {
        Intent intent_bc = new Intent();
        intent_bc.setClass(getActivity(), MyBankCardActivity.class);
        startActivity(intent_bc);
    }

}
