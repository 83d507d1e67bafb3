/*
 * Drives the "me" tab: it inflates the user page, fills the loan amount and limit from stored
 * preferences, and routes taps on each row to the matching screen, some only after checks on the
 * stored loan status. initStatus loads preference values into fields before the views are bound,
 * and reloads them whenever the tab becomes visible again. Tapping the background opens a picker
 * whose result code is turned into a handler message that swaps the background image. On each
 * resume the cached avatar is read from external storage into the bitmap field, which is later
 * handed to the profile screen.
 */
package com.dratalia.times.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.ui.activity.ApplyForStatusActivity;
import com.dratalia.times.ui.activity.ManageHandleActivity;
import com.dratalia.times.ui.activity.ManageItemActivity;
import com.dratalia.times.ui.activity.ManageRecommendActivity;
import com.dratalia.times.ui.activity.MyBankCardActivity;
import com.dratalia.times.ui.activity.MyOrderActivity;
import com.dratalia.times.ui.activity.ProfitCenterActivity;
import com.dratalia.times.ui.activity.ReplaceBgActivity;
import com.dratalia.times.ui.activity.ToSignTheBookingActivity;
import com.dratalia.times.ui.activity.UserLoanInfoActivity;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.login.PersonCenterActivity;
import com.dratalia.times.ui.login.UserLoginActivity;
import com.dratalia.times.ui.view.CircleImageView;

import java.io.FileInputStream;

/**
 * Acts as the single click listener for every row; onClick dispatches on the clicked view's id.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    private View viewFooter;
    private TextView loan_amount, my_limit_content;

    /**
     * Result codes compared in onActivityResult; 16 through 20 map in order to handler messages 0
     * through 4, e.g. REQUEST_3 (18) becomes message 2.
     */
    public static final int REQUEST_1 = 16;
    public static final int REQUEST_2 = 17;
    public static final int REQUEST_3 = 18;
    public static final int REQUEST_4 = 19;
    public static final int REQUEST_5 = 20;

    private LinearLayout to_sign_the_booking_ll, my_bookings_ll, execute_plan_ll, visible_team_manage_ll;
    private LinearLayout team_manage_ll, profit_center_ll, recommend_manage_ll, handle_manage_ll, loan_info_ll, my_bank_card;
    /**
     * Static so the static handler can reach it; onDestroyView sets it to null and
     * onActivityResult looks it up again from viewFooter.
     */
    static ImageView fragment_me_iv;
    private CircleImageView user_icon;
    /**
     * Last avatar decoded by getDirCache; it stays null if no cached image was ever loaded, and it
     * is passed as an extra to PersonCenterActivity.
     */
    Bitmap bitmap;
    private String limit, loanAmount, loanStatusOne, loanStatusTwo, phaseNo, busiTypeNo;
    private static Activity activity;
    /**
     * Appended to the external storage root together with CachePaths.userImageName to form the
     * avatar file path.
     */
    private String dir = "/exampleapp/cache/";

    /**
     * Sets the background image by message code: 0 gives the default image and 1 to 4 pick the
     * numbered variants; any other code is ignored.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    fragment_me_iv.setBackgroundResource(R.mipmap.dratalia_bg);
                    break;
                case 1:
                    Logger.log(MeFragment.class,"-----------MeFragment设置背景图");
                    fragment_me_iv.setBackgroundResource(R.mipmap.dratalia_bg_1);
                    break;
                case 2:
                    fragment_me_iv.setBackgroundResource(R.mipmap.dratalia_bg_2);
                    break;
                case 3:
                    fragment_me_iv.setBackgroundResource(R.mipmap.dratalia_bg_3);
                    break;
                case 4:
                    fragment_me_iv.setBackgroundResource(R.mipmap.dratalia_bg_4);
                    break;
            }
        }
    };
    private Boolean isLogin;

    /**
     * @description 初始化状态数据
     * @method {@link #initStatus()}
     */
    private void initStatus() {
        // The fallback values passed here are "0" for the two amounts and "" for the status
        // fields; these fields feed the text views and the gate checks in onClick.
        limit = PreferenceUtil.getString2("limit", "0");
        loanAmount = PreferenceUtil.getString2("loanamount", "0");
        loanStatusOne = PreferenceUtil.getString2("loanonwaystaus", "");
        loanStatusTwo = PreferenceUtil.getString2("loanonwaysubtaus", "");
        phaseNo = PreferenceUtil.getString2("phaseno", "");
        busiTypeNo = PreferenceUtil.getString2("busitypeno", "");
    }

    /**
     * @description 初始化view对象
     * @method {@link #initView()}
     */
    private void initView() {
        user_icon = (CircleImageView) viewFooter.findViewById(R.id.user_icon);
        fragment_me_iv = (ImageView) viewFooter.findViewById(R.id.fragment_me_iv);
        to_sign_the_booking_ll = (LinearLayout) viewFooter.findViewById(R.id.to_sign_the_booking_ll);
        my_bookings_ll = (LinearLayout) viewFooter.findViewById(R.id.my_bookings_ll);
        execute_plan_ll = (LinearLayout) viewFooter.findViewById(R.id.execute_plan_ll);
        visible_team_manage_ll = (LinearLayout) viewFooter.findViewById(R.id.visible_team_manage_ll);
        my_bank_card = (LinearLayout) viewFooter.findViewById(R.id.my_bank_card);
        loan_info_ll = (LinearLayout) viewFooter.findViewById(R.id.loan_info_ll);
        handle_manage_ll = (LinearLayout) viewFooter.findViewById(R.id.handle_manage_ll);
        recommend_manage_ll = (LinearLayout) viewFooter.findViewById(R.id.recommend_manage_ll);
        profit_center_ll = (LinearLayout) viewFooter.findViewById(R.id.profit_center_ll);
        team_manage_ll = (LinearLayout) viewFooter.findViewById(R.id.team_manage_ll);
        loan_amount = (TextView) viewFooter.findViewById(R.id.loan_amount);
        my_limit_content = (TextView) viewFooter.findViewById(R.id.my_limit_content);

        // The team row gets a listener even though isVisibleTeam may later hide its container.
        user_icon.setOnClickListener(this);
        fragment_me_iv.setOnClickListener(this);
        to_sign_the_booking_ll.setOnClickListener(this);
        my_bookings_ll.setOnClickListener(this);
        execute_plan_ll.setOnClickListener(this);
        my_bank_card.setOnClickListener(this);
        loan_info_ll.setOnClickListener(this);
        handle_manage_ll.setOnClickListener(this);
        recommend_manage_ll.setOnClickListener(this);
        profit_center_ll.setOnClickListener(this);
        team_manage_ll.setOnClickListener(this);
        // Shows the values loaded by initStatus, so initStatus must run before initView.
        loan_amount.setText(loanAmount);
        my_limit_content.setText(limit);
    }

    /**
     * @return void
     * @description 设置是否可见团队管理
     * @method {@link #isVisibleTeam()}
     */
    private void isVisibleTeam() {
        String getUserType = PreferenceUtil.getString2("usertype", "1");
        // Only user type "2" shows the team section; any other stored value, or the default "1",
        // hides it with GONE so it takes no space.
        if (getUserType.equals("2")) {
            visible_team_manage_ll.setVisibility(View.VISIBLE);
        } else {
            visible_team_manage_ll.setVisibility(View.GONE);
        }
    }

    /**
     * @return void
     * @description 申请状态跳转
     * @method {@link #toApplyForStatus()}
     */
    private void toApplyForStatus() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ApplyForStatusActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 跳转到我的银行卡
     * @method {@link #toBankCard()}
     */
    private void toBankCard() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyBankCardActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 借款信息跳转
     * @method {@link #toLoanInfo()}
     */
    private void toLoanInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserLoanInfoActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 维护管理跳转
     * @method {@link #toManageHandle()}
     */
    private void toManageHandle() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ManageHandleActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 团队信息跳转
     * @method {@link #toManageItem()}
     */
    private void toManageItem() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ManageItemActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 我的订单
     * @method {@link #toMyOrder()}
     */
    private void toMyOrder() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyOrderActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 收益中心
     * @method {@link #toProfitCenter()}
     */
    private void toProfitCenter() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProfitCenterActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 推荐管理跳转
     * @method {@link #toRecommendInfo()}
     */
    private void toRecommendInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ManageRecommendActivity.class);
        startActivity(intent);
    }

    /**
     * @return void
     * @description 替换背景（跳转）
     * @method {@link #toReplaceBg()}
     */
    private void toReplaceBg() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ReplaceBgActivity.class);
        // Started for a result so the chosen background comes back through onActivityResult; the
        // request code 998 is not checked there.
        startActivityForResult(intent,998);

    }

    /**
     * @return void
     * @description 面签预约跳转
     * @method {@link #toSignTheBooking()}
     */
    private void toSignTheBooking() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ToSignTheBookingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onDestroyView clears the static image view, so it is looked up again here while the view
        // still exists.
        if (viewFooter != null) {
            fragment_me_iv = (ImageView) viewFooter.findViewById(R.id.fragment_me_iv);
        }
        Logger.log(MeFragment.class,"-------------------onActivityResult");
        Logger.log(MeFragment.class,"--------------"+resultCode);
        // Branches on resultCode: for example, a result of 19 (REQUEST_4) posts message 3, and the
        // handler then sets dratalia_bg_3. Any other code leaves the background as it is.
        switch (resultCode) {
            case REQUEST_1:
                handler.sendEmptyMessage(0);
                break;
            case REQUEST_2:
                handler.sendEmptyMessage(1);
                break;
            case REQUEST_3:
                handler.sendEmptyMessage(2);
                break;
            case REQUEST_4:
                handler.sendEmptyMessage(3);
                break;
            case REQUEST_5:
                handler.sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.execute_plan_ll://申请状态
                // Opens the status screen only when loanStatusOne is "1" and loanStatusTwo is
                // anything but "3"; in every other case a toast is shown instead.
                if (loanStatusOne.equals("1")) {
                    if (loanStatusTwo.equals("3")) {
                        ToastUtil.showToast("暂无在途中的申请", getActivity());
                    } else {
                        toApplyForStatus();
                    }
                } else {
                    ToastUtil.showToast("无在途贷款", getActivity());
                }
                break;
            case R.id.to_sign_the_booking_ll://面签预约
                // Booking needs all three conditions: loanStatusOne "1", loanStatusTwo "1" and
                // phaseNo "ph0030". If any one fails, a toast is shown instead.
                if (loanStatusOne.equals("1")) {
                    if (loanStatusTwo.equals("1")) {
                        if (phaseNo.equals("ph0030")) {
                            toSignTheBooking();
                        } else {
                            ToastUtil.showToast("暂无可预约面签任务", getActivity());
                        }
                    } else {
                        ToastUtil.showToast("暂无可预约面签任务", getActivity());
                    }
                } else {
                    ToastUtil.showToast("无在途贷款", getActivity());
                }
                break;
            case R.id.my_bookings_ll://我的订单
                toMyOrder();
                break;
            case R.id.my_bank_card://我的银行卡
                // An empty stored card id shows a message from the string resources instead of
                // opening the card screen.
                if (PreferenceUtil.getString2("cardid", "").isEmpty()) {
                    ToastUtil.showToast(getResources().getString(R.string.real_name_attestation), getActivity());
                } else {
                    toBankCard();
                }
                break;
            case R.id.loan_info_ll://借款信息
                // The inverse of the status check above: loan info opens only when loanStatusTwo
                // is "3", the same case in which the status screen refuses.
                if (loanStatusOne.equals("1")) {
                    if (loanStatusTwo.equals("3")) {
                        toLoanInfo();
                    } else {
                        ToastUtil.showToast("暂无放款成功的贷款", getActivity());
                    }
                } else {
                    ToastUtil.showToast("无在途贷款", getActivity());
                }
                break;
            case R.id.recommend_manage_ll://推荐管理
                toRecommendInfo();
                break;
            case R.id.handle_manage_ll://维护管理
                toManageHandle();
                break;
            case R.id.profit_center_ll://收益中心
                toProfitCenter();
                break;
            case R.id.team_manage_ll://团队信息
                toManageItem();
                break;
            case R.id.fragment_me_iv:
                toReplaceBg();
                break;
            case R.id.user_icon:
                // Login state is read fresh on each tap from SharedPreferencesController, not from
                // the fields that initStatus fills.
                isLogin = SharedPreferencesController.getPreferences().getBoolean("isLogin", false);
                if (!isLogin) {
                    // user未登陆, 跳转到登陆界面
                    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                    // Bitmap is Parcelable, so it travels inside the intent; it is null when
                    // getDirCache never decoded an image.
                    intent.putExtra("userImage", bitmap);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before initView looks up its children, and
        // initStatus must fill the fields that initView writes into the text views.
        viewFooter = inflater.inflate(R.layout.fragment_me_user, container, false);
        activity = getActivity();
        initStatus();
        initView();
        isVisibleTeam();
        return viewFooter;
    }

    private void getDirCache() {
        // Reads the avatar only when the userimage flag is set; otherwise the icon keeps whatever
        // image it already shows.
        boolean userimage = PreferenceUtil.getBoolean2("userimage", false);
        if (userimage) {
            String filePath = Environment.getExternalStorageDirectory() + dir + CachePaths.userImageName;
            Logger.log(MeFragment.class,"本地图片路径: "+filePath);
            try {
                BitmapDrawable bitmapDrawable;
                // If the file cannot be opened, the exception is caught below and only printed, so
                // bitmap and the icon keep their earlier values.
                FileInputStream isDir = new FileInputStream(filePath);
                if (isDir != null) {
                    try {
                        // The stream is closed in the finally block whether or not decoding
                        // succeeds.
                        bitmap = BitmapFactory.decodeStream(isDir);
                    } finally {
                        isDir.close();
                    }
                    bitmapDrawable = new BitmapDrawable(null, bitmap);
                    user_icon.setImageDrawable(bitmapDrawable);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads the avatar on every resume, so a picture saved by another screen shows up when
        // the user returns here.
        getDirCache();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops queued background messages before the static image view is cleared, and releases
        // the static references so the destroyed view and activity are no longer held.
        handler.removeCallbacksAndMessages(null);
        fragment_me_iv = null;
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the status fields each time the tab is shown. The views are updated only once
        // onCreateView has set viewFooter, because this hint can arrive before the view exists.
        if (isVisibleToUser) {
            initStatus();//初始化贷款状态
            if (viewFooter != null) {// 首页刷新的用户类型和额度
                isVisibleTeam();
                loan_amount.setText(loanAmount);
                my_limit_content.setText(limit);
            }
        }
    }
}
