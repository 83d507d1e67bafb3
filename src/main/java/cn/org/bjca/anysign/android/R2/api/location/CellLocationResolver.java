/*
 * Looks up an approximate position from the serving cell tower and hands it to the
 * LocationHelper's listener when the helper rates it better than its lastLocation. A CDMA cell's
 * own broadcast coordinates are converted directly. Any other cell is treated as GSM: its cell id,
 * area code and operator codes are posted as JSON to AnySignBuild.cellLocation_Url, and the JSON
 * reply supplies latitude, longitude, accuracy and address. Any exception along either path is
 * printed and dropped, so run() never throws.
 */
package cn.org.bjca.anysign.android.R2.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 通过基站信息获取位置信息
 */
final class CellLocationResolver implements Runnable {
	private LocationHelper helper;
	private final Context context;

	CellLocationResolver(final LocationHelper manager, final Context ctx) {
		this.helper = manager;
		this.context = ctx;
	}



	/**
	 * Blocks for the whole lookup, including a network call that may wait up to 30 s to connect
	 * and 60 s per read.
	 */
	public final void run() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			CellLocation cl = tm.getCellLocation();
			if (cl != null) {
				if (cl instanceof CdmaCellLocation) {
					CdmaCellLocation cdma = (CdmaCellLocation) tm.getCellLocation();

					Location location = new Location("lbs");
					int lat = cdma.getBaseStationLatitude();
					if (lat != Integer.MAX_VALUE) {
						// Dividing by 14400 (4 × 3600) turns quarter-seconds of arc into degrees,
						// for example 576000 / 14400 = 40.0 degrees. Integer.MAX_VALUE in either
						// coordinate means no fix is reported.
						location.setLatitude(lat / 14400.0);
						int lng = cdma.getBaseStationLongitude();
						if (lng != Integer.MAX_VALUE) {
							location.setLongitude(lng / 14400.0);

							Bundle extras = new Bundle();
							extras.putString("address", cdma.toString());
							location.setExtras(extras);

							if (this.helper.isBetterLocation(location, this.helper.lastLocation)) {
								this.helper.listener.onLocationChanged(location);
								this.helper.lastLocation = location;
							}
						}
					}
				} else {
					// Any non-CDMA location is cast to GsmCellLocation. Another subclass would
					// throw ClassCastException, which the outer catch prints.
					GsmCellLocation gsm = (GsmCellLocation) cl;

					int cid = gsm.getCid();
					int lac = gsm.getLac();
					// The operator string is split into three digits of country code and two of
					// network code, so "46001" gives mcc 460 and mnc 1. A string shorter than five
					// characters makes substring throw and ends the lookup.
					int mcc = Integer.valueOf(tm.getNetworkOperator().substring(0, 3));
					int mnc = Integer.valueOf(tm.getNetworkOperator().substring(3, 5));

					JSONObject object = new JSONObject();
					object.put("version", "1.1.0");
					object.put("host", "maps.google.com");
					object.put("request_address", true);
					// Country code 460 asks for Chinese address text; every other code gets
					// English.
					if (mcc == 460) {
						object.put("address_language", "zh_CN");
					} else {
						object.put("address_language", "en_US");
					}

					JSONArray array = new JSONArray();
					JSONObject towerObject = new JSONObject();
					towerObject.put("cell_id", cid);
					towerObject.put("location_area_code", lac);
					towerObject.put("mobile_country_code", mcc);
					towerObject.put("mobile_network_code", mnc);
					array.put(towerObject);
					object.put("cell_towers", array);

					// A fresh client is made for each lookup, and the finally block shuts it down
					// on success, failure or a non-OK status.
					DefaultHttpClient httpclient = new DefaultHttpClient();
					try {
					HttpPost httppost = new HttpPost(AnySignBuild.cellLocation_Url);
					httppost.setEntity(new StringEntity(object.toString()));
					int timeoutConnection = 30000;
					httppost.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutConnection);
					// Set the default socket timeout (SO_TIMEOUT)
					// in milliseconds which is the timeout for waiting for data.
					int timeoutSocket = 60000;
					httppost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutSocket);


					HttpResponse response = httpclient.execute(httppost);

					// Only HTTP 200 is parsed; any other status ends the lookup without a report.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						BufferedReader bReader = new BufferedReader(new InputStreamReader(response.getEntity()
								.getContent()));
						StringBuffer result = new StringBuffer();
						String s = bReader.readLine();
						while (s != null) {
							result.append(s);
							s = bReader.readLine();
						}
						bReader.close();

						// A reply lacking location, latitude, longitude, accuracy or address
						// throws JSONException, and no fix is reported.
						JSONObject resultObject = new JSONObject(result.toString());
						JSONObject locationObject = resultObject.getJSONObject("location");
						double latitude = locationObject.getDouble("latitude");
						double longitude = locationObject.getDouble("longitude");
						double accuracy = locationObject.getDouble("accuracy");

						Location location = new Location("lbs");
						location.setLatitude(latitude);
						location.setLongitude(longitude);
						location.setAccuracy((float) accuracy);

						Bundle extras = new Bundle();
						extras.putString("address", locationObject.getJSONObject("address").toString());
						location.setExtras(extras);

						if (this.helper.isBetterLocation(location, this.helper.lastLocation)) {
							this.helper.lastLocation = location;
							this.helper.listener.onLocationChanged(location);
						}
					}
					} finally {
						httpclient.getConnectionManager().shutdown();
					}

				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
