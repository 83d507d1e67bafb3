/*
 * Runs the loan application as seven fragment pages in a ViewPager, with a RadioGroup holding one
 * step button per page. onCreate calls initUuid, then initView, then init_off_on. The saved
 * "can_click_step" preference chooses the opening page and decides which step buttons are enabled.
 * Switching between buttons and pages goes through LoanRadioCheckListener and
 * LoanPageChangeListener, both built with this activity. A device UUID is stored under "uuid" only
 * once SMS and contacts permissions are available.
 */
package com.dratalia.times.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.megvii.demo.util.Util;
import com.megvii.livenesslib.util.ConUtil;
import com.dratalia.times.R;
import com.dratalia.times.adapter.FragmentListPagerAdapter;
import com.dratalia.times.loanfragment.ContactPersonInfoFragment;
import com.dratalia.times.loanfragment.GetBankCardFragment;
import com.dratalia.times.loanfragment.GetIDCardFragment;
import com.dratalia.times.loanfragment.LoanFragment;
import com.dratalia.times.loanfragment.LoanPersonFragment;
import com.dratalia.times.loanfragment.WorkInfoFragment;
import com.dratalia.times.loanfragment.WriteSignFragment;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信贷流程
 * 
 */

public class LoanActivity extends BaseFragmentActivity {

	// 切换页面
	RadioGroup radioGroup;
	private RadioButton id_card_rb;
	RadioButton bank_card_rb;
	RadioButton loan_person_info_rb;
	RadioButton work_info_rb;
	RadioButton contact_person_info_rb;
	RadioButton loan_info_rb;
	RadioButton write_sign_rb;
	ViewPager viewPager;
	private GetIDCardFragment getIDCardFragment;
	private String uuid;

	/**
	 * 如果是android M 以上的配置，那么走运行时权限流程，获取关于短信，联系人权限
	 */
	private void initUuid() {
		// On API 23 and above, the UUID is stored only when READ_SMS and READ_CONTACTS are both
		// granted. Otherwise it asks for both with request code 1, and onRequestPermissionsResult
		// handles the answer. Below M, permissions are granted at install, so the UUID is written
		// at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int check1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
			int check2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
			if (check1 == PackageManager.PERMISSION_GRANTED && check2 == PackageManager.PERMISSION_GRANTED) {
				uuid = Util.getUUIDString(this);
				PreferenceUtil.putData("uuid", uuid);
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS }, 1);
			}
		} else {
			uuid = Util.getUUIDString(this);
			PreferenceUtil.putData("uuid", uuid);
		}
	}

	private void initView() {
		// ------------最上面的状态栏--------
		setTopTitle(getResources().getString(R.string.get_id_card));

		/************************************** 以下属于和信贷流程相关的控件 ****************************************/
		// radioGroup (页面选择)
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup); // 切换页面
		id_card_rb = (RadioButton) findViewById(R.id.id_card_rb);
		bank_card_rb = (RadioButton) findViewById(R.id.bank_card_rb);
		loan_person_info_rb = (RadioButton) findViewById(R.id.loan_person_info_rb);
		work_info_rb = (RadioButton) findViewById(R.id.work_info_rb);
		contact_person_info_rb = (RadioButton) findViewById(R.id.contact_person_info_rb);
		loan_info_rb = (RadioButton) findViewById(R.id.loan_info_rb);
		write_sign_rb = (RadioButton) findViewById(R.id.write_sign_rb);

		// radioGroup添加监听方法
		radioGroup.setOnCheckedChangeListener(new LoanRadioCheckListener(this));

		// ViewPager 控件加载，并加载到的数据
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The order of the list fixes each page's index: 0 ID card, 1 bank card, 2 personal, 3
		// work, 4 contacts, 5 loan, 6 signing. init_off_on relies on these indexes through the
		// button it checks for each saved step.
		getIDCardFragment = new GetIDCardFragment(); // 身份证信息
		GetBankCardFragment getBankCardFragment = new GetBankCardFragment();// 银行信息
		LoanPersonFragment loanPersonFragment = new LoanPersonFragment();// 个人信息
		WorkInfoFragment workInfoFragment = new WorkInfoFragment();// 职业信息
		ContactPersonInfoFragment contactPersonInfoFragment = new ContactPersonInfoFragment();// 联系人信息
		LoanFragment loanFragment = new LoanFragment(); // 借款信息
		WriteSignFragment writeSignFragment = new WriteSignFragment();

		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(getIDCardFragment);
		fragmentList.add(getBankCardFragment);
		fragmentList.add(loanPersonFragment);
		fragmentList.add(workInfoFragment);
		fragmentList.add(contactPersonInfoFragment);
		fragmentList.add(loanFragment);
		fragmentList.add(writeSignFragment);

		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
		// The saved step is used directly as the page index; for example, 3 opens the work info
		// page.
		int can_click_step = PreferenceUtil.getInt2("can_click_step", 0);
		// 设置当前viewPager显示已保存的步骤页
		viewPager.setCurrentItem(can_click_step);
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);// 取消过度滑动

		// viewPager设置监听事件
		viewPager.setOnPageChangeListener(new LoanPageChangeListener(this));
	}

	/**
	 * Enables every step button up to the saved step and checks the button for that step. For
	 * example, step 4 enables bank card, personal, work and contacts, and checks contacts. Step 0
	 * and values outside 0 to 7 change nothing, so the buttons keep their layout state. Checking a
	 * button triggers LoanRadioCheckListener just as a tap would.
	 */
	private void init_off_on() {
		int can_click_step = PreferenceUtil.getInt2("can_click_step", 0);
		switch (can_click_step) {
		case 0:
			break;
		case 1:
			bank_card_rb.setEnabled(true);
			radioGroup.check(R.id.bank_card_rb);
			break;
		case 2:
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			radioGroup.check(R.id.loan_person_info_rb);
			break;
		case 3:
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			work_info_rb.setEnabled(true);
			radioGroup.check(R.id.work_info_rb);
			break;
		case 4:
			contact_person_info_rb.setEnabled(true);
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			work_info_rb.setEnabled(true);
			radioGroup.check(R.id.contact_person_info_rb);
			break;
		case 5:
			loan_info_rb.setEnabled(true);
			contact_person_info_rb.setEnabled(true);
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			work_info_rb.setEnabled(true);
			radioGroup.check(R.id.loan_info_rb);
			break;
		case 6:
			write_sign_rb.setEnabled(true);
			loan_info_rb.setEnabled(true);
			contact_person_info_rb.setEnabled(true);
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			work_info_rb.setEnabled(true);
			radioGroup.check(R.id.write_sign_rb);
			break;
		// Step 7 enables the same buttons as step 6 and also selects the signing page.
		case 7:
			write_sign_rb.setEnabled(true);
			loan_info_rb.setEnabled(true);
			contact_person_info_rb.setEnabled(true);
			bank_card_rb.setEnabled(true);
			loan_person_info_rb.setEnabled(true);
			work_info_rb.setEnabled(true);
			radioGroup.check(R.id.write_sign_rb);
			break;
		}
	}

	/**
	 * 在其他页面来切换到银行卡信息页面
	 */
	public void changeFragment() {
		// Other pages call this to move to the bank card page. Checking the button goes through
		// the radio listener set in initView.
		radioGroup.check(R.id.bank_card_rb);
	}

	/**
	 * 点击键盘以外的区域关闭键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Acts only on touch down. If the touch lands outside the focused edit field, the keyboard
		// is hidden using that view's window token.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (CommonUtils.isTouchOutsideEditText(view, ev)) {
				CommonUtils.hideKeyboard(view.getWindowToken(), this);
			}
		}
		// The event is always passed on, so hiding the keyboard does not swallow the touch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_main);
		// init_off_on must run after initView, because it uses the RadioGroup and buttons that
		// initView looks up.
		initUuid();
		initView();
		init_off_on();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Handles request code 1 from initUuid. Both results must be granted, in the order
			// they were asked: SMS first, then contacts.
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {// 同意授权
				uuid = ConUtil.getUUIDString(this);
				PreferenceUtil.putData("uuid", uuid);
			} else {// 拒绝授权
				// On denial, a dialog is shown whose two buttons use listeners built with this
				// activity.
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setMessage("不开启将无法正常工作！").setPositiveButton("确定", new LoanBackCancelListener(this))
						.setNegativeButton("取消", new LoanBackConfirmListener(this)).create();
				alertDialog.show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
