/*
 * Receives platform location callbacks and forwards provider-disabled events to the
 * LocationCallback. It passes on only those fixes that the LocationHelper rates better than its
 * lastLocation.
 */
package cn.org.bjca.anysign.android.R2.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards better location updates to the <code>LocationCallback</code>.
 * 
 */
final class LocationUpdateListener implements LocationListener {

    private LocationHelper helper;
    private final LocationCallback callback;

    LocationUpdateListener(final LocationHelper manager, final LocationCallback listener) {
        this.helper = manager;
        this.callback = listener;
    }


    /**
     * Status changes and provider-enabled events are ignored.
     */
    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
        callback.onProviderDisabled(provider);
    }


    @Override
    public void onLocationChanged(final Location location) {
        boolean betterLocation;
        // A better fix also sets the helper's found flag, which ends LocationTimeoutTask's polling
        // early. A worse fix is dropped silently.
        betterLocation = this.helper.isBetterLocation(location, this.helper.lastLocation);
        if (betterLocation) {
            this.callback.onLocationChanged(location);
            this.helper.found = true;
            this.helper.lastLocation = location;
        }
    }
}
