/*
 * Collects the work details of a loan application in one of two forms, a salaried form and a
 * self-employed form, and shows only the one that matches the "hire_type" preference. Text
 * watchers on the required fields enable the form's next button and the host's top-right title
 * once every required field is filled and passes its own check. On submit, to_next_step reads
 * every field into instance fields, validates the active form, builds a WorkInfo inside an XA010
 * request, passes the JSON through DesCipher and posts it. A "000000" reply moves the host's step
 * RadioGroup to the contact-person step and may cache the form as JSON in preferences, which
 * initPayrollData and initSelfData read back to refill the form.
 */
package com.dratalia.times.loanfragment;

import com.dratalia.times.ui.AppConstants;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratalia.times.R;
import com.dratalia.times.bean.info.WorkInfo;
import com.dratalia.times.bean.request.WorkInfoRequestBean;
import com.dratalia.times.bean.response.BaseRespons;
import com.dratalia.times.bean.response.PayrollBean;
import com.dratalia.times.bean.response.SelfEmployedBean;
import com.dratalia.times.ui.popup.BookingTimesPopupWindow;
import com.dratalia.times.ui.popup.JobTypePopWindow;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.BaseInfoEditText;
import com.dratalia.times.ui.view.WorkRegionPickerPopup;
import com.dratalia.times.ui.view.WorkRegionPopup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment for the work-info step; it is its own click listener for the buttons, pickers, region
 * rows and the host activity's title view.
 */
public class WorkInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Message code for a region picked on the salaried form; mHandler matches it with the literal
     * 999.
     */
    public static final int SSQ = 999;
    /**
     * Message code for a region picked on the self-employed form.
     */
    public static final int SSQ_BOSS = 101;

    /**
     * Root view inflated in onCreateView; every widget lookup in initView goes through it except
     * the title, which lives in the host activity.
     */
    private View viewFooter;
    TextView company_address_tv;
    TextView company_set_up_tv;
    TextView years_of_working_tv;
    private ScrollView payroll_scrollView, boss_payroll_scrollView;
    private Button next_step, boss_next_step;
    private TextView title;
    private LinearLayout years_of_working_ll, company_set_up_ll;
    private BaseInfoEditText company_name_et, company_address_et, monthly_income_et, gjj_take_money_et,
            boss_company_name_et, boss_company_survive_years_et, boss_company_address_detail_et, boss_monthly_income_et, boss_private_equity_et;
    private EditText boss_take_policy_et, boss_take_policy_money_et, take_policy_et, take_policy_money_et,gjj_take_money_scale_et;
    private RadioGroup on_time_payment_rg, boss_on_time_payment_rg, boss_job_type_rg;

    private BookingTimesPopupWindow companyPropertyPopWindow, countryJobTypePropertyPopWindow;
    private JobTypePopWindow jobTypePropertyPopWindow;

    TextView company_property_tv, job_type_tv, boss_company_address_tv;
    private WorkRegionPopup bossMenuWindow;
    private WorkRegionPickerPopup menuWindow;

    String[] items;
    private List<String> list = new ArrayList<String>();

    /**
     * Whether the policy answer on each form is "是"; only the RadioGroup listeners set them, and
     * submit and caching read the policy fields only when the flag is true.
     */
    Boolean on_time_payment = false, boss_on_time_payment = false;

    private WorkInfoRequestBean workInfoRequestBean;//xa010
    private WorkInfo workInfo;
    private String token;//token
    private String serial_number;//流水号
    private String department_name;

    private String entry;
    private String dutys;
    private String companyName;
    private String hire_company_name, hire_company_address, hire_years_of_working, hire_monthly_income;
    private String duty;


    private Double salary;
    private Double reservedFunds;
    private String guaranteeSlip;
    private Double guaranteeSlipMoney;
    private long guaranteeSlipYear;
    private long practitioners;
    private String firm;
    private String telephone, extension;
    private String company_name, monthly_income;
    String years_of_working;

    /**
     * Starts at "合伙人" so a submit without touching the job-type group sends the same value the
     * partner button stands for.
     */
    String boss_job_type = "合伙人";
    private Double annualIncome;
    private Double equity;
    String company_set_up;
    private String boss_company_survive_years, boss_private_equity;

    /**
     * Formats the request's TRANSDATE with a 24-hour clock.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//24小时制
    /**
     * Today's date, filled by initDate and used as the starting point of both date pickers;
     * onDateSet does not change them, so a picker always reopens at today.
     */
    int year;
    int month;
    int day;
    /**
     * Required fields of each form, checked in order by allEditIsOk and allBossEditIsOk and
     * watched by the text listeners.
     */
    ArrayList<BaseInfoEditText> allEdit;
    ArrayList<BaseInfoEditText> bossAllEdit;
    /**
     * Last "hire_type" read from preferences; to_next_step and setUserVisibleHint read it again
     * before use, so a change made elsewhere is picked up.
     */
    String hire_type;
    private String boss_company_name,
            boss_monthly_income, company_property,
            job_type, boss_take_policy,
            boss_take_policy_money, company_tell, boss_company_address;
    /**
     * Monthly fund amount and its scale; the scale becomes 12 when its field is empty.
     */
    private double gjj_take_money;
    private double gjj_take_money_scale;
    private String areacode;
    private String take_policy_money, take_policy;
    LinearLayout take_policy_all_ll;
    LinearLayout boss_take_policy_all_ll;
    /**
     * Receives region choices as a Bundle with "province", "city", "district" and "areacode" and
     * writes them into shared fields that to_next_step sends for both forms.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Same value as SSQ; fills the salaried form's region text as
                // province-city-district.
                case 999:
                    Bundle bundle = msg.getData();

                    // These four fields are shared with the self-employed case, so whichever
                    // region was picked last is the one submitted.
                    province = bundle.getString("province");
                    district = bundle.getString("district");
                    city = bundle.getString("city");
                    areacode = bundle.getString("areacode");
                    Logger.log(WorkInfoFragment.class, "area: " + province
                            + "-" + district + "-" + city + "-" + areacode);
                    company_address_tv.setText(province + "-"
                            + city + "-" + district);


                    break;
                // Same handling for the self-employed form, shown in boss_company_address_tv.
                case SSQ_BOSS:
                    Bundle b = msg.getData();

                    province = b.getString("province");
                    district = b.getString("district");
                    city = b.getString("city");
                    areacode = b.getString("areacode");
                    Logger.log(WorkInfoFragment.class, "boss_area: " + province
                            + "-" + district + "-" + city);
                    boss_company_address_tv.setText(province + "-"
                            + city + "-" + district);

                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Salaried required fields: company name, fund amount and monthly income; the address detail
     * and policy fields are not in the list, so they never hold the button back.
     */
    private void addAlledit() {
        allEdit = new ArrayList<BaseInfoEditText>();
        allEdit.add(company_name_et);
        allEdit.add(gjj_take_money_et);
        allEdit.add(monthly_income_et);
    }

    /**
     * Self-employed required fields: company name, industry years, yearly income and share
     * percent.
     */
    private void addBossAllEdit() {
        bossAllEdit = new ArrayList<BaseInfoEditText>();
        bossAllEdit.add(boss_company_name_et);
        bossAllEdit.add(boss_company_survive_years_et);
        bossAllEdit.add(boss_monthly_income_et);
        bossAllEdit.add(boss_private_equity_et);
    }

    /**
     * Returns false at the first field that is empty or reports hasError, true only when all four
     * pass; an empty list would return true.
     */
    private boolean allBossEditIsOk() {
        boolean b = true;

        for (int i = 0, length = bossAllEdit.size(); i < length; i++) {

            // A field passes only when it has text and its own check reports no error.
            if (!(bossAllEdit.get(i).length() != 0 && !bossAllEdit.get(i).hasError())) {
                b = false;
                break;
            }
        }

        return b;
    }

    /**
     * Same test as allBossEditIsOk, over the three salaried fields.
     */
    private boolean allEditIsOk() {
        boolean b = true;

        for (int i = 0, length = allEdit.size(); i < length; i++) {

            if (!(allEdit.get(i).length() != 0 && !allEdit.get(i).hasError())) {
                b = false;
                break;
            }
        }

        return b;
    }

    /**
     * Called on every text change of a self-employed field; keeps boss_next_step and the title
     * view in step with allBossEditIsOk.
     */
    final void buttonBossCanEnabled() {
        if (allBossEditIsOk()) {
            boss_next_step.setEnabled(true);
            if (title != null) {
                title.setEnabled(true);
                // Removing and re-adding the listener makes the title call this fragment's
                // onClick, which sends it to to_next_step; setUserVisibleHint removes it when the
                // page is hidden, and the next text change puts it back.
                title.setOnClickListener(null);
                title.setOnClickListener(this);
            }
        } else {
            boss_next_step.setEnabled(false);
            if (title != null) {
                title.setEnabled(false);
            }
        }
    }

    /**
     * Salaried counterpart of buttonBossCanEnabled, driving next_step and the title view.
     */
    final void buttonCanEnabled() {
        if (allEditIsOk()) {
            next_step.setEnabled(true);
            if (title != null) {
                title.setEnabled(true);
                title.setOnClickListener(null);
                title.setOnClickListener(this);
            }
        } else {
            next_step.setEnabled(false);
            if (title != null) {
                title.setEnabled(false);
            }
        }
    }

    /**
     * Validates the self-employed form in field order, showing a toast for the first empty one and
     * returning false; the values are taken without trimming, so text of only spaces passes.
     */
    private Boolean checkHireParms() {

        // hire_company_address is set only here, and to_next_step sends it as the company address,
        // so this check must run before that field is read.
        hire_company_name = boss_company_name_et.getText().toString();
        hire_company_address = boss_company_address_detail_et.getText()
                .toString();
        hire_years_of_working = boss_company_survive_years_et.getText()
                .toString();
        hire_monthly_income = boss_monthly_income_et.getText().toString();

        if (TextUtils.isEmpty(hire_company_name)) {
            ToastUtil.showToast("请填写单位名称!", getActivity());
            return false;
        }

        if (TextUtils.isEmpty(hire_company_address)) {
            ToastUtil.showToast("请填写单位地址!", getActivity());
            return false;
        }

        if (TextUtils.isEmpty(hire_years_of_working)) {
            ToastUtil.showToast("请填写现行业从业年限!", getActivity());
            return false;
        }

        if (TextUtils.isEmpty(hire_monthly_income)) {
            ToastUtil.showToast("请填写单位年收入流水!", getActivity());
            return false;
        }

        return true;
    }

    /**
     * Validates the salaried form in the order name, start date, address, income; the first empty
     * one shows a toast and returns false.
     */
    private Boolean checkParms() {
        company_name = company_name_et.getText().toString().trim();
        company_address = company_address_et.getText().toString().trim();
        monthly_income = monthly_income_et.getText().toString().trim();
        if (TextUtils.isEmpty(company_name)) {
            ToastUtil.showToast("请填写单位名称!", getActivity());
            return false;
        }

        // years_of_working is not read from a view here; to_next_step copies it from
        // years_of_working_tv before calling this method.
        if (TextUtils.isEmpty(years_of_working)) {
            ToastUtil.showToast("请填写工作年限!", getActivity());
            return false;
        }

        if (TextUtils.isEmpty(company_address)) {
            ToastUtil.showToast("请填写公司地址!", getActivity());
            return false;
        }

        if (TextUtils.isEmpty(monthly_income)) {
            ToastUtil.showToast("请填写月收入!", getActivity());
            return false;
        }

        return true;
    }

    /**
     * Switches the host's step RadioGroup to the contact-person step and sets "can_click_step" to
     * 4.
     */
    final void go_to_next_step() {
        PreferenceUtil.putData("can_click_step", 4);// 设置step点击状态
        // 切换到联系人信息
        radioGroup = ((RadioGroup) getActivity().findViewById(R.id.radioGroup));
        Logger.log(GetBankCardFragment.class, "radioGroup："
                + ((RadioGroup) radioGroup));

        // RadioGroup.check does nothing when the id is already checked, so clearing first makes
        // the check produce a fresh change event for the host.
        radioGroup.clearCheck();
        radioGroup.check(R.id.contact_person_info_rb);

    }

    /**
     * Must run after initView, since both lists hold the widgets found there; watchers added here
     * do not see the text the cache loaders already set.
     */
    private void init() {
        addAlledit();
        setAllEditTExtChangeListener();


        addBossAllEdit();
        setBossAllEditTExtChangeListener();
    }

    /**
     * Builds a new company-type popup from the company_property array on each click; the choice
     * goes into company_property_tv, which also decides the job-title list in onClick.
     */
    private void initCompanyPropertyPopWindow() {


        // items and list are shared with the other two popup builders, so they hold whichever
        // array was loaded last.
        items = getResources().getStringArray(R.array.company_property);
        list = Arrays.asList(items);
        companyPropertyPopWindow = new BookingTimesPopupWindow(getActivity(),
                list);
        companyPropertyPopWindow
                .setOnItemSelectListener(new BookingTimesPopupWindow.OnItemSelectListener() {

                    @Override
                    public void getValue(int areaitem,
                                         String company_property) {

                        company_property_tv.setText(company_property);
                        companyPropertyPopWindow.dismiss();
                    }
                });
    }

    /**
     * Job-title popup used when the company type is one of the three government-style values
     * tested in onClick; the choice goes into job_type_tv.
     */
    private void initCountryJobTypePropertyPopWindow() {
        items = getResources().getStringArray(R.array.country_job_type);
        list = Arrays.asList(items);
        countryJobTypePropertyPopWindow = new BookingTimesPopupWindow(
                getActivity(), list);
        countryJobTypePropertyPopWindow
                .setOnItemSelectListener(new BookingTimesPopupWindow.OnItemSelectListener() {

                    @Override
                    public void getValue(int areaitem,
                                         String company_property) {

                        job_type_tv.setText(company_property);
                        countryJobTypePropertyPopWindow.dismiss();
                    }
                });
    }

    /**
     * Writes today's date into the date row of the active form, showing year/month/day but keeping
     * only year/month in the field; as it runs after initView, it takes the place of any cached
     * date shown there.
     */
    private void initDate() {


        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);// 从0开始，需要+1
        day = c.get(Calendar.DAY_OF_MONTH);

        String dat;
        // Pads the day to two digits, so day 7 shows as "07".
        if (day < 10) {
            dat = "0" + day;
        } else {
            dat = day + "";
        }

        String hire_type = PreferenceUtil.getString2("hire_type", "工薪");
        // Only "工薪" fills the salaried start date; any other hire type fills the company set-up
        // date.
        if (hire_type.equals("工薪")) {
            // Calendar months start at 0, so month 2 is shown as "/03"; values 9 to 11 already
            // give two digits.
            if (month < 9) {
                years_of_working_tv.setText(year + "/0" + (month + 1) + "/"
                        + dat);
                years_of_working = year + "/0" + (month + 1);
            } else {
                years_of_working_tv.setText(year + "/" + (month + 1) + "/" + dat);
                years_of_working = year + "/" + (month + 1);

            }

        } else {


            // Same padding for the company set-up date, for example month index 10 gives "/11".
            if (month < 9) {
                company_set_up_tv.setText(year + "/0" + (month + 1) + "/"
                        + dat);
                company_set_up = year + "/0" + (month + 1);

            } else {

                company_set_up_tv.setText(year + "/" + (month + 1) + "/" + dat);
                company_set_up = year + "/" + (month + 1);
            }
        }
    }


    /**
     * Job-title popup for all other company types, built from the job_type array.
     */
    private void initJobTypePropertyPopWindow() {

        items = getResources().getStringArray(R.array.job_type);
        list = Arrays.asList(items);
        jobTypePropertyPopWindow = new JobTypePopWindow(getActivity(), list);
        jobTypePropertyPopWindow
                .setOnItemSelectListener(new JobTypePopWindow.OnItemSelectListener() {

                    @Override
                    public void getValue(int areaitem,
                                         String company_property) {

                        job_type_tv.setText(company_property);

                        jobTypePropertyPopWindow.dismiss();

                    }
                });
    }

    // 解析缓存数据
    private void initPayrollData() {
        // Reads the JSON that payroll() stored under "mpayroll_work"; an empty value leaves the
        // form as it is.
        String payroll = PreferenceUtil.getString2(
                "mpayroll_work", "");
        Logger.log(GetBankCardFragment.class,
                "---------" + "initCacheData()" + "-------" + payroll);

        // A JsonSyntaxException only shows a toast; fields set before the failure keep their
        // values.
        if (!TextUtils.isEmpty(payroll)) {

            PayrollBean str1;
            try {
                str1 = new Gson().fromJson(payroll, PayrollBean.class);
                companyName = str1.getWORKCORP();
                duty = str1.getWORKNATURE();
                dutys = str1.getHEADSHIP();
                entry = str1.getWORKBEGINDATE();
                salary = str1.getMONTHCONSUPTION();
                reservedFunds = str1.getFUNDDEPOSITAMT();
                guaranteeSlip = str1.getISPAYPERIOD();
                // Prefixing "" turns a missing value into the text "null" instead of failing.
                company_name_et.setText("" + companyName);
                company_property_tv.setText("" + duty);
                job_type_tv.setText("" + dutys);

                years_of_working_tv.setText("" + entry);
                // stripTrailingZeros with toPlainString shows 5000.0 as "5000" and 1.50 as "1.5".
                monthly_income_et.setText("" + BigDecimal.valueOf(salary).stripTrailingZeros().toPlainString());
                gjj_take_money_et.setText("" + BigDecimal.valueOf(reservedFunds).stripTrailingZeros().toPlainString());

                // guaranteeSlip must be present here, since equals is called on it.
                if (guaranteeSlip.equals("是")) {
                    guaranteeSlipYear = str1.getPAYMENTTERM();
                    guaranteeSlipMoney = str1.getANNUALPREMIUM();

                    // Checking the yes button fires the listener set in initView, which sets
                    // on_time_payment to true and shows the policy rows.
                    on_time_payment_rg.check(R.id.yes_rb);
                    take_policy_all_ll.setVisibility(View.VISIBLE);
                    // df1 has no grouping, so a term of 10 shows as "10".
                    take_policy_et.setText("" + df1.format(guaranteeSlipYear));
                    take_policy_money_et.setText("" + BigDecimal.valueOf(guaranteeSlipMoney).stripTrailingZeros().toPlainString());

                } else {
                    take_policy_all_ll.setVisibility(View.GONE);
                }
                // Set directly because the text set above happened before init added the watchers
                // that would otherwise enable it.
                next_step.setEnabled(true);
                Logger.log(LoanPersonFragment.class, "---------"
                        + "设置缓存数据成功!" + "-------");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showToast("解析缓存数据异常!", getActivity());
            }
        }
    }

    // 自雇解析缓存数据
    private void initSelfData() {
        // Reads the JSON that selfEmployed() stored under "self_work" and refills the
        // self-employed form the same way.
        String self_work = PreferenceUtil.getString2(
                "self_work", "");
        Logger.log(GetBankCardFragment.class,
                "---------" + "initCacheData()" + "-------" + self_work);

        if (!TextUtils.isEmpty(self_work)) {

            SelfEmployedBean str1;
            try {
                str1 = new Gson().fromJson(self_work, SelfEmployedBean.class);
                companyName = str1.getWORKCORP();
                duty = str1.getHEADSHIP();
                equity = str1.getSHAREPERCENT();
                practitioners = str1.getCURRINDUSTRYYEARS();
                firm = str1.getUNITREGISTERDATE();
                annualIncome = str1.getMONTHCONSUPTION();
                guaranteeSlip = str1.getISPAYPERIOD();
                boss_company_name_et.setText("" + companyName);

                // Only the three known titles select a button; any other value leaves the group
                // and boss_job_type as they were.
                switch (duty) {
                    case "合伙人":
                        boss_job_type_rg.check(R.id.partner_rb);

                        break;
                    case "股东":

                        boss_job_type_rg.check(R.id.share_holder);

                        break;
                    case "个体工商户":
                        boss_job_type_rg.check(R.id.individual_business);

                        break;
                    default:
                        break;
                }


                // Plain Double text, so a share of 30 shows as "30.0".
                boss_private_equity_et.setText("" + equity);

                boss_company_survive_years_et.setText("" + practitioners);
                company_set_up_tv.setText("" + firm);

                boss_monthly_income_et.setText("" + BigDecimal.valueOf(annualIncome).stripTrailingZeros().toPlainString());
                // Unlike the salaried loader, this one also checks the no button when the answer
                // is not "是", which sets boss_on_time_payment to false through the listener.
                if (guaranteeSlip.equals("是")) {

                    guaranteeSlipYear = str1.getPAYMENTTERM();
                    guaranteeSlipMoney = str1.getANNUALPREMIUM();

                    boss_take_policy_all_ll.setVisibility(View.VISIBLE);
                    boss_take_policy_et.setText("" + df1.format(guaranteeSlipYear));
                    boss_take_policy_money_et.setText("" + BigDecimal.valueOf(guaranteeSlipMoney).stripTrailingZeros().toPlainString());

                    boss_on_time_payment_rg.check(R.id.boss_yes_rb);

                } else {
                    boss_take_policy_all_ll.setVisibility(View.GONE);
                    boss_on_time_payment_rg.check(R.id.boss_no_rb);
                }
                // Enabled directly for the same reason as next_step in initPayrollData.
                boss_next_step.setEnabled(true);

                Logger.log(LoanPersonFragment.class, "---------"
                        + "设置缓存数据成功!" + "-------");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showToast("解析缓存数据异常!", getActivity());
            }
        }
    }

    /**
     * Looks up every widget, wires click and radio listeners, then shows the form matching
     * "hire_type" and loads its cache; it must run before initDate and init, which use the widgets
     * found here.
     */
    private void initView() {

        // The title view belongs to the host activity, so it may be null; every later use checks
        // for that.
        title = (TextView) getActivity().findViewById(R.id.base_top_right_tv);
        Logger.log(WorkInfoFragment.class, "第四步title: " + title);
        company_address_tv = (TextView) viewFooter
                .findViewById(R.id.company_address_tv);
        boss_next_step = (Button) viewFooter.findViewById(R.id.boss_next_step);
        take_policy_et = (EditText) viewFooter.findViewById(R.id.take_policy_et);
        take_policy_money_et = (EditText) viewFooter
                .findViewById(R.id.take_policy_money_et);
        boss_take_policy_et = (EditText) viewFooter
                .findViewById(R.id.boss_take_policy_et);
        boss_take_policy_money_et = (EditText) viewFooter
                .findViewById(R.id.boss_take_policy_money_et);

        boss_job_type_rg = (RadioGroup) viewFooter
                .findViewById(R.id.boss_job_type_rg);
        boss_company_name_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.boss_company_name_et);
        boss_company_survive_years_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.boss_company_survive_years_et);
        boss_company_address_detail_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.boss_company_address_detail_et);
        boss_monthly_income_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.boss_monthly_income_et);
        boss_on_time_payment_rg = (RadioGroup) viewFooter
                .findViewById(R.id.boss_on_time_payment_rg);
        company_set_up_ll = (LinearLayout) viewFooter
                .findViewById(R.id.company_set_up_ll);
        company_set_up_tv = (TextView) viewFooter
                .findViewById(R.id.company_set_up_tv);

        boss_private_equity_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.boss_private_equity_et);
        boss_company_address_tv = (TextView) viewFooter
                .findViewById(R.id.boss_company_address_tv);
        take_policy_all_ll = (LinearLayout) viewFooter.findViewById(R.id.take_policy_all_ll);
        boss_take_policy_all_ll = (LinearLayout) viewFooter.findViewById(R.id.boss_take_policy_all_ll);

        on_time_payment_rg = (RadioGroup) viewFooter
                .findViewById(R.id.on_time_payment_rg);

        payroll_scrollView = (ScrollView) viewFooter
                .findViewById(R.id.payroll_scrollView);
        boss_payroll_scrollView = (ScrollView) viewFooter
                .findViewById(R.id.boss_payroll_scrollView);
        next_step = (Button) viewFooter.findViewById(R.id.next_step);

        company_property_tv = (TextView) viewFooter
                .findViewById(R.id.company_property_tv);
        job_type_tv = (TextView) viewFooter.findViewById(R.id.job_type_tv);
        company_name_et = (BaseInfoEditText) viewFooter.findViewById(R.id.company_name_et);
        company_address_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.company_address_detail_et);

        monthly_income_et = (BaseInfoEditText) viewFooter.findViewById(R.id.monthly_income_et);
        years_of_working_ll = (LinearLayout) viewFooter
                .findViewById(R.id.years_of_working_ll);
        years_of_working_tv = (TextView) viewFooter
                .findViewById(R.id.years_of_working_tv);
        gjj_take_money_et = (BaseInfoEditText) viewFooter
                .findViewById(R.id.gjj_take_money_et);
        gjj_take_money_scale_et = (EditText) viewFooter.findViewById(R.id.gjj_take_money_scale_et);


        // Both date rows share one DatePickerDialog listener, which picks the row to update from
        // "hire_type", not from the row that was clicked.
        company_set_up_ll.setOnClickListener(this);
        company_property_tv.setOnClickListener(this);
        job_type_tv.setOnClickListener(this);
        next_step.setOnClickListener(this);
        boss_next_step.setOnClickListener(this);
        company_address_tv.setOnClickListener(this);
        boss_company_address_tv.setOnClickListener(this);
        years_of_working_ll.setOnClickListener(this);

        // Keeps boss_on_time_payment and the visibility of the policy rows in step with the radio
        // choice; any other id changes nothing.
        boss_on_time_payment_rg
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.boss_no_rb:// 否
                                boss_take_policy_all_ll.setVisibility(View.GONE);
                                boss_on_time_payment = false;


                                break;
                            case R.id.boss_yes_rb:// 是
                                boss_take_policy_all_ll.setVisibility(View.VISIBLE);
                                boss_on_time_payment = true;


                                break;
                        }
                    }
                });
        on_time_payment_rg
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.no_rb:// 否
                                take_policy_all_ll.setVisibility(View.GONE);
                                on_time_payment = false;


                                break;
                            case R.id.yes_rb:// 是
                                take_policy_all_ll.setVisibility(View.VISIBLE);
                                on_time_payment = true;


                                break;
                        }
                    }
                });
        // Keeps boss_job_type equal to the chosen title text, which submit and caching send as
        // HEADSHIP.
        boss_job_type_rg
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.partner_rb:// 合伙人

                                boss_job_type = "合伙人";
                                break;
                            case R.id.share_holder:// 股东

                                boss_job_type = "股东";

                                break;
                            case R.id.individual_business:// 个体工商户

                                boss_job_type = "个体工商户";

                                break;
                        }
                    }
                });

        // 如果缓存中有数据,则在界面上显示数据

        hire_type = PreferenceUtil.getString2("hire_type", "工薪");
        // A hire type other than "自雇" or "工薪" leaves both forms as the layout set them and loads
        // no cache.
        if (hire_type.equals("自雇")) {

            boss_payroll_scrollView.setVisibility(View.VISIBLE);
            payroll_scrollView.setVisibility(View.GONE);
            initSelfData();


        } else if (hire_type.equals("工薪")) {
            payroll_scrollView.setVisibility(View.VISIBLE);
            boss_payroll_scrollView.setVisibility(View.GONE);

            initPayrollData();

        }


    }

    /**
     * Caches the salaried form as JSON under "mpayroll_work" from the fields to_next_step already
     * filled; it is called only after a successful submit.
     */
    final void payroll() {


        PayrollBean payroll = new PayrollBean();
        payroll.setWORKCORP("" + company_name);
        payroll.setWORKNATURE("" + company_property);
        payroll.setHEADSHIP("" + job_type);
        payroll.setWORKBEGINDATE("" + years_of_working);
        // monthly_income has passed checkParms, so it is non-empty, but it must still be a number
        // for parseDouble.
        payroll.setMONTHCONSUPTION(Double.parseDouble("" + monthly_income));
        payroll.setFUNDDEPOSITAMT(gjj_take_money);


        // With the policy answered yes, an empty term or premium shows a toast and returns without
        // saving anything.
        if (on_time_payment != null && on_time_payment) {
            payroll.setISPAYPERIOD("是");
            if (TextUtils.isEmpty(take_policy)) {
                ToastUtil.showToast("请输入缴费年限", getActivity());
                return;
            }
            payroll.setPAYMENTTERM(Long.parseLong(take_policy));

            if (TextUtils.isEmpty(take_policy_money)) {
                ToastUtil.showToast("请输入缴费金额", getActivity());
                return;
            }
            payroll.setANNUALPREMIUM(Double.parseDouble(take_policy_money));// 保费
        } else {
            payroll.setISPAYPERIOD("否");
        }

        // 将对象转换为json串
        String str = new Gson().toJson(payroll);
        // initPayrollData reads this key back on the next visit.
        PreferenceUtil.putData("mpayroll_work", str);
    }

    /**
     * Caches the self-employed form as JSON under "self_work"; the income stored is the raw yearly
     * figure the user typed, not the monthly value sent to the server.
     */
    final void selfEmployed() {
        SelfEmployedBean selfEmployed = new SelfEmployedBean();
        selfEmployed.setWORKCORP(boss_company_name);

        // Any title other than the first two is stored as "个体工商户", and an empty one as "合伙人".
        if (!TextUtils.isEmpty(boss_job_type)) {

            if (boss_job_type.equals("合伙人")) {// 合伙人
                selfEmployed.setHEADSHIP("合伙人");
            } else if (boss_job_type.equals("股东")) {// 股东
                selfEmployed.setHEADSHIP("股东");
            } else {
                selfEmployed.setHEADSHIP("个体工商户");
            }
        } else {
            selfEmployed.setHEADSHIP("合伙人");
        }
        // These three parses expect the values checked by checkHireParms and the share field to be
        // numeric.
        selfEmployed.setSHAREPERCENT(Double.parseDouble(boss_private_equity));
        selfEmployed.setCURRINDUSTRYYEARS(Long.parseLong(boss_company_survive_years));
        selfEmployed.setUNITREGISTERDATE(company_set_up);
        selfEmployed.setMONTHCONSUPTION(Double.parseDouble(boss_monthly_income));

        if (boss_on_time_payment != null && boss_on_time_payment) {
            selfEmployed.setISPAYPERIOD("是");

            if (TextUtils.isEmpty(boss_take_policy)) {

                ToastUtil.showToast("请输入缴费年限", getActivity());
                return;
            }
            selfEmployed.setPAYMENTTERM(Long.parseLong(boss_take_policy));


            if (TextUtils.isEmpty(boss_take_policy_money)) {

                ToastUtil.showToast("请输入年缴费金额", getActivity());
                return;
            }
            selfEmployed.setANNUALPREMIUM(Double
                    .parseDouble(boss_take_policy_money));// 年保费

        } else {
            selfEmployed.setISPAYPERIOD("否");

        }

        // 将对象转换为json串
        String self = new Gson().toJson(selfEmployed);
        // initSelfData reads this key back on the next visit.
        PreferenceUtil.putData("self_work", self);
    }

    /**
     * Adds a watcher to each salaried required field so every keystroke re-evaluates the button
     * state; only onTextChanged does work.
     */
    private void setAllEditTExtChangeListener() {
        for (int i = 0, length = allEdit.size(); i < length; i++) {
            final int index = i;
            allEdit.get(index).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // Runs on each change, including text set by code while the watcher is
                    // attached.
                    buttonCanEnabled();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
        }
    }

    /**
     * Same watchers for the four self-employed required fields.
     */
    private void setBossAllEditTExtChangeListener() {

        for (int i = 0, length = bossAllEdit.size(); i < length; i++) {
            final int index = i;
            bossAllEdit.get(index).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    buttonBossCanEnabled();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 下一步点击方法
     */
    private void to_next_step() {

        if (!CommonUtils.isNetworkAvailable(getActivity())) {

            ToastUtil.showToast(
                    getResources().getString(R.string.no_network),
                    getActivity());
            return;
        } else {


            // The dialog is dismissed on every later return path: failed checks, error, empty
            // reply, parse failure and success.
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("正在加载中...");
            dialog.show();
            hire_type = PreferenceUtil.getString2("hire_type", "工薪");
            token = PreferenceUtil.getString2("token", "");
            serial_number = PreferenceUtil
                    .getString2("serial_number", "");

            /**************************自雇***********************************/

            boss_take_policy = boss_take_policy_et.getText().toString().trim();
            // Both forms are read on every submit, whatever the hire type, so the caching methods
            // called later find their fields filled.
            boss_take_policy_money = boss_take_policy_money_et.getText()
                    .toString().trim();

            boss_company_name = boss_company_name_et.getText().toString().trim();
            boss_company_survive_years = boss_company_survive_years_et.getText()
                    .toString().trim();
            boss_monthly_income = boss_monthly_income_et.getText().toString()
                    .trim();
            boss_private_equity = boss_private_equity_et.getText().toString()
                    .trim();
            // Date rows are read from their text, so the submitted date includes the day even
            // though onDateSet stores only year/month.
            years_of_working = years_of_working_tv.getText().toString().trim();
            company_set_up = company_set_up_tv.getText().toString().trim();

            //工薪
            company_name = company_name_et.getText().toString().trim();
            company_property = company_property_tv.getText().toString();
            job_type = job_type_tv.getText().toString();
            // If the fund amount is not a number, both fund fields keep their previous values (0
            // before the first good parse) and the request still goes ahead.
            try {
                gjj_take_money = Double.parseDouble(gjj_take_money_et.getText().toString().trim());
                if (!TextUtils.isEmpty(gjj_take_money_scale_et.getText().toString().trim())) {
                    gjj_take_money_scale = Double.parseDouble(gjj_take_money_scale_et.getText().toString().trim());

                } else {
                    // An empty scale field is sent as 12.
                    gjj_take_money_scale = 12;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.log(WorkInfoFragment.class, "公积金额度异常!");
            }
            monthly_income = monthly_income_et.getText().toString().trim();

            take_policy = take_policy_et.getText().toString().trim();

            take_policy_money = take_policy_money_et.getText()
                    .toString().trim();

            Logger.log(WorkInfoFragment.class, "-------------" + "打印参数: " + on_time_payment + "=++++++"
                    + take_policy + "-----------" + take_policy_money);

            String userno = PreferenceUtil.getString2("userno", "");

            Logger.log(WorkInfoFragment.class, "serial_number: " + serial_number);

            // The request wraps WorkInfo with channel "ANDROID", the current time and transaction
            // code "XA010".
            WorkInfoRequestBean workInfoRequestBean = new WorkInfoRequestBean();
            workInfoRequestBean.setCHNNO("ANDROID");
            workInfoRequestBean.setTRANSDATE("" + df.format(new Date()));
            workInfoRequestBean.setTRANSCODE("XA010");

            WorkInfo workInfo = new WorkInfo();

            workInfo.setUSERNO("" + userno);
            workInfo.setTOKEN(token);
            workInfo.setLOANAPPLICATIONNO(serial_number);
            // Only "工薪" takes the salaried path; any other hire type is validated and sent as
            // self-employed.
            if (hire_type.equals("工薪")) {
                Logger.log(WorkInfoFragment.class, "工薪请求-------------");
                // checkParms re-reads and trims the name, address and income and checks the start
                // date copied above.
                if (!checkParms()) {
                    dialog.dismiss();
                    return;
                }

                // A yes answer requires both policy values; each empty one closes the dialog and
                // stops with a toast.
                if (on_time_payment != null && on_time_payment) {
                    workInfo.setISPAYPERIOD("是");
                    if (TextUtils.isEmpty(take_policy)) {
                        dialog.dismiss();
                        ToastUtil.showToast("请输入缴费年限", getActivity());
                        return;
                    }

                    workInfo.setPAYMENTTERM(Long.parseLong(take_policy));

                    if (TextUtils.isEmpty(take_policy_money)) {
                        dialog.dismiss();
                        ToastUtil.showToast("请输入缴费金额", getActivity());
                        return;
                    }
                    workInfo.setANNUALPREMIUM(Double
                            .parseDouble(take_policy_money));// 保费
                } else {
                    workInfo.setISPAYPERIOD("否");
                }


                // Company type and title are sent as the text shown in their rows, even when no
                // choice was made.
                workInfo.setWORKNATURE(company_property);
                workInfo.setHEADSHIP(job_type);


                Logger.log(WorkInfoFragment.class, "工薪参数四要素");
                workInfo.setWORKCORP(company_name);
                workInfo.setWORKBEGINDATE(years_of_working);
                workInfo.setMONTHCONSUPTION(Double.parseDouble(monthly_income));// 月收入
                workInfo.setCOMPANYADDRES("" + company_address);
                workInfo.setFUNDDEPOSITAMT(gjj_take_money);// 月公积金额度缴存额度
                workInfo.setFUNDDEPOSITPPERCENT(gjj_take_money_scale);//公积金缴存比例
            } else {
                Logger.log(WorkInfoFragment.class, "自雇请求-------------");
                // checkHireParms also sets hire_company_address, which is sent further down.
                if (!checkHireParms()) {
                    dialog.dismiss();
                    return;
                }
                // Same title rule as selfEmployed: first two values as they are, any other as
                // "个体工商户", empty as "合伙人".
                if (!TextUtils.isEmpty(boss_job_type)) {

                    if (boss_job_type.equals("合伙人")) {// 合伙人
                        workInfo.setHEADSHIP("合伙人");
                    } else if (boss_job_type.equals("股东")) {// 股东
                        workInfo.setHEADSHIP("股东");
                    } else {
                        workInfo.setHEADSHIP("个体工商户");
                    }
                } else {
                    workInfo.setHEADSHIP("合伙人");
                }

                // Same policy requirement as the salaried path, using the self-employed fields.
                if (boss_on_time_payment != null && boss_on_time_payment) {
                    workInfo.setISPAYPERIOD("是");

                    if (TextUtils.isEmpty(boss_take_policy)) {
                        dialog.dismiss();
                        ToastUtil.showToast("请输入缴费年限", getActivity());
                        return;
                    }
                    workInfo.setPAYMENTTERM(Long.parseLong(boss_take_policy));

                    if (TextUtils.isEmpty(boss_take_policy_money)) {
                        dialog.dismiss();
                        ToastUtil.showToast("请输入年缴费金额", getActivity());
                        return;
                    }
                    workInfo.setANNUALPREMIUM(Double
                            .parseDouble(boss_take_policy_money));// 年保费

                } else {
                    workInfo.setISPAYPERIOD("否");

                }

                Logger.log(WorkInfoFragment.class, "12个月的流水" + boss_monthly_income);
                // The self-employed income field is a yearly figure; multiplied by 10000 and
                // divided by 12, then cut to an int, "24" gives 20000 and "1" gives 833.
                int boss_incomes = (int) (Double.parseDouble(boss_monthly_income) * 10000 / 12);
                Logger.log(WorkInfoFragment.class, "自雇参数四要素");
                workInfo.setWORKCORP(boss_company_name);
                workInfo.setUNITREGISTERDATE(company_set_up);
                workInfo.setCURRINDUSTRYYEARS(Long.parseLong(boss_company_survive_years));
                workInfo.setMONTHCONSUPTION(Double.parseDouble("" + boss_incomes));// 月收入
                // Address detail as read by checkHireParms, without trimming.
                workInfo.setCOMPANYADDRES("" + hire_company_address);
                workInfo.setSHAREPERCENT(Double.parseDouble(boss_private_equity));
            }

            // Region fields come from the last mHandler message; concatenation with "" turns any
            // unset field into the text "null".
            workInfo.setCOMPANYPROVINCE("" + province);
            workInfo.setCOMPANYBOROUGH("" + district);
            workInfo.setCOMPANYCITY("" + city);
            workInfo.setAREACODE("" + areacode);
            workInfo.setTELEPHONE("" + telephone);
            workInfo.setEXTENSION("" + extension);

            workInfoRequestBean.setARRAYDATA(workInfo);

            // The request JSON holds the token, so only the marker line below is logged, not the
            // JSON itself.
            String str = new Gson().toJson(workInfoRequestBean);
            // 请求参数含token，不写入日志
            Logger.log(WorkInfoFragment.class, "---------------"
                    + "gson请求参数" + "------------");

            // The DesCipher output is what is logged and posted as the "message" form parameter.
            String requestStr = DesCipher.encrypt(str);
            Logger.log(WorkInfoFragment.class, "---- request" + "请求参数" + " -----"
                    + requestStr);

            // Connect timeout 5 s, read and write timeouts 20 s each.
            OkHttpUtils
                    .post()
                    .url(AppConstants.serverUrl + "loan-web-app/approval/workInfo.do")
                    .addParams("message", requestStr)
                    .build()
                    .connTimeOut(5000)
                    .readTimeOut(20 * 1000)
                    .writeTimeOut(20 * 1000)
                    .execute(
                            new StringCallback() {

                                @Override
                                public void onError(Call arg0, Exception arg1) {

                                    // Network or HTTP failure: the dialog is closed first, and the
                                    // toast is skipped when the fragment is no longer attached.
                                    Logger.log(WorkInfoFragment.class, "第四步---网络获取异常!" + arg1);
                                    dialog.dismiss();
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    ToastUtil.showToast(getResources().getString(R.string.server_interface_exception), getActivity());
                                }


                                @Override
                                public void onResponse(String arg0) {
                                    // A reply arriving after the fragment left its activity only
                                    // closes the dialog.
                                    if (getActivity() == null) {
                                        dialog.dismiss();
                                        return;
                                    }

                                    boolean empty = TextUtils.isEmpty(arg0);
                                    Logger.log(WorkInfoFragment.class, "response: " + arg0);
                                    Logger.log(WorkInfoFragment.class, "empty: " + empty);
                                    // An empty body cannot be decrypted, so it gets its own
                                    // message.
                                    if (empty) {
                                        dialog.dismiss();
                                        ToastUtil.showToast(getResources().getString(R.string.server_fail_back_data_exception), getActivity());
                                        return;
                                    }
                                    // Any failure from here on, such as a decrypt error, a reply
                                    // that is not a JSON object or a missing key for getString,
                                    // lands in the catch below with a generic toast.
                                    try {
                                        String decrypt = DesCipher.decrypt(arg0);
                                        Logger.log(WorkInfoFragment.class, "解析后的请求数据: " + arg0 + "======" + decrypt);
                                        JSONTokener jt = new JSONTokener(decrypt);
                                        BaseRespons br = new BaseRespons();
                                        // The cast assumes the decrypted text starts with a JSON
                                        // object; an array or string would fail here.
                                        JSONObject jsonObject = (JSONObject) jt
                                                .nextValue();
                                        br.setReTransCode(jsonObject
                                                .getString("reTransCode"));

                                        br.setErrorMsg(jsonObject
                                                .getString("errorMsg"));
                                        br.setChnNo(jsonObject
                                                .getString("chnNo"));

                                        br.setTransCode(jsonObject
                                                .getString("transCode"));
                                        br.setTransDate(jsonObject
                                                .getString("transDate"));
                                        br.setArrayDataString(jsonObject
                                                .getString("arrayData"));
                                        Logger.log(WorkInfoFragment.class, "reTransCode:"
                                                + br.getReTransCode() + " errorMsg:"
                                                + br.getErrorMsg() + " transDate:"
                                                + br.getTransDate() + " chnNo:"
                                                + br.getChnNo() + " arrayData:"
                                                + br.getArrayDataString());
                                        // "000000" is the only success code; any other code shows
                                        // errorMsg as sent by the server.
                                        if (br.getReTransCode().equals("000000")) { // 000000为成功
                                            dialog.dismiss();
                                            // go_to_next_step then writes 4 to the same key, so 4
                                            // is the value stored after this branch.
                                            PreferenceUtil.putData("can_click_step", 7);
                                            go_to_next_step();
                                            // Each form is cached only when its own preference
                                            // flag is true, so both, one or neither may be saved.
                                            boolean isSave_mpayroll = PreferenceUtil.getBoolean2("isSave_mpayroll", false);
                                            boolean isSave_self = PreferenceUtil.getBoolean2("isSave_self", false);
                                            if (isSave_mpayroll) {
                                                payroll();
                                            }

                                            if (isSave_self) {

                                                selfEmployed();
                                            }
                                        } else {
                                            dialog.dismiss();
                                            ToastUtil.showToast("" + br.getErrorMsg(), getActivity());
                                        }

                                    } catch (Exception e) {
                                        // Covers decrypt and JSON failures as well as exceptions
                                        // from the step switch or caching above.
                                        dialog.dismiss();
                                        Logger.log(
                                                WorkInfoFragment.class, "第四步---解析json数据异常: " + e);
                                        ToastUtil.showToast(getResources().getString(R.string.server_back_data_exception), getActivity());
                                    }
                                }
                            });
        }

    }

    /**
     * Routes clicks from the title view, both next buttons, both date rows, both region rows and
     * the two choice rows.
     */
    @Override
    public void onClick(View view) {

        String company_property;

        switch (view.getId()) {

            // The title view only reaches this case while buttonCanEnabled or buttonBossCanEnabled
            // has attached this listener.
            case R.id.base_top_right_tv:// 顶栏标题
                Logger.log(WorkInfoFragment.class, "WorkInfoFragment----点击了下一步");
                to_next_step();
                break;
            case R.id.next_step:// 下一步
                to_next_step();
                break;
            // Opens the date picker at today; the chosen date goes to dateSetListener.
            case R.id.company_set_up_ll:// 公司成立日期

                new DatePickerDialog(getActivity(), dateSetListener, year,
                        month, day).show();

                break;
            // A new region popup is created per click and given this fragment; the result reaches
            // the form through mHandler with SSQ_BOSS.
            case R.id.boss_company_address_tv:// 所在地区
                bossMenuWindow = new WorkRegionPopup(getActivity(),
                        this);
                // 显示窗口
                bossMenuWindow.showAtLocation((View) getActivity().findViewById(
                        R.id.boss_company_address_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 底部居中显示
                break;
            case R.id.boss_next_step:// 下一步
                to_next_step();
                break;

            // The popup is rebuilt on every click, so the list always comes fresh from resources.
            case R.id.company_property_tv:// 点击公司性质
                initCompanyPropertyPopWindow();


                companyPropertyPopWindow.showAtLocation(view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.job_type_tv: // 点击职务
                // Reads the shown company type to choose the job-title list; this local shadows
                // the field of the same name.
                company_property = company_property_tv.getText().toString()
                        .trim();
                // 判断是否是国企:
                if (company_property.equals("政府机关")
                        || company_property.equals("事业单位")
                        || company_property.equals("军/警/公检法")) {

                    initCountryJobTypePropertyPopWindow();
                    countryJobTypePropertyPopWindow.showAtLocation(view,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    initJobTypePropertyPopWindow();
                    jobTypePropertyPopWindow.showAtLocation(view,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }

                break;
            // Same picker and listener as the company set-up row.
            case R.id.years_of_working_ll: // 现在公司工作年限
                new DatePickerDialog(getActivity(), dateSetListener, year,
                        month, day).show();
                break;

            // Salaried region popup, anchored in the host activity's view tree; its result arrives
            // through mHandler as message 999.
            case R.id.company_address_tv:// 所在地区
                menuWindow = new WorkRegionPickerPopup(getActivity(),
                        this);
                // 显示窗口
                menuWindow.showAtLocation((View) getActivity().findViewById(
                        R.id.company_address_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 底部居中显示
                break;

            default:
                break;
        }
    }

    /**
     * Inflates the layout, then runs initView, initDate and init in that order, since each step
     * uses what the one before it set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewFooter = inflater.inflate(R.layout.get_work_info_fragment,
                container, false);
        Logger.log(WorkInfoFragment.class, "------" + "WorkInfoFragment" + "------"
                + "onCreateView");
        initView();
        initDate();
        init();

        return viewFooter;
    }

    /**
     * The pager calls this when the page changes visibility, which can happen before onCreateView;
     * the null checks keep it from touching views that are not there yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.log(WorkInfoFragment.class, "---setUserVisibleHint---isVisibleToUser - TURE");


            hire_type = PreferenceUtil.getString2("hire_type", "工薪");
            Logger.log(WorkInfoFragment.class, "hire_type: " + hire_type);
            // On each visible call the active form's cache is loaded again, so edits made since
            // then are overwritten by the cached values.
            if (boss_payroll_scrollView != null && payroll_scrollView != null) {


                if (hire_type.equals("自雇")) {

                    boss_payroll_scrollView.setVisibility(View.VISIBLE);
                    payroll_scrollView.setVisibility(View.GONE);

                    initSelfData();
                } else if (hire_type.equals("工薪")) {
                    payroll_scrollView.setVisibility(View.VISIBLE);
                    boss_payroll_scrollView.setVisibility(View.GONE);

                    initPayrollData();
                }
            }
            // Same visibility choice again, without reloading the cache.
            if (payroll_scrollView != null && boss_payroll_scrollView != null) {

                if (hire_type.equals("自雇")) {

                    boss_payroll_scrollView.setVisibility(View.VISIBLE);
                    payroll_scrollView.setVisibility(View.GONE);
                } else if (hire_type.equals("工薪")) {
                    payroll_scrollView.setVisibility(View.VISIBLE);
                    boss_payroll_scrollView.setVisibility(View.GONE);
                }
            }

        } else {
            // On leaving the page the shared title view is disabled, unhooked and hidden, so it
            // cannot submit this page from another step.
            Logger.log(WorkInfoFragment.class, "---setUserVisibleHint---isVisibleToUser - FALSE");
            if (title != null) {

                Logger.log(WorkInfoFragment.class, "title: 5");
                title.setEnabled(false);
                title.setOnClickListener(null);
                title.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Region fields written by mHandler and sent with every request.
     */
    String province;
    String city;
    private String company_address;
    String district;

    /**
     * Pattern "####" prints a long with no grouping and no decimals.
     */
    private DecimalFormat df1 = new DecimalFormat("####");
    private RadioGroup radioGroup;


    /**
     * Handles both date pickers; the preference "hire_type", not the clicked row, decides which
     * form gets the date.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            // "工薪" updates the salaried start date; any other value updates the set-up date.
            if (PreferenceUtil.getString2("hire_type", "工薪").equals("工薪")) {

                // monthOfYear starts at 0, so values below 9 need a leading zero; index 3 shows as
                // "/04". The day is not padded here, unlike initDate.
                if (monthOfYear < 9) {
                    years_of_working_ll
                            .setBackgroundResource(R.drawable.btn_big_click);
                    years_of_working_tv.setText(year + "/0"
                            + (monthOfYear + 1) + "/" + dayOfMonth);

                    // Only year/month is kept in the field, but to_next_step replaces it with the
                    // full text of years_of_working_tv.
                    years_of_working = year + "/0" + (monthOfYear + 1);

                } else {
                    years_of_working_ll
                            .setBackgroundResource(R.drawable.btn_big_click);
                    years_of_working_tv.setText(year + "/"
                            + (monthOfYear + 1) + "/" + dayOfMonth);

                    years_of_working = year + "/" + (monthOfYear + 1);
                }


            } else {
                // Same formatting for the company set-up date.
                if (monthOfYear < 9) {
                    company_set_up_ll
                            .setBackgroundResource(R.drawable.btn_big_click);
                    company_set_up_tv.setText(year + "/0"
                            + (monthOfYear + 1) + "/" + dayOfMonth);
                    // As with the start date, to_next_step sends the full text of
                    // company_set_up_tv rather than this year/month value.
                    company_set_up = year + "/0" + (monthOfYear + 1);

                } else {

                    company_set_up_ll
                            .setBackgroundResource(R.drawable.btn_big_click);
                    company_set_up_tv.setText(year + "/"
                            + (monthOfYear + 1) + "/" + dayOfMonth);

                    company_set_up = year + "/" + (monthOfYear + 1);
                }
            }
        }
    };
}
