package cn.org.bjca.anysign.android.R2.api.exceptions;

import android.content.Context;

import java.io.File;

/**
 * 存证文件 (录音、录像、照片) 的存放位置.
 */
public final class StoragePaths {
	private StoragePaths() {
	}

	/** 应用私有的存证目录, 以路径分隔符结尾. */
	public static String getRecordPath(Context context) {
		File dir = new File(context.getFilesDir(), "record");
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
