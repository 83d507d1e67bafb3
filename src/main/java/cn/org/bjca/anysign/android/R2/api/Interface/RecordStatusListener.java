package cn.org.bjca.anysign.android.R2.api.Interface;

import android.location.Location;

import cn.org.bjca.anysign.android.R2.api.BioType;

/**
 * A listener for the record status.
 */
public abstract class RecordStatusListener {

	/**
	 * Callback when the media recording is started
	 * @param hashCode
	 *            the id of the associated context
	 */
	public abstract void onStartRecording(int hashCode);

	/**
	 * Callback when the media recording is stopped
	 * @param hashCode
	 *            the id of the associated context
	 */
	public abstract void onStopRecording(int hashCode);

	/**
	 * Callback to intercept the recorded data before they are stored.
	 * @param data
	 *            recorded data to be stored
	 * @param context
	 *            the associated context
	 * @param bioType
	 *            the recorded data type
	 * @return whether you want to save this data
	 */
	public boolean onInterceptRecordedData(Object data, Object context,
                                           BioType bioType) {
		// By default every recorded data item is kept, and subclasses override this to decide per
		// item. All other callbacks are abstract, so subclasses must implement each of them.
		return true;
	}

	/**
	 * Callback when the recorded data is ready
	 * @param hashCode
	 *            the id of the associated context
	 * @param data
	 *            saved data
	 * @param bioType
	 *            the recorded data type
	 */
	public abstract void onDataSaved(int hashCode, Object data,
                                     BioType bioType);

	/**
	 * Callback when a request for location times out
	 * @param hashCode
	 *            the id of the associated context
	 * @param provider
	 *            the location provider
	 */
	public abstract void onGeoRequestTimeout(int hashCode, int provider);

	/**
	 * Callback when the client has obtained location information
	 * @param hashCode
	 *            the id of the associated context
	 * @param provider
	 *            the location provider
	 * @param loc
	 *            the obtained location
	 */
	public abstract void onGeoObtained(int hashCode, int provider, Location loc);

	/**
	 * Callback when a location provider is disabled
	 * @param hashCode
	 *            the id of the associated context
	 * @param provider
	 *            the disabled location provider
	 * @param message
	 *            a description of the event
	 */
	public abstract void onGeoProviderDisabled(int hashCode, int provider,
                                               String message);

	/**
	 * Callback when a required permission for media recording is denied
	 * @param hashCode
	 *            the id of the associated context
	 */
	public abstract void onPermissionDenied(int hashCode);

}
