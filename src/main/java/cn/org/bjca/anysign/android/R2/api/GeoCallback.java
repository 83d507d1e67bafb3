/*
 * Forwards the outcome of a location request for one evidence index of a signature to the
 * SignatureAPI's event listener, tagging each event with the signature's Cid and that index. Only
 * a location update changes state: the location is stored on the SignatureObj through addPhotoGeo
 * before the listener is told. Timeouts and disabled providers are only forwarded. With no
 * listener set, those two calls do nothing.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.location.Location;

import cn.org.bjca.anysign.android.R2.api.location.LocationCallback;

final class GeoCallback implements LocationCallback
{
  private SignatureAPI signatureApi;
  private final SignatureObj signatureObj;
  private final int index;

  GeoCallback(SignatureAPI signatureApi, SignatureObj signatureObj, int index)
  {
    this.signatureApi = signatureApi;
    this.signatureObj = signatureObj;
    this.index = index;
  }

  @Override
  public final void onTimeout()
  {
    if (this.signatureApi.eventListener != null)
      this.signatureApi.eventListener.onGeoRequestTimeout(this.signatureObj.Cid, this.index);
  }

  @Override
  public final void onLocationChanged(Location location)
  {
    // Storing comes first, so a listener that reads the signature in onGeoObtained already finds
    // this location there.
    this.signatureObj.addPhotoGeo(this.index, location);
    if (this.signatureApi.eventListener != null)
      this.signatureApi.eventListener.onGeoObtained(this.signatureObj.Cid, this.index, location);
  }

  @Override
  public final void onProviderDisabled(String provider)
  {
    if (this.signatureApi.eventListener != null)
      this.signatureApi.eventListener.onGeoProviderDisabled(this.signatureObj.Cid, this.index, provider);
  }
}
