/*
 * Callback with one no-argument method, onComplete, returning nothing.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

public interface CompletionCallback {
	void onComplete();
}
