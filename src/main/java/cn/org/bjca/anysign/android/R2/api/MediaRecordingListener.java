package cn.org.bjca.anysign.android.R2.api;

import android.location.Location;
import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.Interface.RecordStatusListener;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;
import cn.org.bjca.anysign.android.R2.api.exceptions.StoragePaths;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Passes the recorder's events on to the API's listener under the cid of the signature the
 * recording belongs to. When a recording stops, its file becomes evidence of that signature under
 * the media object's index (digest; the content too when the media object goes into the datagram),
 * as PhotoRecordingCallback does for photos.
 */
final class MediaRecordingListener extends RecordStatusListener {
	private final SignatureAPI signatureApi;
	private final SignatureObj owner;
	private final MediaObj mediaObj;
	private final BioType bioType;

	MediaRecordingListener(SignatureAPI signatureApi, SignatureObj owner, MediaObj mediaObj, BioType bioType) {
		this.signatureApi = signatureApi;
		this.owner = owner;
		this.mediaObj = mediaObj;
		this.bioType = bioType;
	}

	@Override
	public void onStartRecording(int hashCode) {
		if (this.signatureApi.eventListener != null) {
			this.signatureApi.eventListener.onStartRecording(this.owner.Cid);
		}
	}

	@Override
	public void onStopRecording(int hashCode) {
		File file = new File(StoragePaths.getRecordPath(this.signatureApi.context) + this.mediaObj.Cid);
		if (file.isFile()) {
			try {
				byte[] data = new byte[(int) file.length()];
				FileInputStream in = new FileInputStream(file);
				int read;
				try {
					read = in.read(data);
				} finally {
					in.close();
				}
				if (read == data.length && (this.signatureApi.eventListener == null
						|| this.signatureApi.eventListener.onInterceptRecordedData(data, this.mediaObj, this.bioType))) {
					String hash = CryptoUtil.toHexDigest(data);
					if (this.mediaObj.encodeToDataGram) {
						this.mediaObj.Data = Base64.encodeToString(data, Base64.NO_WRAP);
					}
					this.mediaObj.PointHash = hash;
					this.mediaObj.OwnerCid = this.owner.Cid;
					this.owner.addMediaEvidence(this.mediaObj.evidenceIndex, hash, this.bioType, this.mediaObj);
					if (this.signatureApi.eventListener != null) {
						this.signatureApi.eventListener.onDataSaved(this.owner.Cid, data, this.bioType);
					}
				}
			} catch (IOException e) {
				ErrorLogger.log(e, "read recording");
			}
		}
		if (this.signatureApi.eventListener != null) {
			this.signatureApi.eventListener.onStopRecording(this.owner.Cid);
		}
		this.signatureApi.recording = false;
	}

	@Override
	public void onPermissionDenied(int hashCode) {
		if (this.signatureApi.eventListener != null) {
			this.signatureApi.eventListener.onPermissionDenied(this.owner.Cid);
		}
		this.signatureApi.recording = false;
	}

	// The recorder reports none of the following.

	@Override
	public void onDataSaved(int hashCode, Object data, BioType bioType) {
	}

	@Override
	public void onGeoRequestTimeout(int hashCode, int provider) {
	}

	@Override
	public void onGeoObtained(int hashCode, int provider, Location loc) {
	}

	@Override
	public void onGeoProviderDisabled(int hashCode, int provider, String message) {
	}
}
