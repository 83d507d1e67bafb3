package cn.org.bjca.anysign.android.R2.api.location;

import android.location.Location;

/**
 * 一次定位请求的结果.
 */
public interface LocationCallback {

	/** 超时仍未取得位置. */
	void onTimeout();

	void onProviderDisabled(String provider);

	/** 取得 (更好的) 位置. */
	void onLocationChanged(Location location);
}
