package com.dratalia.times.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalia.times.R;

import java.util.List;

/**
 * 俱乐部横向列表：图片和名称按位置成对
 */
public class ClubRecyclerAdapter extends RecyclerView.Adapter<ClubRecyclerAdapter.ClubHolder> {
	private Context context;
	private List<Integer> images;
	private List<String> texts;
	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public ClubRecyclerAdapter(Context context, List<Integer> images, List<String> texts) {
		this.context = context;
		this.images = images;
		this.texts = texts;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ClubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ClubHolder(LayoutInflater.from(context).inflate(R.layout.club_recycler_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final ClubHolder holder, int position) {
		holder.image.setImageResource(images.get(position));
		holder.text.setText(texts.get(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	static class ClubHolder extends RecyclerView.ViewHolder {
		final ImageView image;
		final TextView text;

		ClubHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.club_item_iv);
			text = (TextView) itemView.findViewById(R.id.club_item_tv);
		}
	}
}
