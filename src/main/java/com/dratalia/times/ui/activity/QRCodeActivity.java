/*
 * Shows a cached QR code image and lets the user share it through the ShareSDK one-key share
 * panel. initView sets the title and background, puts a share icon in the title bar's right-hand
 * slot, and loads the bitmap stored under CachePaths.encodeImageName into the image view.
 * top_right_onClick reads the saved image path from preferences into saveFile before it calls
 * showShare, so each share uses the path stored at that moment. appEncodrUrl is taken once from
 * AppConstants.registerUrl and used as the title, content and site link of every share.
 */
package com.dratalia.times.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dratalia.times.R;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.CachePaths;
import com.dratalia.times.ui.util.ImageCache;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.PreferenceUtil;

public class QRCodeActivity extends BaseActivity {
	private static final int FRAME_WIDTH = 2;
	private static final int IMAGE_HALF_WIDTH = 50;
	private static final int IMAGE_HEIGHT = 100;
	private static final int IMAGE_WIDTH = 100;
	private static int IMAGE_HALFWIDTH = 50;
	private Bitmap bitmap;
	private ImageView mIvShare;
	private ImageView mQRCodeImage;
	/**
	 * Local path of the QR image attached to a share; it stays null until top_right_onClick fills
	 * it from preferences.
	 */
	private String saveFile;
	private TextView mTvTitle;
	private TextView mtvHtml;
	private String appEncodrUrl = AppConstants.registerUrl;

	private void initView() {
		setTopTitle("二维码");
		setBackColor(getResources().getDrawable(R.drawable.index_rect_login_bg));

		// Created in code rather than taken from the layout, so it can be passed to setRightView
		// as the title bar's right-hand control.
		mIvShare = new ImageView(getApplication());
		mIvShare.setBackgroundResource(R.drawable.select_share);
		setRightView(mIvShare);

		mQRCodeImage = (ImageView) this.findViewById(R.id.qrcode_image);
		mTvTitle = (TextView) this.findViewById(R.id.title);
		mtvHtml = (TextView) this.findViewById(R.id.html);

		// 加载二维码图片
		Bitmap bitmap = ImageCache.loadBitmap(CachePaths.encodeImageName);
		mQRCodeImage.setImageBitmap(bitmap);
	}

	private void showShare() {
		// initSDK runs on every share, before the OnekeyShare panel is built and shown.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle("来自乐享贷的分享");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(appEncodrUrl);
		// text是分享文本
		oks.setText("乐享贷，属于你的时代");
		// imagePath是图片的本地路径
		oks.setImagePath(saveFile);
		// The same URL is used for the title link, the shared link and the site link.
		oks.setUrl(appEncodrUrl);
		// comment是我对这条分享的评论
		oks.setComment("乐享贷，属于你的时代");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(appEncodrUrl);
		Logger.log(QRCodeActivity.class, "---分享的appEncodrUrl---" + appEncodrUrl);
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_activity);

		initView();

		// 获取当前屏幕的大小
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();

		Point point = new Point();
		display.getSize(point);

		// 横竖屏判断，目前无处理
		if (point.x < point.y) {
		}

		Logger.log(QRCodeActivity.class, "---读取的appEncodrUrl---" + appEncodrUrl);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		// The path is read here rather than in onCreate, so a path saved after this screen opened
		// is still used. An unset key falls back to the empty default.
		saveFile = PreferenceUtil.getString2(CachePaths.qrPath, "");
		Logger.log(QRCodeActivity.class, "二维码图片路径：" + saveFile);
		Logger.log(QRCodeActivity.class, "---读取的appEncodrUrl---" + appEncodrUrl);

		showShare();
	}
}
