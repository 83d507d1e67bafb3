/*
 * Bottom popup offering three buttons: take photo, pick photo and cancel. The caller's single
 * click listener is attached to all three, so it must tell them apart by view id. The popup does
 * not dismiss itself on these clicks. Only PhotoPickTouchListener closes it, on a release above
 * pop_layout.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dratalia.times.R;

/**
 * 图片选择
 * 
 * @ClassName: PhotoPickPopup
 * 
 */
public class PhotoPickPopup extends PopupWindow {

	View contentView;
	private Button takePhotoButton, pickPhotoButton, cancelButton;

	@SuppressLint("InflateParams") public PhotoPickPopup(Context context, View.OnClickListener itemsOnClick) {
		super(context);

		// Inflated with no parent, so the width and height below come from the popup settings
		// rather than the layout root.
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_dialog, null);

		takePhotoButton = (Button) contentView.findViewById(R.id.takePhotoBtn);
		pickPhotoButton = (Button) contentView.findViewById(R.id.pickPhotoBtn);
		cancelButton = (Button) contentView.findViewById(R.id.cancelBtn);

		// One listener serves all three buttons; it receives the clicked Button and branches on
		// its id.
		cancelButton.setOnClickListener(itemsOnClick);
		pickPhotoButton.setOnClickListener(itemsOnClick);
		takePhotoButton.setOnClickListener(itemsOnClick);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		// Touches reaching contentView are routed to the listener that closes the popup on a
		// release above the panel.
		contentView.setOnTouchListener(new PhotoPickTouchListener(PhotoPickPopup.this));
	}

}
