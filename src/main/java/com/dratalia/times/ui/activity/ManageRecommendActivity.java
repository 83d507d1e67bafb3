/*
 * Shows the user's recommendation details on one screen: a header with avatar, alias and referral
 * code, and a two-page pager below it. The first page lists the user's own recommender, and the
 * second lists ManageRecommendInfo rows from manageInfos. onCreate runs initState, initView,
 * initListeners and loadData in that order: the header needs the stored preference values, and
 * loadData fills an adapter that initView creates. loadData takes the first list's entry straight
 * from a JSON string kept in preferences, then posts an encrypted XA041 request whose reply goes
 * to ManageRecommendCallback. Page swipes keep the tab strip in step and send the page index to
 * ManageRecommendHandler.
 */
package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.AppConstants;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.dratalia.times.adapter.RecommendPersonAdapter;
import com.dratalia.times.adapter.ViewPagerAdapter;
import com.dratalia.times.bean.info.LoanStatusInfo;
import com.dratalia.times.bean.info.ManageRecommendInfo;
import com.dratalia.times.bean.request.LoanStatusRequestBean;
import com.dratalia.times.bean.model.StringRecord;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.util.TabSwitcher;
import com.dratalia.times.ui.util.ToastUtil;
import com.dratalia.times.ui.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageRecommendActivity extends Activity implements View.OnClickListener{
 
	
	private TextView titleTv;
	private ImageView backIv;
	private CircleImageView avatarIv;
	private TextView nameTv,codeTv;
	private String token;

	private String userAlias;
	String userNo;
	
	
	LinearLayout noMsgLayout;
	LinearLayout noMsgLayout2;
	private View firstPageView;

	
	ListView listView1;
	ListView listView2;//用于动态显示我推荐的人的名字以及提交时间
	
	RecommendPersonAdapter personAdapter; //我的推荐人的适配器
	ManageRecommendAdapter manageAdapter; //管理推荐人的适配器
	
	
	RelativeLayout loadingLayout;
	private ImageView loadingIv;
	
	private TabSwitcher tabIndicator;
	ViewPager viewPager;
	
	
	int tabIndex = 0;
	/**
	 * Order matters: index 0 labels the first page and index 1 the second, matching the order
	 * pages are added in initView and the tab count of 2 passed to TabSwitcher.
	 */
	String[] tabTitles = new String[] { "我的推荐人","我推荐的人" };
	
	private List<View> pages = null;
	private View secondPageView = null;
	/**
	 * Backs listView2 directly: the adapter keeps this same list object, so adding rows here and
	 * calling manageAdapter.notifyDataSetChanged() refreshes the second page.
	 */
	ArrayList<ManageRecommendInfo> manageInfos = new ArrayList<>();
	/**
	 * Backs listView1; each loadData call adds at most one record, parsed from the stored
	 * recommend_info preference.
	 */
	ArrayList<StringRecord> recommendPersons = new ArrayList<>();
	private String refereesNo;
	/**
	 * Defaults to a placeholder text when the preference is absent; loadData compares against that
	 * same literal to tell "no recommender" from real JSON, so the two literals must stay
	 * identical.
	 */
	private String recommendInfo;
	/**
	 * Formats the request's TRANSDATE as a slash-separated date plus 24-hour time with seconds, in
	 * the device's default time zone.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Receives message 0 when the view is built and the selected page index after each swipe.
	 */
	Handler handler = new ManageRecommendHandler(this);
   
	private void initView() {
		
		handler.sendEmptyMessage(0);
		titleTv = (TextView) findViewById(R.id.title);
		titleTv.setText(getResources().getText(R.string.manage_recommend));
		
		backIv  = (ImageView) findViewById(R.id.qr_layout_back_iv);
		
		avatarIv = (CircleImageView) findViewById(R.id.recommend_icon_iv);
		nameTv  = (TextView) findViewById(R.id.recommend_name_tv);
		codeTv = (TextView) findViewById(R.id.recommend_code_tv);
		
		loadingLayout = (RelativeLayout) findViewById(R.id.app_loading_layout);
		loadingIv = (ImageView) findViewById(R.id.app_loading_iv);
		viewPager = (ViewPager) findViewById(R.id.manage_recommend_vp);
		
		pages = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

	    // Both pages inflate the same layout; each page then looks up its own list and empty-state
	    // views by id.
	    firstPageView = inflater.inflate(R.layout.manage_recommend_list, null);
	    secondPageView = inflater.inflate(R.layout.manage_recommend_list, null);
	    
	    
		listView1 = (ListView)firstPageView.findViewById(R.id.manage_recommend_center);
		listView2 = (ListView)secondPageView.findViewById(R.id.manage_recommend_center_two);
		
		// Wraps recommendPersons itself, so rows added to that list show after
		// notifyDataSetChanged.
		personAdapter = new RecommendPersonAdapter(ManageRecommendActivity.this, recommendPersons, R.layout.manage_recommend_list_item);
		listView1.setAdapter(personAdapter);
		
		noMsgLayout = (LinearLayout)firstPageView.findViewById(R.id.my_manage_recommend_no_msg_bg);
		noMsgLayout2 = (LinearLayout)secondPageView.findViewById(R.id.manage_recommend_no_msg_bg);
		
		manageAdapter = new ManageRecommendAdapter(getApplicationContext(), manageInfos, 0);
		listView2.setAdapter(manageAdapter);
		
		listView1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
	    pages.add(firstPageView);
		pages.add(secondPageView);
		
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		// The 2 matches tabTitles.length; taps on the tab strip come back through
		// TabSelectListener.
		tabIndicator = new TabSwitcher(this, tabTitles, null, 2,
				new TabSelectListener(this));
		
		// The loading image's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable awesomeAnimation = (AnimationDrawable) loadingIv.getBackground();
		awesomeAnimation.start();
		
		// Puts the cursor on tabIndex, which starts at 0 like the pager's current item.
		tabIndicator.moveCursor(tabIndex, 0L);
		// Relies on initState having run first; with no stored code the label shows with nothing
		// after it.
		codeTv.setText("推荐码："+refereesNo);
		nameTv.setText(""+userAlias);
		// The cached avatar is read only when the userimage flag is set; otherwise the
		// CircleImageView keeps what its layout gives it.
		if (PreferenceUtil.getBoolean2("userimage", false)) {
			Bitmap bitmap = ImageCache.loadBitmap(CachePaths.userImageName);
			avatarIv.setImageBitmap(bitmap);
		}
		
	}

	private void initListeners() {
		backIv.setOnClickListener(this);
	}

	private void initState() {
		// Only recommend_info has a non-empty fallback; the other values default to empty strings.
		token = PreferenceUtil.getString2("token", "");
		userNo = PreferenceUtil.getString2("userno", "");
		recommendInfo = PreferenceUtil.getString2("recommend_info", "暂无推荐人信息");
		refereesNo = PreferenceUtil.getString2("refereesno", "");
		userAlias = PreferenceUtil.getString2("useralias", "");
		Logger.log(ManageRecommendActivity.class, "  推荐码="+refereesNo);
	}
	
	private void loadData() {
		// With no network only a toast appears: neither the stored recommender nor the server
		// request is loaded.
		if (!CommonUtils.isNetworkAvailable(ManageRecommendActivity.this)) {
			ToastUtil.showToast(getResources().getString(R.string.no_network),ManageRecommendActivity.this);
		} else {
			
			// Skips both the empty value and the placeholder default; anything else is parsed by
			// Gson as a StringRecord JSON object and appended to the first list.
			if(!recommendInfo.equals("")){
				if(!recommendInfo.equals("暂无推荐人信息")){
					Gson gson = new Gson();
					StringRecord record = gson.fromJson(recommendInfo, StringRecord.class);
					recommendPersons.add(record);
					personAdapter.notifyDataSetChanged();
				}
			}
			
			// Shown before the request goes out and passed to ManageRecommendCallback together
			// with this activity.
			ProgressDialog recommendDialog = new ProgressDialog(this);
			recommendDialog.setMessage("正在加载中...");
			recommendDialog.show();
			LoanStatusRequestBean recommendInfoRequestBean = new LoanStatusRequestBean();
			recommendInfoRequestBean.setCHNNO("ANDROID");
			// Request envelope: channel, transaction code XA041 and send time, with the token and
			// user number nested in ARRAYDATA.
			recommendInfoRequestBean.setTRANSCODE("XA041");
			recommendInfoRequestBean.setTRANSDATE("" + dateFormat.format(new Date()));
			LoanStatusInfo loanirecommendInfo = new LoanStatusInfo();
			loanirecommendInfo.setTOKEN(token);
			loanirecommendInfo.setUSERNO(userNo);
			recommendInfoRequestBean.setARRAYDATA(loanirecommendInfo);
			
			Gson gson = new Gson();
			String message = gson.toJson(recommendInfoRequestBean);
			
			Logger.log(ManageRecommendActivity.class, "--------------gson请求参数------------");
			// The whole JSON envelope is encrypted by DesCipher.encrypt and sent as the single
			// form parameter named message.
			String desString = DesCipher.encrypt(message);
			
			Logger.log(ManageRecommendActivity.class, "--------++-------gson请求参数------------" + desString);

			// Connect timeout is 5 s, read and write 20 s each.
			OkHttpUtils//
					.post()//
					.url(AppConstants.serverUrl + "web-app/appUser/findByRefereesPhone.do")//
					.addParams("message", desString)//
					.build()//
					.connTimeOut(5000)//
					.readTimeOut(20000)//
					.writeTimeOut(20000)//
					.execute(new ManageRecommendCallback(ManageRecommendActivity.this,recommendDialog));

		}

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv://返回键监听
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Rows show each ManageRecommendInfo's user number, user name and creation time exactly as its
	 * getters return them, with no formatting.
	 */
	class ManageRecommendAdapter extends BaseAdapter { //管理推荐人的适配器
		private LayoutInflater inflater;
		private List<ManageRecommendInfo> infos;
		private int type;

		private ManageRecommendAdapter(Context context, List<ManageRecommendInfo> infos, int type) {
			this.inflater = LayoutInflater.from(context);
			this.infos = infos;
			this.type = type;
		}

		@Override
		public int getCount() {
			return this.infos.size();
		}

		@Override
		public Object getItem(int position) {
			return this.infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ManageRecommendInfo listViewInfo = this.infos.get(position);

			String createTime = listViewInfo.getCREATETIME();
			String username = listViewInfo.getUSERNAME();
			String userno = listViewInfo.getUSERNO();

			// A recycled row is reused only if its view id still equals this position. For
			// example, a row built for position 3 and offered for position 5 has id 3, so a fresh
			// row is inflated. Each new row takes its position as its id.
			if (convertView == null || convertView.getId() != position) {
				holder = new ViewHolder();
				convertView = this.inflater.inflate(R.layout.manage_recommend_list_item, null);
				holder.numberTv = ((TextView) convertView.findViewById(R.id.manage_recommend_number_tv));
				holder.nameTv = ((TextView) convertView.findViewById(R.id.manage_recommend_name_tv));
				holder.createTimeTv = ((TextView) convertView.findViewById(R.id.manage_recommend_time_tv));

				convertView.setId(position);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.createTimeTv.setText(createTime);
			holder.numberTv.setText(userno);
			holder.nameTv.setText(username);
			    
			return convertView;
		}
	}
	
	/**
	 * Caches a row's three TextViews in the row's tag so a reused row skips the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		public TextView createTimeTv;
		public TextView nameTv;
		public TextView numberTv;
	}
	
	
	@Override   
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initState must precede initView, which writes refereesNo and userAlias into the header.
        // initView must precede loadData, which notifies personAdapter.
        setContentView(R.layout.manage_recommend_activity);
        
        // 首先获取数据
		initState();
		
		// 初始化控件
		initView();
		
		// 初始化事件监听
		initListeners();
		
		//加载数据
		loadData();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Only logs the current tab index; no data is reloaded on resume.
		Logger.log(ManageRecommendActivity.class, "--------tabchoose_id-------"+tabIndex);
	}
    /**
     * Keeps the tab strip in step with swipes; only onPageSelected does any work.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {// ViewPager切换监听方法

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			Logger.log(ManageRecommendActivity.class, "---------viewpager----"+position);//滑块移动
			// Moves the tab strip to the swiped-to page, then passes the same index to the
			// handler.
			tabIndicator.selectTab(position);
			handler.sendEmptyMessage(position);
		}
	}
}
