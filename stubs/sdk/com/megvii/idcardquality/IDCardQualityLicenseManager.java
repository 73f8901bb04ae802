// Stand-in for Megvii's ID-card quality licence manager. The stand-in licence server refuses every
// request, so no licence is ever cached and the check always reports 0 (not licensed).
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
