package com.dratalia.times.ui.view.drop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息的小红点，显示条数
 */
public class WaterDrop extends TextView {

	public WaterDrop(Context context, AttributeSet attrs) {
		super(context, attrs);
		ShapeDrawable drop = new ShapeDrawable(new OvalShape());
		drop.getPaint().setColor(Color.RED);
		setBackgroundDrawable(drop);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
	}
}
