/*
 * Stand-in for the licence manager of the liveness SDK's licence library (com.megvii, a renamed
 * binary; not served): it asks the vendor's licence server for a licence for this device. That
 * server can't be had, so every request is refused and no licence is ever handed on.
 */
package com.megvii.a;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class b_2 {
    public b_2(Context context) {
    }

    /** Registers the licence handler that a granted licence would be handed to. */
    public void a(LivenessLicenseManager licenseManager) {
    }

    /** Asks the licence server for a licence for the device uuid: refused. */
    public void c(String uuid) {
    }
}
