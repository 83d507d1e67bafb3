/*
 * Collects one step of a loan application: the amount, the purpose picked from a popup, a 12, 24
 * or 36 month term, and car price and purchase time when the yes/no car option is yes.
 * onCreateView first sets defaults and listeners in initView, then initSaveData overwrites them
 * from the JSON cached under "loan_message". Pressing next runs to_next_step, which calls
 * checkParms to copy the widget text into string fields, builds a LoanRequestBean around a
 * LoanInfo, encrypts its JSON with DesCipher and posts it. On the matching return code it caches
 * the sent LoanInfo and switches the activity's radio group to write_sign_rb.
 */
package com.dratalia.times.loanfragment;

import com.dratalia.times.ui.AppConstants;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import okhttp3.Call;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.LoanInfo;
import com.dratalia.times.bean.request.LoanRequestBean;
import com.dratalia.times.bean.response.CommonCardResBean;
import com.dratalia.times.ui.popup.BookingTimesPopupWindow;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LoanFragment extends Fragment implements View.OnClickListener {
    /**
     * Term in months as text, "12", "24" or "36"; to_next_step parses it with Long.parseLong for
     * APPLYTERM.
     */
    String loan_limit;
    /**
     * Follows charge_car_rg and decides in to_next_step whether car price and purchase time are
     * checked and sent, and whether MORTGAGEFLAG is "是" or "否".
     */
    Boolean yes_or_no = false; //             would_fee_car  true是 false否
    /**
     * Formats the request's TRANSDATE as four-digit year/month/day and 24-hour time to seconds.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private View viewFooter;
    private Button next_step;
    private JobTypePopWindow shoppingTimePopupWindow;
    private BookingTimesPopupWindow loanUsePopupWindow;
    private List<String> list = new ArrayList<String>();
    /**
     * Both popup initialisers overwrite items, and each popup's click listener reads items only
     * when clicked, so each popup's items are reloaded just before it is shown.
     */
    String[] items;
    LinearLayout show_buy_car_detail_ll;
    TextView user_loan_tv, buy_car_time_tv;
    private String user_loan, buy_car_time;
    private EditText loan_amount_et, car_price_et;
    private String loan_amount, car_price;
    RadioButton yes_rb;
    private RadioButton no_rb;
    private RadioGroup time_rg, charge_car_rg;
    RadioButton one_year, two_year, three_year;
    private RadioGroup radioGroup;
    private TextView title;
    LoanInfo loanInfo;
    /**
     * Fields from here down hold only values read back from the cache in initSaveData.
     */
    private double applyAmt;
    private String purposeCode;
    private String mortgageFlag;
    private String buyDate;
    private double carevaluation;
    private long applyTerm;

    // 校验参数
    private Boolean checkParms() {
        // Besides validating, this fills loan_amount, car_price, user_loan and buy_car_time, which
        // to_next_step reads afterwards, so it must run before the request is built.
        Boolean isSuc = true;
        // 申请金额
        loan_amount = loan_amount_et.getText().toString().trim();
        car_price = car_price_et.getText().toString().trim();
        user_loan = user_loan_tv.getText().toString();
        // Only the first four characters of the shown purchase time are kept, and that shortened
        // text is what goes out as BUYDATE.
        buy_car_time = buy_car_time_tv.getText().toString().trim().substring(0, 4);
        Class buy_car_time_clas = LoanFragment.class;
        String buy_car_time_msg = "购车时间：" + buy_car_time;
        Logger.log(buy_car_time_clas, buy_car_time_msg);
        // The amount passes when it is non-empty and contains at least one digit anywhere; the car
        // price is checked later, and only when the car option is yes.
        if (TextUtils.isEmpty(loan_amount) || !loan_amount.matches(".*\\d.*")) {
            ToastUtil.showToast("请填写申请金额!", getActivity());
            isSuc = false;
        }
        return isSuc;
    }

    // 去下一步
    final void go_to_next_step() {
        // Records 6 under "can_click_step" before the activity's tab changes.
        PreferenceUtil.putData("can_click_step", 6);
        radioGroup = (RadioGroup) getActivity().findViewById(R.id.radioGroup);
        Class radio_class = GetBankCardFragment.class;
        String radioGroup_msg = "radioGroup：" + radioGroup;
        Logger.log(radio_class, radioGroup_msg);
        // RadioGroup.check does not report a change when the id is already checked, so clearing
        // first makes sure listeners see write_sign_rb being selected.
        radioGroup.clearCheck();
        radioGroup.check(R.id.write_sign_rb);
    }

    //   初始化  popupWindow  贷款用途
    private void initLoanUsePopWindow() {
        // Loads the purpose choices and replaces whatever items held from the purchase-time popup.
        items = getResources().getStringArray(R.array.loan_use_type);
        list = Arrays.asList(items);
        loanUsePopupWindow = new BookingTimesPopupWindow(getActivity(), list);
        // 监听选项的点击事件
        loanUsePopupWindow.setOnItemClickListener(new BookingTimesPopupWindow.OnItemClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                // Index comes straight from the popup and is used against the items array current
                // at click time.
                user_loan_tv.setText("" + items[position]);
            }
        });
    }

    //   初始化  popupWindow  购买时间
    private void initPopWindow() {
        // Loads the purchase-time choices into the shared items array.
        items = getResources().getStringArray(R.array.shopping_time);
        list = Arrays.asList(items);
        shoppingTimePopupWindow = new JobTypePopWindow(getActivity(), list);
        // 监听选项的点击事件
        shoppingTimePopupWindow.setOnItemClickListener(new JobTypePopWindow.OnItemClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                buy_car_time_tv.setText("" + items[position]);
            }
        });
    }

    // 过去回显页面数据
    private void initSaveData() {
        Class class_save_data = LoanFragment.class;
        // An empty result means nothing has been cached yet, and every field keeps the defaults
        // set in initView.
        String save_data = PreferenceUtil.getString2("loan_message", "");
        String msg = "---------initCacheData()-------" + save_data;
        Logger.log(class_save_data, msg);
        boolean isEmpty = TextUtils.isEmpty(save_data);
        try {
            if (!isEmpty) {
                Gson gson = new Gson();
                // The cache holds the LoanInfo that to_next_step saved after a successful request,
                // so the same getters read back what was sent.
                LoanInfo index = gson.fromJson(save_data, LoanInfo.class);
                applyAmt = index.getAPPLYAMT();
                purposeCode = index.getPURPOSECODE();
                mortgageFlag = index.getMORTGAGEFLAG();
                applyTerm = index.getAPPLYTERM();
                // 申请金额 和 贷款用途
                loan_amount_et.setText("" + applyAmt);
                user_loan_tv.setText("" + purposeCode);
                String s_g_t = String.valueOf(applyTerm);
                // Car fields are restored only when the saved flag is "是", matching how
                // to_next_step writes them.
                if (mortgageFlag.equals("是")) {
                    buyDate = index.getBUYDATE();
                    carevaluation = index.getCAREVALUATION();
                    show_buy_car_detail_ll.setVisibility(View.VISIBLE);
                    // Checking yes_rb also fires the charge_car_rg listener, which sets yes_or_no
                    // to true and shows the car detail layout.
                    charge_car_rg.check(R.id.yes_rb);
                    buy_car_time_tv.setText("" + buyDate);
                    car_price_et.setText("" + carevaluation);
                }
                // Saved terms of 12, 24 and 36 pick the matching radio button and its listener
                // updates loan_limit; any other value leaves the one-year default from initView.
                switch (s_g_t) {
                    case "12":
                        time_rg.check(R.id.one_year);
                        break;
                    case "24":
                        time_rg.check(R.id.two_year);
                        break;
                    case "36":
                        time_rg.check(R.id.three_year);
                        break;
                    default:
                        break;
                }
                // Next is enabled only after cached data has been applied.
                next_step.setEnabled(true);
                Class class_success = LoanPersonFragment.class;
                String success = "---------设置缓存数据成功!-------";
                Logger.log(class_success, success);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil.showToast("解析缓存数据异常!", getActivity());
        }
    }

    private void initView() {
        // The title is looked up in the activity layout, not in viewFooter, and setUserVisibleHint
        // detaches and hides it when this page is not visible.
        title = (TextView) getActivity().findViewById(R.id.base_top_right_tv);
        Class title_clas = LoanFragment.class;
        String title_msg = "第六步title:" + title;
        Logger.log(title_clas, title_msg);
        // 下一步按钮
        next_step = (Button) viewFooter.findViewById(R.id.next_step);
        show_buy_car_detail_ll = (LinearLayout) viewFooter.findViewById(R.id.show_buy_car_detail_ll);
        // 申请金额
        loan_amount_et = (EditText) viewFooter.findViewById(R.id.loan_amount_et);
        // 车辆价格
        car_price_et = (EditText) viewFooter.findViewById(R.id.car_price_et);
        // 贷款用途
        user_loan_tv = (TextView) viewFooter.findViewById(R.id.user_loan_tv);
        // 购买时间 选择
        buy_car_time_tv = (TextView) viewFooter.findViewById(R.id.buy_car_time_tv);
        // 时间期限
        time_rg = (RadioGroup) viewFooter.findViewById(R.id.time_rg);
        charge_car_rg = (RadioGroup) viewFooter.findViewById(R.id.charge_car_rg);
        one_year = (RadioButton) viewFooter.findViewById(R.id.one_year);
        two_year = (RadioButton) viewFooter.findViewById(R.id.two_year);
        three_year = (RadioButton) viewFooter.findViewById(R.id.three_year);
        // 是否正在进行费车
        yes_rb = (RadioButton) viewFooter.findViewById(R.id.yes_rb);
        no_rb = (RadioButton) viewFooter.findViewById(R.id.no_rb);
        user_loan_tv.setOnClickListener(this);
        buy_car_time_tv.setOnClickListener(this);
        next_step.setOnClickListener(this);
        // 期限  选择
        one_year.setChecked(true);
        loan_limit = "12";
        no_rb.setChecked(true);
        yes_or_no = false;
        time_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to months, e.g. two_year gives "24"; an unmatched id
                // leaves loan_limit unchanged.
                if (checkedId == one_year.getId()) {
                    loan_limit = "12";
                } else if (checkedId == two_year.getId()) {
                    loan_limit = "24";
                } else if (checkedId == three_year.getId()) {
                    loan_limit = "36";
                }
            }
        });
        //  是否正在进行费车
        charge_car_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Anything other than yes_rb counts as no and hides the car detail layout.
                if (checkedId == yes_rb.getId()) {
                    yes_or_no = true;
                    show_buy_car_detail_ll.setVisibility(View.VISIBLE);
                } else {
                    yes_or_no = false;
                    show_buy_car_detail_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    // 点击下一步
    private void to_next_step() {
        // 网络判断
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            // Without a network only a toast is shown; no dialog is created and nothing is
            // validated.
            ToastUtil.showToast(getResources().getString(R.string.no_network), getActivity());
        } else {
            // The dialog appears before validation, so every early return below must dismiss it.
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("正在加载中...");
            dialog.show();

            // 校验参数
            if (!checkParms()) {
                dialog.dismiss();
                return;
            }

            // Token, serial number and user number come from preferences; the user number is also
            // passed to redirectToLogin when the response arrives.
            final String token = PreferenceUtil.getString2("token", "");
            final String serial_number = PreferenceUtil.getString2("serial_number", "");
            final String userno = PreferenceUtil.getString2("userno", "");
            LoanRequestBean loanRequestBean = new LoanRequestBean();
            loanRequestBean.setCHNNO("ANDROID");
            loanRequestBean.setTRANSCODE("XA012");
            loanRequestBean.setTRANSDATE(df.format(new Date()) + "");
            loanInfo = new LoanInfo();
            loanInfo.setTOKEN(token);
            loanInfo.setLOANAPPLICATIONNO(serial_number);
            loanInfo.setUSERNO(userno + "");
            // 申请金额（元）
            double loan_amount_dou = Double.parseDouble(loan_amount);
            loanInfo.setAPPLYAMT(Double.parseDouble(loan_amount_dou + ""));
            loanInfo.setAPPLYTERM(Long.parseLong(loan_limit));
            loanInfo.setPURPOSECODE(user_loan);
            //是否是费车
            if (yes_or_no) {
                // The car price is checked only on the yes path; on failure the dialog is
                // dismissed before returning.
                if (TextUtils.isEmpty(car_price) || !car_price.matches(".*\\d.*")) {
                    dialog.dismiss();
                    ToastUtil.showToast("请填写购车价格!", getActivity());
                    return;
                }
                loanInfo.setMORTGAGEFLAG("是");
                loanInfo.setBUYDATE(buy_car_time);
                loanInfo.setCAREVALUATION(Double.parseDouble(car_price));
            } else {
                loanInfo.setMORTGAGEFLAG("否");
            }
            //请求参数
            loanRequestBean.setARRAYDATA(loanInfo);
            String serial_number_msg = "LOANAPPLICATIONNO: " + serial_number;
            Logger.log(LoanFragment.class, serial_number_msg);
            Gson gson = new Gson();
            String json = gson.toJson(loanRequestBean);
            Class gson_json_class = LoanFragment.class;
            String gson_json = "---------------gson请求参数------------" + json;
            Logger.log(gson_json_class, gson_json);
            // Only the encrypted JSON is sent, as the single "message" form parameter.
            String request = DesCipher.encrypt(json);
            Class des_json_class = LoanFragment.class;
            String des_json = "---- request请求参数 -----" + request;
            Logger.log(des_json_class, des_json);
            // Times out after 5 seconds to connect and 20 seconds to read or write.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "example-web-APP/approval/loanInfo.do")
                    .addParams("message", request)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20 * 1000)
                    .writeTimeOut(20 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            e.printStackTrace();
                            Logger.log(LoanFragment.class, "------onError-----请求失败!");
                            dialog.dismiss();
                            // The fragment may be detached when the callback runs, and
                            // getResources would then fail, so it returns after dismissing the
                            // dialog.
                            if (getActivity() == null) {
                                return;
                            }
                            ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                        }

                        @Override
                        public void onResponse(String json) {
                            Logger.log(LoanFragment.class, "------success-----请求成功!");
                            dialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // The reply is decrypted before parsing; a null bean, an unmatched
                                // code and a parse failure all show the same network_timeout
                                // message.
                                String de_json = DesCipher.decrypt(json.toString());
                                Logger.log(LoanFragment.class, "------onResponse-----" + de_json);
                                CommonCardResBean resultBean = new Gson().fromJson(de_json, CommonCardResBean.class);
                                if (resultBean == null) {
                                    ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                    return;
                                }
                                String errorCode = resultBean.getRETCODE();
                                // Runs for every return code before the success check.
                                CommonUtils.redirectToLogin(errorCode, getActivity(), userno);
                                // Only "00000" counts as success; the sent loanInfo is then cached
                                // so initSaveData can refill this page next time.
                                if ("00000".equals(errorCode)) {
                                    ToastUtil.showToast("请求成功", getActivity());
                                    String loan_json_data = new Gson().toJson(loanInfo);
                                    PreferenceUtil.putData("loan_message", loan_json_data);
                                    go_to_next_step();
                                } else {
                                    ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                Logger.log(LoanFragment.class, "解析抛出异常");
                                ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getResources().getString(R.string.network_timeout), getActivity());
                            }
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        // The next_step button and the activity's top-right title both submit through
        // to_next_step.
        switch (v.getId()) {
            case R.id.next_step: // 下一步
                to_next_step();
                break;
            case R.id.base_top_right_tv: // 下一步
                to_next_step();
                break;
            case R.id.user_loan_tv: // 用途 选择
                // Rebuilding the popup on each click reloads items with the purpose list before it
                // is shown.
                initLoanUsePopWindow();
                loanUsePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.buy_car_time_tv: //  购买时间
                // Reloads items with the purchase-time list before showing, for the same reason.
                initPopWindow();
                shoppingTimePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    //  Fragment  需要重写该方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first so the widgets exist and defaults are set; initSaveData then
        // overwrites them with cached values.
        viewFooter = inflater.inflate(R.layout.get_loan_matter_fragment, container, false);
        initView();
        initSaveData();
        return viewFooter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.log(LoanFragment.class, "isVisibleToUser---true");
        } else {
            Logger.log(LoanFragment.class, "isVisibleToUser---false");
            // Guarded by a null check because title is only assigned in initView, which runs from
            // onCreateView.
            if (title != null) {
                title.setOnClickListener(null);
                title.setVisibility(View.INVISIBLE);
            }
        }
    }
}
