// Stand-in for Megvii's liveness licence manager. The stand-in licence server refuses every
// request, so no licence is ever cached and the check always reports 0 (not licensed).
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
