package com.dratalia.times.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratalia.times.bean.ClubInfo;

import java.util.List;

/**
 * 俱乐部广告条：每条广告一张图片
 */
public class ClubBannerAdapter extends PagerAdapter {
	private Context context;
	private List<ClubInfo> adList;
	private List<ImageView> imageViews;

	public ClubBannerAdapter(Context context, List<ClubInfo> adList, List<ImageView> imageViews) {
		this.context = context;
		this.adList = adList;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return adList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
