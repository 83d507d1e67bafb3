/*
 * Receives the result of a JPush alias and tag request and only logs the response code, alias and
 * tag set at error level under JPUSH.
 */
package com.dratalia.times.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JpushAliasCallback implements TagAliasCallback {
	final MainActivity mainActivity;

	JpushAliasCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {

		Log.e("JPUSH", responseCode + " " + alias + " " + tags);

	}
}
