// Stand-in for Megvii's licence manager (com.megvii.licensemanager.Manager): it asks the licence
// server for a licence for each registered product. The stand-in licence server refuses every
// request, so nothing is ever obtained or stored and every product stays unlicensed.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager {
    private final List<ILicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    /**
     * Requests a licence for every registered product and returns each one's expiry afterwards.
     * The server refuses, so every expiry is 0.
     */
    public Map<ILicenseManager, Long> takeLicenseFromNetwork(String uuid) {
        // No request is sent and uuid goes unused, unlike the library, which sends it to the
        // licence server.
        Map<ILicenseManager, Long> result = new HashMap<>();
        for (ILicenseManager licenseManager : licenseManagers) {
            result.put(licenseManager, licenseManager.checkCachedLicense());
        }
        return result;
    }
}
