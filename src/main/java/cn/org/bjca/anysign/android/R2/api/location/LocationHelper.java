package cn.org.bjca.anysign.android.R2.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

/**
 * 定位: GPS 和网络定位, 以及基站定位 (CellLocationResolver); 在给定时间内取得位置, 否则回调超时.
 */
public final class LocationHelper {
	private static final long TWO_MINUTES = 2 * 60 * 1000;

	Location lastLocation;
	LocationUpdateListener listener;
	boolean found;
	boolean desire;

	private final Context context;
	private final LocationManager manager;

	public LocationHelper(Context context) {
		this.context = context.getApplicationContext();
		this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** 请求一次位置, timeout 毫秒内取不到时回调 onTimeout. */
	public void requestLocation(LocationCallback callback, int timeout) {
		this.desire = true;
		new LocationTimeoutTask(this, callback, timeout).execute();
	}

	void startGpsUpdates(LocationCallback callback) {
		this.listener = new LocationUpdateListener(this, callback);
		request(LocationManager.GPS_PROVIDER);
	}

	/** 同时用网络定位和基站定位. */
	void start() {
		if (this.desire) {
			request(LocationManager.NETWORK_PROVIDER);
			new Thread(new CellLocationResolver(this, this.context)).start();
		}
	}

	private void request(String provider) {
		try {
			this.manager.requestLocationUpdates(provider, 0, 0, this.listener, Looper.getMainLooper());
		} catch (RuntimeException e) {
			ErrorLogger.log(e, "location provider " + provider);
			this.listener.onProviderDisabled(provider);
		}
	}

	void stop() {
		this.manager.removeUpdates(this.listener);
	}

	/** 没有旧位置, 或新位置晚了两分钟以上, 或不比旧位置更不准确时, 新位置更好. */
	boolean isBetterLocation(Location location, Location current) {
		if (current == null) {
			return true;
		}
		long newer = location.getTime() - current.getTime();
		return newer > TWO_MINUTES || newer >= -TWO_MINUTES && location.getAccuracy() <= current.getAccuracy();
	}
}
