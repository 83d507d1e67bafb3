/*
 * Reads and writes image files in a cache folder on external storage. toBytes compresses a bitmap
 * to JPEG bytes, and saveBytes or saveBitmapToCache write them, returning the written path or an
 * empty string on failure. loadBitmap reads a file back by name from the default folder.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存
 */
public class ImageCache {

	/**
	 * 读取缓存图片
	 */
	public static Bitmap loadBitmap(String iconName) {
		// Stays null when the file is missing, unreadable or not decodable; the exception is only
		// printed.
		Bitmap bmp = null;
		String iconPath = Environment.getExternalStorageDirectory()
				+ "/exampleapp/cache/" + iconName;

		try {
			FileInputStream fis = new FileInputStream(iconPath);
			if (fis != null) {
				try {
					bmp = BitmapFactory.decodeStream(fis);
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmp;
	}
	
	public static String saveBitmap(Context context, String iconName,Bitmap bmp) {
		// An empty folder makes saveBytes fall back to the default cache folder.
		return saveBitmap(context, "", iconName, bmp);
	}
	/**
	 * 保存图片到缓存
	 */
	public static String saveBitmap(Context context, String filePath,
			String iconName, Bitmap bmp) {
		byte[] bytes = toBytes(bmp);
		String path = saveBytes(context, filePath, iconName, bytes);
		return path;
	}
	
	/**
	 * 保存byte的数组为一个文件
	 */
	public static String saveBytes(Context context, String filePath,
			String iconName, byte[] bytes) {
		String path = "";
		FileOutputStream fos = null;
		try {
			// A null or blank folder means the default cache folder, the same one loadBitmap
			// reads.
			if (filePath == null || filePath.trim().length() == 0) {
				filePath = Environment.getExternalStorageDirectory()
						+ "/exampleapp/cache/";
			}
			File appDir = new File(filePath);
			if (!appDir.exists())
				appDir.mkdirs();

			File f = new File(filePath, iconName + "");
			// An old file of that name is deleted and recreated, so the write starts from an empty
			// file.
			if (f.exists()) {
				Logger.log(ImageCache.class, "删除文件:" + f);
				f.delete();
			}

			File file = new File(filePath, iconName + "");
			if (!file.exists()) {
				file.createNewFile();
				Logger.log(ImageCache.class, "创建新文件:" + file + "");
			}
			fos = new FileOutputStream(file);

			fos.write(bytes);
			fos.flush();
			path = file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return path;
	}

	public static byte[] toBytes(Bitmap bmp) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Quality 100 is the least lossy JPEG setting, but any transparency in the bitmap is lost.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
		byte[] bytes = os.toByteArray();
		return bytes;
	}

	public static String saveBitmapToCache(Context context, String fileName,
			Bitmap bmp) {
		String filePath = "";
		String path = "";
		byte[] bytes = toBytes(bmp);
		FileOutputStream fos = null;
		try {
			// filePath is always empty here, so this always writes to the default cache folder;
			// FileOutputStream truncates an existing file.
			if (filePath == null || filePath.trim().length() == 0) {
				filePath = Environment.getExternalStorageDirectory()
						+ "/exampleapp/cache/";
			}
			File appDir = new File(filePath);
			if (!appDir.exists())
				appDir.mkdirs();
			path = new File(filePath, fileName + "").getPath();
			File file = new File(filePath, fileName + "");
			fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			path = "";
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// A failed close also reports failure by returning an empty path.
					path = "";
				}
			}
		}
		return path;
	}
}
