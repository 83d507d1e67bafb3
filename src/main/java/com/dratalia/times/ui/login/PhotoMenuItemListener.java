package com.dratalia.times.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dratalia.times.R;

import java.io.File;

/**
 * 头像弹窗的按钮：拍照、从相册选择、取消
 */
class PhotoMenuItemListener implements View.OnClickListener {

	final PersonCenterActivity activity;

	PhotoMenuItemListener(PersonCenterActivity personCenterActivity) {
		this.activity = personCenterActivity;
	}

	@Override
	public void onClick(View v) {
		activity.menuWindow.dismiss();
		switch (v.getId()) {
			case R.id.takePhotoBtn:
				// 拍照的原图存到 userAvatarImage.jpg，onActivityResult 从那里取来裁剪
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(), PersonCenterActivity.IMAGE_FILE_NAME)));
				activity.startActivityForResult(takeIntent, PersonCenterActivity.REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:
				Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(pickIntent, PersonCenterActivity.REQUESTCODE_PICK);
				break;
			default:
				break;
		}
	}
}
