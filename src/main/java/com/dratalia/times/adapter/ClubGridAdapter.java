package com.dratalia.times.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dratalia.times.R;

/**
 * 俱乐部宫格，长按后每格显示删除标记
 */
public class ClubGridAdapter extends BaseAdapter {
	private static final int[] CLUBS = {R.drawable.yunnan_spring_outing, R.drawable.golf_club, R.drawable.road_go};
	private Context context;
	private boolean isShowDelete;

	public ClubGridAdapter(Context context) {
		this.context = context;
	}

	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return CLUBS.length;
	}

	@Override
	public Object getItem(int position) {
		return CLUBS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.club_grid_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.club_grid_iv)).setImageResource(CLUBS[position]);
		convertView.findViewById(R.id.club_grid_delete).setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
