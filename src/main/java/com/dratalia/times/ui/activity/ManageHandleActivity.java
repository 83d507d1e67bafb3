/*
 * Shows two swipeable lists, launched handle messages and application progress, each filled from
 * its own encrypted POST request. onCreate reads the stored credentials, builds both list pages,
 * the pager and the tab bar, and then loadData sends the two requests. The handles and schedules
 * fields are the same list objects the adapters read from. Page swipes and onResume post the
 * current page index to the handler. setTitle relabels the column headers for page 0 or 1.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratalia.times.R;
import com.dratalia.times.adapter.HandleScheduleAdapter;
import com.dratalia.times.adapter.ViewPagerAdapter;
import com.dratalia.times.bean.info.HandleInfo;
import com.dratalia.times.bean.info.HandleScheduleInfo;
import com.dratalia.times.bean.info.LoanStatusInfo;
import com.dratalia.times.bean.info.PlanHandleInfo;
import com.dratalia.times.bean.request.LoanStatusRequestBean;
import com.dratalia.times.bean.response.HandleScheduleBean;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.TabSwitcher;
import com.dratalia.times.ui.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageHandleActivity extends Activity implements View.OnClickListener {

	private ImageView backImageView;
	private ImageView launchHandleImageView;
	/**
	 * Request code for the launch screen; onActivityResult reloads on result code 2 and never
	 * reads the request code.
	 */
	private static int REQUEST_LAUNCH_HANDLE = 2;
	ListView planListView;
	ListView scheduleListView;
	private String token;
	private String cardId;
	String userNo;
	private TextView dateView;
	private TextView nameView;
	private TextView stateView;
	private TextView titleView;
	LinearLayout planNoMsgLayout;
	LinearLayout noMsgLayout;
	HandleAdapter handleAdapter;
	HandleScheduleAdapter scheduleAdapter;
	/**
	 * Formats each request's TRANSDATE as year/month/day and 24-hour time down to seconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Page whose headers onResume refreshes; the shown code only sets it to 0.
	 */
	int tabIndex = 0;
	RelativeLayout loadingLayout;
	private ImageView loadingImageView;
	private TabSwitcher tabController;
	/**
	 * Tab titles in the same order as the pager pages: plan messages first, progress second.
	 */
	String[] tabTitles ={ "经办发起消息","经办申请进度" };
	private List<View> pageViews=null;
	private View planView;
	private View scheduleView = null;
	/**
	 * Passed by reference to handleAdapter, so getCount and getView read its current contents on
	 * each call.
	 */
	ArrayList<HandleInfo> handles = new ArrayList<HandleInfo>();
	ArrayList<HandleScheduleInfo> schedules = new ArrayList<HandleScheduleInfo>();
	ViewPager viewPager;
	/**
	 * Built with this activity; it receives message codes 0 or 1 that carry the selected page
	 * index.
	 */
	Handler handler = new ManageHandleHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_handle_activity);
		// Credentials must be read before loadData builds the request payloads, and initViews must
		// run before it so that both adapters exist.
		loadUserInfo();
		initViews();
		bindListeners();
		loadData();
	}

	private void loadUserInfo() {

		// A missing preference yields an empty string, so the requests are still sent with an
		// empty token or user number.
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		cardId = PreferenceUtil.getString2("cardid", "");
	}

	private void initViews() {

		backImageView = (ImageView) findViewById(R.id.qr_layout_back_iv);
		dateView = (TextView) findViewById(R.id.handle_time_tv);
		nameView = (TextView) findViewById(R.id.handle_name_tv);
		stateView = (TextView) findViewById(R.id.handle_state_tv);
		launchHandleImageView = (ImageView) findViewById(R.id.launch_handle_iv);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getText(R.string.manage_handle));

		loadingLayout = (RelativeLayout) findViewById(R.id.app_loading_layout);
		loadingImageView = (ImageView) findViewById(R.id.app_loading_iv);

		viewPager=(ViewPager) findViewById(R.id.manage_handle_vp);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		// The same list layout is inflated twice, so each page has its own list, and lookups use
		// each inflated root rather than findViewById on the activity.
		planView =  inflater.inflate(R.layout.manage_handle_list, null);
		scheduleView = inflater.inflate(R.layout.manage_handle_list, null);
		planListView = (ListView) planView
				.findViewById(R.id.manage_handle_center);
		scheduleListView = (ListView) scheduleView
				.findViewById(R.id.manage_handle_center);
		// The two pages use different no-message ids taken from the same layout.
		planNoMsgLayout = (LinearLayout) planView
				.findViewById(R.id.manage_handle_plan_no_msg_bg);
		noMsgLayout = (LinearLayout) scheduleView
				.findViewById(R.id.manage_handle_no_msg_bg);
		handleAdapter = new HandleAdapter(getApplicationContext(), handles, 0);
		scheduleAdapter = new HandleScheduleAdapter(this, schedules,
				R.layout.person_msg_center_list_item);
		planListView.setAdapter(handleAdapter);
		scheduleListView.setAdapter(scheduleAdapter);
		planListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		scheduleListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pageViews.add(planView);
		pageViews.add(scheduleView);
		// Page order fixes the index mapping: 0 is the plan list and 1 is the schedule list,
		// matching setTitle and the handler codes.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
	
		// Two tabs; tab events go to a ManageTabListener built with this activity.
		tabController = new TabSwitcher(this, tabTitles, null,
				2, new ManageTabListener(this));
		// The cast needs the loading image's background to be an AnimationDrawable; it starts the
		// frame animation of the loading indicator.
		AnimationDrawable frameAnimation = (AnimationDrawable) loadingImageView
				.getBackground();
		frameAnimation.start();
		tabController.moveCursor(tabIndex, 0);
	}

	private void bindListeners() {
		backImageView.setOnClickListener(this);
		launchHandleImageView.setOnClickListener(this);
	}

	/**
	 * Caches a row's text views and the state view's original colors, so a reused row can drop a
	 * blue tint it was given earlier.
	 */
	private class ViewHolder {
		public TextView dateView;
		public TextView nameView;
		public TextView stateView;
		public ColorStateList defaultStateColor;

	}

	/**
	 * With no network it only shows a toast and leaves both lists as they were. Otherwise it sends
	 * two requests one after the other without waiting. Each payload is serialized with Gson,
	 * encrypted with DesCipher and posted as the form field "message", with a 5 s connect timeout
	 * and 20 s read and write timeouts.
	 */
	private void loadData() {
		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),
					this);
		} else {
			// Only the first request's callback gets this dialog.
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载中...");
			dialog.show();
			LoanStatusRequestBean loanStatusRequestBean = new LoanStatusRequestBean();
			loanStatusRequestBean.setCHNNO("ANDROID");
			loanStatusRequestBean.setTRANSCODE("XA043");
			loanStatusRequestBean.setTRANSDATE(dateFormat.format(new Date())
					+ "");
			LoanStatusInfo handleInfo = new LoanStatusInfo();
			handleInfo.setTOKEN(token);
			handleInfo.setUSERNO(userNo);
			loanStatusRequestBean.setARRAYDATA(handleInfo);
			String gsonStr = new Gson().toJson(loanStatusRequestBean);
			// The request carries the login token, so its content is not logged
			Logger.log(ManageRecommendActivity.class, "--------------gson请求参数------------");
			String str = DesCipher.encrypt(gsonStr);
			Logger.log(ManageRecommendActivity.class, "--------++-------gson请求参数------------");
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "web-APP/agency/queryEmployee.do")
					.addParams("message", str)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20000)
					.writeTimeOut(20000)
					.execute(new ManageHandleCallback(this, dialog));

			// Unlike the first payload, this one also carries the card id and query type "1", and
			// it puts the user number in CUSTNAME.
			HandleScheduleBean handleCalBean = new HandleScheduleBean();
			handleCalBean.setCHNNO("ANDROID");
			handleCalBean.setTRANSCODE("XA023");
			handleCalBean.setTRANSDATE(dateFormat.format(new Date()) + "");
			PlanHandleInfo planHandleInfo = new PlanHandleInfo();
			planHandleInfo.setTOKEN(token);
			planHandleInfo.setUSERNO(userNo);
			planHandleInfo.setCUSTNAME(userNo);
			planHandleInfo.setCERTID(cardId);
			planHandleInfo.setQUERYTYPE("1");
			handleCalBean.setARRAYDATA(planHandleInfo);
			String gsonStrUpdate = new Gson().toJson(handleCalBean);
			Logger.log(ManageRecommendActivity.class, "--------------gson请求参数------------");
			String strupdate = DesCipher.encrypt(gsonStrUpdate);
			Logger.log(ManageRecommendActivity.class, "--------++-------gson请求参数------------");
			OkHttpUtils
					.post()
					.url(AppConstants.serverUrl + "web-APP/query/loanStatusQuery.do")
					.addParams("message", strupdate)
					.build()
					.connTimeOut(5000)
					.readTimeOut(20000)
					.writeTimeOut(20000)
					.execute(new ManageScheduleCallback(this));
		}
	}

	private void launchHandle() {
		Intent intent = new Intent();
		intent.setClass(this, LaunchHandleActivity.class);
		startActivityForResult(intent, REQUEST_LAUNCH_HANDLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch depends only on the result code, so any activity started for a result from
		// here that returns 2 triggers a full reload.
		switch (resultCode) {
		case 2:
			loadData();
			break;
		default:
			break;
		}
	}

	/**
	 * Rows for the plan page; listType is stored when the adapter is built.
	 */
	class HandleAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<HandleInfo> handles;
		private int listType;

		private HandleAdapter(Context context, List<HandleInfo> handles,
				int listType) {
			inflater = LayoutInflater.from(context);
			this.handles = handles;
			this.listType = listType;
		}

		@Override
		public int getCount() {
			return handles.size();
		}

		@Override
		public Object getItem(int position) {
			return handles.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is its position, because the items carry no other key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			HandleInfo handleinfo = handles.get(position);
			String name = handleinfo.getUSERNAME();
			String state = handleinfo.getSTATUS();

			// A row view is reused only when it was built for the same position
			if (convertView != null && convertView.getId() == position) {
				viewHolder = (ViewHolder) convertView.getTag();
				// Rows whose status is 未提交 are shown in blue.
				if (state.equals("未提交")) {
					viewHolder.stateView.setText(state);
					viewHolder.stateView.setTextColor(getResources().getColor(
							R.color.blue_font_color));
					Logger.log(ManageHandleActivity.class, "未提交状态字体颜色修改! 003");
				} else {
					// After a reload the same position can hold a different status, so the default
					// color is put back.
					viewHolder.stateView.setTextColor(viewHolder.defaultStateColor);
				}
			} else {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.person_msg_center_list_item, null);
				viewHolder.dateView = (TextView) convertView
						.findViewById(R.id.manage_handle_date_tv);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.manage_handle_name_tv);
				viewHolder.stateView = (TextView) convertView
						.findViewById(R.id.manage_handle_state_tv);
				// Captured before any tint so that the original color can be restored later.
				viewHolder.defaultStateColor = viewHolder.stateView.getTextColors();
				if (state.equals("未提交")) {
					viewHolder.stateView.setText(state);
					viewHolder.stateView.setTextColor(getResources().getColor(
							R.color.blue_font_color));
					Logger.log(ManageHandleActivity.class, "未提交状态字体颜色修改! 002");
				}
				// Tags the row with the position it was built for. For example, a row built for
				// position 3 gets id 3; if it comes back as convertView for position 7, the ids
				// differ and a new row is inflated.
				convertView.setId(position);
				convertView.setTag(viewHolder);

			}
			// Runs on both paths, so a reused row always shows the current name and state.
			viewHolder.nameView.setText(name);
			viewHolder.stateView.setText(state);
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
		case R.id.launch_handle_iv:
			launchHandle();
			break;
		default:
			break;
		}

	}

	/**
	 * Overrides Activity.setTitle(int), so the argument is a page index and not a string resource.
	 * Page 0 gets the manage_handle header labels, page 1 gets the handle_plan labels, and any
	 * other value changes nothing.
	 */
	@Override
	public void setTitle(int tabid) {

		switch (tabid) {
		case 0:
			Logger.log(ManageHandleActivity.class, "更新界面000!");
			dateView.setText(getResources().getText(R.string.manage_handle_date));
			nameView.setText(getResources().getText(R.string.manage_handle_name));
			stateView.setText(getResources().getText(R.string.manage_handle_state));
			break;
		case 1:
			Logger.log(ManageHandleActivity.class, "更新界面111!");
			dateView.setText(getResources().getText(R.string.handle_plan_date));
			nameView.setText(getResources().getText(R.string.handle_plan_name));
			stateView.setText(getResources().getText(R.string.handle_plan_state));
			break;

		default:
			break;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			Logger.log(ManageHandleActivity.class, "---------viewpager----"
					+ position);
			// Selects the matching tab first, then posts the page index to the handler.
			tabController.selectTab(position);
			handler.sendEmptyMessage(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log(ManageHandleActivity.class, "--------tabchoose_id-------"
				+ tabIndex);
		// Only indexes 0 and 1 are forwarded; any other value sends nothing.
		switch (tabIndex) {

		case 0:
			handler.sendEmptyMessage(0);
			break;
		case 1:
			handler.sendEmptyMessage(1);
			break;

		default:
			break;
		}
	}

}
