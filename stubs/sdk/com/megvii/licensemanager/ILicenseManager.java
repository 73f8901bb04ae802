// Stand-in for Megvii's licence manager interface, shared by the per-product licence managers.
package com.megvii.licensemanager;

public interface ILicenseManager {
    /**
     * Expiry time (ms) of the licence held for this device, or 0 when there is none.
     */
    long checkCachedLicense();
}
