/*
 * Stand-in for the liveness SDK's licence handler (com.megvii; not served): it holds the licence
 * the licence server granted. The licence server stand-in (com.megvii.a.b_2) refuses every request,
 * so there is never a licence.
 */
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** The expiry time of the licence held; 0: none has been granted. */
    public long a() {
        return 0;
    }
}
