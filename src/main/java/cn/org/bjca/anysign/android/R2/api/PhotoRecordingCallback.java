/*
 * Receives the outcome of a photo capture for a signature and turns a successful one into
 * evidence. On success the photo is fetched from PhotoCapture, encoded in its configured format
 * and hashed to hex. The result is copied into the optional PhotoObj, registered as photo evidence
 * on the API's current signature, and the bytes are passed to the listener. onFinished always
 * reports the stop and clears the API's recording flag, whatever the result. onPermissionResult
 * clears that flag only on denial, leaving it set for onFinished otherwise. The photo lookup and
 * every event use signatureApi.currentSignatureObj's Cid, not the stored ownerCid.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.graphics.Bitmap;

import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.anysign.android.R2.api.media.capture.PhotoCapture;
import cn.org.bjca.anysign.android.R2.api.media.capture.RecordingCallback;
import cn.org.bjca.anysign.android.R2.api.util.image.ImageUtil;

final class PhotoRecordingCallback implements RecordingCallback
{
  private SignatureAPI signatureApi;
  private final PhotoObj photoObj;
  private final int evidenceIndex;
  private final int ownerCid;
  private final BioType bioType;

  PhotoRecordingCallback(SignatureAPI paramSignatureAPI, PhotoObj paramPhotoObj, int paramInt1, int paramInt2, BioType paramBioType)
  {
    this.signatureApi = paramSignatureAPI;
    this.photoObj = paramPhotoObj;
    this.evidenceIndex = paramInt1;
    this.ownerCid = paramInt2;
    this.bioType = paramBioType;
  }

  @Override
  public final void onFinished(boolean paramBoolean) {
    // A failed capture skips all storing but still reaches the stop notification and the flag
    // reset below.
    if (paramBoolean) {
      Bitmap localBitmap = PhotoCapture.getInstance(this.signatureApi.context).getPhoto(this.signatureApi.currentSignatureObj.Cid);
      // A missing photo is handled like a failure: nothing is hashed or stored.
      if (localBitmap != null) {
        byte[] arrayOfByte = ImageUtil.Encoder.encode(PhotoCapture.getConfig(this.signatureApi.currentSignatureObj.Cid).getFormat(), localBitmap);
        String str = CryptoUtil.toHexDigest(arrayOfByte);
        if (this.photoObj != null) {
          // Raw bytes go into the PhotoObj only when it is marked for encoding into the datagram;
          // the hash, index, type and owner are written either way.
          if (this.photoObj.encodeToDataGram) {
            this.photoObj.setContent(arrayOfByte, false);
          }
          this.photoObj.evidenceIndex = this.evidenceIndex;
          this.photoObj.PointHash = str;
          this.photoObj.evidenceType = 1;
          this.photoObj.OwnerCid = this.ownerCid;
        }
        // The hash is added to the current signature whether or not a PhotoObj was supplied.
        this.signatureApi.currentSignatureObj.addPhotoEvidence(this.evidenceIndex, str, this.bioType);
        if (this.signatureApi.eventListener != null) {
          this.signatureApi.eventListener.onDataSaved(this.signatureApi.currentSignatureObj.Cid, arrayOfByte, this.bioType);
        }
      }
    }
    if (this.signatureApi.eventListener != null) {
      this.signatureApi.eventListener.onStopRecording(this.signatureApi.currentSignatureObj.Cid);
    }
    this.signatureApi.recording = false;
  }

  @Override
  public final boolean onInterceptData(Object paramObject) {
    if (this.signatureApi.eventListener != null) {
      return this.signatureApi.eventListener.onInterceptRecordedData(paramObject, this.photoObj, this.bioType);
    }
    return true;
  }

  @Override
  public final void onPermissionResult(boolean paramBoolean) {
    if (paramBoolean) {
      if (this.signatureApi.eventListener != null) {
        this.signatureApi.eventListener.onStartRecording(this.signatureApi.currentSignatureObj.Cid);
      }
    }
    else {
      if (this.signatureApi.eventListener != null) {
        this.signatureApi.eventListener.onPermissionDenied(this.signatureApi.currentSignatureObj.Cid);
      }

      // Only the denied path resets the flag here; a granted permission leaves recording set until
      // onFinished runs.
      this.signatureApi.recording = false;
    }
  }
}
