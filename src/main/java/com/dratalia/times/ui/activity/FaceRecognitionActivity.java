/*
 * Assembles four loan-application transactions (codes XA009 to XA012) from fixed field values.
 * Each one becomes a JSON string built by concatenation, is DES-encrypted with DesCipher, and is
 * posted as the single form parameter "message" to its own path under AppConstants.serverUrl. The
 * four request methods share one flow: a network check that shows a toast and sends nothing when
 * offline, the payload build, two log lines, then an asynchronous OkHttpUtils post whose result
 * goes to a callback constructed with this activity. The shared dateFormat field supplies
 * TRANSDATE for every payload, while onCreate only inflates the layout and sets the title.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FaceRecognitionActivity extends BaseActivity implements View.OnClickListener{
    private Button button1,button2,button3,button4,button5;
    private ImageView back;
    private TextView title;
    /**
     * The pattern gives a four-digit year, two-digit month and day separated by slashes, and
     * 24-hour time. The same instance formats TRANSDATE for all four requests, so changing the
     * pattern changes every payload sent from this screen.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    // Debug request with fixed test data
    private void postBankInfo(){
        // When no network is available the method only shows the no_network toast. All request
        // work sits in the else branch, so nothing is built, logged or posted while offline.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);

        } else {

            String TOKEN = "TOKEN_PLACEHOLDER";
            String USERNO = "testuser";
            // TRANSDATE is taken when the payload is assembled, not when the asynchronous post
            // later completes.
            String transdate = dateFormat.format(new Date());
            // XA009 is the transaction code carried in the envelope; each of the four methods
            // pairs its own code (XA009 to XA012) with its own URL path, and the two must change
            // together.
            String TRANSCODE = "XA009";
            String CHNNO = "android";



            String FULLNAME = "testuser";
            String CERTID = "15VP8vYI";
            String SEX = "2";   //1代表男，2代表女
            String BIRTHDAY = "2016年02月10日";
            String CREDITISSUEQRG = "testuser";
            String CREDITCERTENDTIME = "2014.02.22-2019.04.22";  //有效期
            String HOUSEHOLDADDR = "testuser";
            String LOANCARDNO = "15VP8vYI"; //银行卡号
            String  LOANCARDNAME= "testuser"; //银行卡名称
            String LOANBANKNO = "15VP8vYI";
            String LOANBANKNAME = "testuser";
            String CONTACTNO = "15VP8vYI"; //手机号码
            String CONTACTCOMNO = "testuser"; //固话

            // Values are inserted with no escaping, so each must be free of double quotes and
            // backslashes or the payload will not parse. CHNNO, TRANSDATE and TRANSCODE sit at top
            // level, while USERNO, TOKEN and the personal and card fields go into the ARRAYDATA
            // object. The two closing braces end ARRAYDATA and then the envelope.
            String contentJson = "{\"CHNNO\":\"" + CHNNO + "\"," +
                    "\"TRANSDATE\":\"" + transdate + "\"," +
                    "\"TRANSCODE\":\"" + TRANSCODE + "\"," +
                    "\"ARRAYDATA\":" + "{\"USERNO\":\"" + USERNO +"\"," +
                    "\"TOKEN\":\"" + TOKEN +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME +"\"," +
                    "\"CERTID\":\"" + CERTID +"\"," +
                    "\"SEX\":\"" + SEX +"\"," +
                    "\"BIRTHDAY\":\"" + BIRTHDAY +"\"," +
                    "\"CREDITISSUEQRG\":\"" + CREDITISSUEQRG +"\"," +
                    "\"CREDITCERTENDTIME\":\"" + CREDITCERTENDTIME +"\"," +
                    "\"HOUSEHOLDADDR\":\"" + HOUSEHOLDADDR +"\"," +
                    "\"LOANCARDNO\":\"" + LOANCARDNO +"\"," +
                    "\"LOANCARDNAME\":\"" + LOANCARDNAME +"\"," +
                    "\"LOANBANKNO\":\"" + LOANBANKNO +"\"," +
                    "\"LOANBANKNAME\":\"" + LOANBANKNAME +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO +"\"," +
                    "\"CONTACTCOMNO\":\"" + CONTACTCOMNO +"\"}}";

            // The first log line holds the plaintext JSON and the second, after encryption, the
            // exact value sent as the message parameter.
            Log.e("tag", "---------------gson请求参数------------" + contentJson);
            // The whole JSON text, envelope included, is encrypted, and the returned string is the
            // only thing the request body carries.
            String message = DesCipher.encrypt(contentJson);
            Log.e("tag", "---- request请求参数 -----" + message);

            // execute returns at once and the response is delivered later to
            // FaceRecognitionCallback, which receives this activity. The connect timeout is 5000
            // ms and the read and write timeouts are 20000 ms each, so a slow server can hold the
            // request for up to 20 seconds per phase before it times out.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "demo-web-APP/approval/BankInfo.do")
                    .addParams("message", message)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new FaceRecognitionCallback(this));
        }
    }


    /**
     * Sends transaction XA010 to cardInfo.do with the same check, encrypt and post steps as the
     * XA009 request. Its ARRAYDATA carries household address, education, marriage, employer and
     * housing fields, and the response goes to FaceRecognitionCardInfoCallback.
     */
    private void postCardInfo(){
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);

        } else {

            String TOKEN = "TOKEN_PLACEHOLDER";
            String USERNO = "testuser";
            String transdate = dateFormat.format(new Date());
            String TRANSCODE = "XA010";
            String CHNNO = "android";
            String LOANAPPLICATIONNO = "201605190000000002";
            String HOMEPROVINCE = "江西省"; //户籍地址省份
            String HOMEBOROUGH = "龙南县"; //户籍地址县城
            String HOMECITY = "赣州市";  //户籍地址城市
            String HOMEADDRES = "啊啊大幅度发";  //户籍详细地址
            String EDUEXPERIENCE = "本科";  //学历
            String MARRIAGE = "否"; //婚否
            String CHILDFIAG = "1";
            String WORKCORP = "2辅导"; //单位名称
            String CORPDOMAIN = "testuser"; //单位行业
            String WORKNATURE = "15VP8vYI";  //工作性质
            String COMPANYPROVINCE = "testuser"; //单位地址省份
            String COMPANYBOROUGH = "15VP8vYI"; //单位地址县城
            String COMPANYCITY = "testuser";  //单位地址城市
            String COMPANYADDRES = "啊啊大幅度发";  //单位详细地址
            String DEPARTMENT = "本科"; //所在部门
            String OCCUPATION = "否"; //职业
            // WORKBEGINDATE is an int and MONTHCONSUPTION a double, so both are concatenated
            // without quotes and arrive as JSON numbers. With these values the text contains
            // "WORKBEGINDATE":3 and "MONTHCONSUPTION":99.01, the latter produced by
            // Double.toString.
            int WORKBEGINDATE  = 3;
            String UNITREGISTERDATE  = "2017.12.2"; //单位登记日期
            String EMPLOYEETYPE = "testuser"; //员工类型
            double MONTHCONSUPTION = 99.01;
            String LOCALHOUSEFLAG = "testuser"; //本地是否有房产
            String HOUSETYPE = "15VP8vYI"; //居所类型
            String ISEQU = "testuser";
            String PAYTERM = "testuser"; //所有房产还贷情况


            // Uses the same envelope layout as the XA009 request: CHNNO, TRANSDATE and TRANSCODE
            // at top level, with USERNO, TOKEN and the form fields nested in the ARRAYDATA object
            // and inserted unescaped.
            String contentJson = "{\"CHNNO\":\"" + CHNNO + "\"," +
                    "\"TRANSDATE\":\"" + transdate + "\"," +
                    "\"TRANSCODE\":\"" + TRANSCODE + "\"," +
                    "\"ARRAYDATA\":" + "{\"USERNO\":\"" + USERNO +"\"," +
                    "\"TOKEN\":\"" + TOKEN +"\"," +
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO +"\"," +
                    "\"HOMEPROVINCE\":\"" + HOMEPROVINCE +"\"," +
                    "\"HOMEBOROUGH\":\"" + HOMEBOROUGH +"\"," +
                    "\"HOMECITY\":\"" + HOMECITY +"\"," +
                    "\"HOMEADDRES\":\"" + HOMEADDRES +"\"," +
                    "\"EDUEXPERIENCE\":\"" + EDUEXPERIENCE +"\"," +
                    "\"MARRIAGE\":\"" + MARRIAGE +"\"," +
                    "\"CHILDFIAG\":\"" + CHILDFIAG +"\"," +
                    "\"WORKCORP\":\"" + WORKCORP +"\"," +
                    "\"CORPDOMAIN\":\"" + CORPDOMAIN +"\"," +
                    "\"WORKNATURE\":\"" + WORKNATURE +"\"," +
                    "\"COMPANYPROVINCE\":\"" + COMPANYPROVINCE +"\"," +
                    "\"COMPANYBOROUGH\":\"" + COMPANYBOROUGH +"\"," +
                    "\"COMPANYCITY\":\"" + COMPANYCITY +"\"," +
                    "\"COMPANYADDRES\":\"" + COMPANYADDRES +"\"," +
                    "\"DEPARTMENT\":\"" + DEPARTMENT +"\"," +
                    "\"OCCUPATION\":\"" + OCCUPATION +"\"," +
                    "\"WORKBEGINDATE\":" + WORKBEGINDATE +"," +
                    "\"UNITREGISTERDATE\":\"" + UNITREGISTERDATE +"\"," +
                    "\"EMPLOYEETYPE\":\"" + EMPLOYEETYPE +"\"," +
                    "\"MONTHCONSUPTION\":" + MONTHCONSUPTION +"," +
                    "\"LOCALHOUSEFLAG\":\"" + LOCALHOUSEFLAG +"\"," +
                    "\"HOUSETYPE\":\"" + HOUSETYPE +"\"," +
                    "\"ISEQU\":\"" + ISEQU +"\"," +
                    "\"PAYTERM\":\"" + PAYTERM +"\"}}";

            Log.e("tag", "---------------gson请求参数------------" + contentJson);
            String message = DesCipher.encrypt(contentJson);
            Log.e("tag", "---- request请求参数 -----" + message);


            // The outcome of this post is handled by FaceRecognitionCardInfoCallback, with the
            // same timeouts as the other requests.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "demo-web-APP/approval/cardInfo.do")
                    .addParams("message", message)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new FaceRecognitionCardInfoCallback(this));
        }
    }

    /**
     * Sends transaction XA011 to Contactinfo.do, carrying six contact entries instead of one
     * object, and hands the response to FaceRecognitionRetryCallback.
     */
    private void postContactInfo(){
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);

        } else {

            String TOKEN = "TOKEN_PLACEHOLDER";
            String USERNO = "testuser";
            String transdate = dateFormat.format(new Date());
            String TRANSCODE = "XA011";
            String CHNNO = "android";
            // Each contact has its own set of seven locals with a numeric suffix, and entry n is
            // serialized from the variables ending in n. The first entry uses the unsuffixed
            // LOANAPPLICATIONNO.
            String LOANAPPLICATIONNO = "\u0081605190000000002";
            String RELATION1 = "朋友1"; //关系
            String FULLNAME1 = "张三"; //姓名
            String AREAPHONENUM1 = "0755";  //区号
            String PHONENO1 = "12345678"; //联系电话
            // An empty extension still produces the key with an empty value, "SUBPHONENUM":"",
            // rather than omitting it.
            String SUBPHONENUM1 = ""; //分机号
            String CONTACTNO1 = "12345678980";
            String LOANAPPLICATIONNO2 = "\u0081605190000000002";
            String RELATION2 = "朋友2"; //关系
            String FULLNAME2 = "张三"; //姓名
            String AREAPHONENUM2 = "0755";  //区号
            String PHONENO2 = "12345678"; //联系电话
            String SUBPHONENUM2 = ""; //分机号
            String CONTACTNO2 = "12345678980";
            String LOANAPPLICATIONNO3 = "\u0081605190000000002";
            String RELATION3 = "朋友3"; //关系
            String FULLNAME3 = "张三"; //姓名
            String AREAPHONENUM3 = "0755";  //区号
            String PHONENO3 = "12345678"; //联系电话
            String SUBPHONENUM3 = ""; //分机号
            String CONTACTNO3 = "12345678980";
            String LOANAPPLICATIONNO4 = "\u0081605190000000002";
            String RELATION4 = "朋友4"; //关系
            String FULLNAME4 = "张三"; //姓名
            String AREAPHONENUM4 = "0755";  //区号
            String PHONENO4 = "12345678"; //联系电话
            String SUBPHONENUM4 = ""; //分机号
            String CONTACTNO4 = "12345678980";
            String LOANAPPLICATIONNO5 = "\u0081605190000000002";
            String RELATION5 = "朋友5"; //关系
            String FULLNAME5 = "张三"; //姓名
            String AREAPHONENUM5 = "0755";  //区号
            String PHONENO5 = "12345678"; //联系电话
            String SUBPHONENUM5 = ""; //分机号
            String CONTACTNO5 = "12345678980";
            String LOANAPPLICATIONNO6 = "\u0081605190000000002";
            String RELATION6 = "朋友6"; //关系
            String FULLNAME6 = "张三"; //姓名
            String AREAPHONENUM6 = "0755";  //区号
            String PHONENO6 = "12345678"; //联系电话
            String SUBPHONENUM6 = ""; //分机号
            String CONTACTNO6 = "12345678980";


            // Unlike the other three requests, USERNO and TOKEN sit at top level here and
            // ARRAYDATA is a JSON array. Entries are written in the order 1, 6, 5, 4, 3, 2, each
            // object separated by "},{" and the last closed by "}]}". Adding a contact means
            // adding one more block between those separators.
            String contentJson = "{\"CHNNO\":\"" + CHNNO + "\"," +
                    "\"USERNO\":\"" + USERNO + "\"," +
                    "\"TRANSDATE\":\"" + transdate + "\"," +
                    "\"TRANSCODE\":\"" + TRANSCODE + "\"," +
                    "\"TOKEN\":\"" + TOKEN + "\"," +
                    "\"ARRAYDATA\":" + "[{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO +"\"," +
                    "\"RELATION\":\"" + RELATION1 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME1 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM1 +"\"," +
                    "\"PHONENO\":\"" + PHONENO1 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM1 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO1 +"\"" +
                    "},{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO6 +"\"," +
                    "\"RELATION\":\"" + RELATION6 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME6 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM6 +"\"," +
                    "\"PHONENO\":\"" + PHONENO6 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM6 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO6 +"\"" +
                    "},{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO5 +"\"," +
                    "\"RELATION\":\"" + RELATION5 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME5 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM5 +"\"," +
                    "\"PHONENO\":\"" + PHONENO5 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM5 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO5 +"\"" +
                    "},{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO4 +"\"," +
                    "\"RELATION\":\"" + RELATION4 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME4 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM4 +"\"," +
                    "\"PHONENO\":\"" + PHONENO4 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM4 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO4 +"\"" +
                    "},{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO3 +"\"," +
                    "\"RELATION\":\"" + RELATION3 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME3 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM3 +"\"," +
                    "\"PHONENO\":\"" + PHONENO3 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM3 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO3 +"\"" +
                    "},{"+
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO2 +"\"," +
                    "\"RELATION\":\"" + RELATION2 +"\"," +
                    "\"FULLNAME\":\"" + FULLNAME2 +"\"," +
                    "\"AREAPHONENUM\":\"" + AREAPHONENUM2 +"\"," +
                    "\"PHONENO\":\"" + PHONENO2 +"\"," +
                    "\"SUBPHONENUM\":\"" + SUBPHONENUM2 +"\"," +
                    "\"CONTACTNO\":\"" + CONTACTNO2 +"\"" +
                    "}]}";

            Log.e("tag", "---------------gson请求参数------------" + contentJson);
            String message = DesCipher.encrypt(contentJson);
            Log.e("tag", "---- request请求参数 -----" + message);


            // The encrypted contact list goes to Contactinfo.do, and FaceRecognitionRetryCallback
            // receives the result.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "demo-web-APP/approval/Contactinfo.do")
                    .addParams("message", message)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new FaceRecognitionRetryCallback(this));
        }
    }

    /**
     * Sends transaction XA012 to loanInfo.do with the requested amount, term and repayment fields,
     * and hands the response to FaceRecognitionReloadCallback.
     */
    private void postLoanInfo(){
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.no_network), this);

        } else {

            String TOKEN = "TOKEN_PLACEHOLDER";
            String USERNO = "testuser";
            String transdate = dateFormat.format(new Date());
            String TRANSCODE = "XA012";
            String CHNNO = "android";

            String LOANAPPLICATIONNO = "201605190000000002"; //业务申请编号
            // APPLYAMT and APPLYTERM are numeric, so they are concatenated without quotes and the
            // payload holds "APPLYAMT":99.02 and "APPLYTERM":2.
            double APPLYAMT = 99.02; //贷款金额
            int APPLYTERM = 2; //贷款期限
            String PURPOSECODE = "2016年02月10日"; //贷款使用说明
            String ADJUSTRATETYPE = "testuser"; //利率选择
            String REPAYMENTTYPE = "33"; //还款方式


            // USERNO is written twice, once at top level and once inside ARRAYDATA, while TOKEN
            // appears only inside ARRAYDATA. Both USERNO copies come from the same local, so
            // changing that local updates both.
            String contentJson = "{\"CHNNO\":\"" + CHNNO + "\"," +
                    "\"TRANSDATE\":\"" + transdate + "\"," +
                    "\"TRANSCODE\":\"" + TRANSCODE + "\"," +
                    "\"USERNO\":\"" + USERNO + "\"," +
                    "\"ARRAYDATA\":" + "{\"USERNO\":\"" + USERNO +"\"," +
                    "\"TOKEN\":\"" + TOKEN +"\"," +
                    "\"APPLYAMT\":" + APPLYAMT +"," +
                    "\"LOANAPPLICATIONNO\":\"" + LOANAPPLICATIONNO +"\"," +
                    "\"APPLYTERM\":" + APPLYTERM +"," +
                    "\"PURPOSECODE\":\"" + PURPOSECODE +"\"," +
                    "\"ADJUSTRATETYPE\":\"" + ADJUSTRATETYPE +"\"," +
                    "\"REPAYMENTTYPE\":\"" + REPAYMENTTYPE +"\"" +
                    "}}";

            Log.e("tag", "---------------gson请求参数------------" + contentJson);
            String message = DesCipher.encrypt(contentJson);
            Log.e("tag", "---- request请求参数 -----" + message);

            // The post uses the same 5000 ms connect and 20000 ms read and write timeouts as the
            // other requests.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "demo-web-APP/approval/loanInfo.do")
                    .addParams("message", message)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new FaceRecognitionReloadCallback(this));
        }
    }



    /**
     * Sets only the title text, through BaseActivity.setTopTitle. onCreate calls this after
     * setContentView so the inflated layout is already in place.
     */
    private void initView(){
        setTopTitle("银行卡");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_code_activity);

        initView();

    }


    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so every click reaching this listener is ignored;
        // a new button needs its own case here.
        switch (v.getId()) {
            default:
                break;
        }
    }

}
