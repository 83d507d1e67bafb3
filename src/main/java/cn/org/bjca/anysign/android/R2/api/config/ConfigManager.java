package cn.org.bjca.anysign.android.R2.api.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 签名接口的配置: 屏幕密度换算、圆形笔头和服务端加密证书.
 */
public final class ConfigManager {
	/**
	 * 服务端加密证书 (Base64 DER, RSA 2048, CN=Dratalia Times DataGram Server), 随应用发布;
	 * 数据包的会话密钥用它加密.
	 */
	private static final String SERVER_CERT =
			"MIIDODCCAiCgAwIBAgIJAM6NWmdG7Q+8MA0GCSqGSIb3DQEBCwUAMEkxCzAJBgNV"
			+ "BAYTAkNOMREwDwYDVQQKEwhEcmF0YWxpYTEnMCUGA1UEAxMeRHJhdGFsaWEgVGlt"
			+ "ZXMgRGF0YUdyYW0gU2VydmVyMCAXDTI2MTIxNzIxMzkyNFoYDzIxMjYxMTIzMjEz"
			+ "OTI0WjBJMQswCQYDVQQGEwJDTjERMA8GA1UEChMIRHJhdGFsaWExJzAlBgNVBAMT"
			+ "HkRyYXRhbGlhIFRpbWVzIERhdGFHcmFtIFNlcnZlcjCCASIwDQYJKoZIhvcNAQEB"
			+ "BQADggEPADCCAQoCggEBANxYg+smY3jYHJFmmMKyNT8ANZDg8Ef0WapTqSRX1GnQ"
			+ "pzsFFYGc+7X8LRvYMCa7AumaU6y/b+VMODuvaWESfiycYVubtDCk4ZZk4fY5+Bby"
			+ "aK1agpk4HFhzifDvEZHJ327K4QuCLMwQ1bfAM6xvXOsW92TlDXp1wAA9jVVAZR1p"
			+ "666vMwUx1K3z6pGkSPZ4mQtWN4sovtzpTqLahHLekAiVd/JQ7JYWetRhuzzqNSMS"
			+ "9BmOkhrF4uGTb+Gz3H005ZmYfK+ROvBk8/+7Hj5Xkl1NC35CHnILDKjTUz+vw5nK"
			+ "imMW34tiOiReeBAa26FaESZCWyEo81dhTZew2ue6IdcCAwEAAaMhMB8wHQYDVR0O"
			+ "BBYEFG5P/kzf6u5euFjMC+AMOQmg0Bu9MA0GCSqGSIb3DQEBCwUAA4IBAQC0nxAH"
			+ "EYVTimsZkEpHRPaz/HrrJHcUXVe0VerT/rBTaiowBmnkiToHRg5P+ogRA84LjuqH"
			+ "QW9mMAnvigeoYcatv0uBvb/HocuBcUS6Oi7pTSDltAphN3daR9LsfX2ceY7Rsi5C"
			+ "T6XI0DFuwPWW+A7kjuOX6LrjnL4oVtCh8K03plLc+6pNUCzDcukJn6g67rtCM4fz"
			+ "0zFSOtIEzBz7fxhpKXVSyiObkIZQ4alqkcBnYclEJu0BW/hEXVIUspg+p3yUkZB4"
			+ "hlGsRoYpeZrBd9l0v9V4TE7NlvDg/pusri+YOiKWXIhxom0YlIJQmEr3Ubq8SRnl"
			+ "QysqulonPWTrhjbj";
	private static final int PEN_CAP_SIZE = 32;

	private static ConfigManager instance;

	private final Context context;
	private final String serverCert;
	private Drawable penCap;

	private ConfigManager(Context context, String serverCert) {
		this.context = context;
		this.serverCert = serverCert;
	}

	/**
	 * @param serverCert 服务端加密证书 (Base64), 为 null 时使用随应用发布的证书
	 */
	public static synchronized ConfigManager getInstance(Context context, String serverCert) {
		if (context != null && (instance == null || instance.context != context.getApplicationContext()
				|| serverCert != null)) {
			instance = new ConfigManager(context.getApplicationContext(), serverCert);
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public int dipToPixel(float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}

	public String getServerCert() {
		return serverCert != null ? serverCert : SERVER_CERT;
	}

	/**
	 * 录音提示图 (346 x 346, 每次新建): 白底上的话筒, 话筒头透明, 录音音量条从中露出 (见 InformerView).
	 */
	public Bitmap getRecordInformer() {
		Bitmap bitmap = Bitmap.createBitmap(346, 346, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		RectF head = new RectF(113, 6, 233, 178);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRoundRect(head, 60, 60, paint);
		paint.setXfermode(null);
		paint.setColor(Color.DKGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		canvas.drawRoundRect(head, 60, 60, paint);
		canvas.drawArc(new RectF(83, 90, 263, 240), 0, 180, false, paint);
		canvas.drawLine(173, 240, 173, 300, paint);
		canvas.drawLine(113, 300, 233, 300, paint);
		return bitmap;
	}

	/** 圆形笔头图片 (AAROUND 笔型). */
	public Drawable getAARoundPenCap() {
		if (penCap == null) {
			Bitmap bitmap = Bitmap.createBitmap(PEN_CAP_SIZE, PEN_CAP_SIZE, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			new Canvas(bitmap).drawCircle(PEN_CAP_SIZE / 2f, PEN_CAP_SIZE / 2f, PEN_CAP_SIZE / 2f, paint);
			penCap = new BitmapDrawable(context.getResources(), bitmap);
		}
		return penCap;
	}
}
