/*
 * Startup payload: user status and an optional pop-up banner with its visibility flag.
 */
package com.mivano.bajieloan.business.startup;

import com.mivano.bajieloan.model.ProguardImmune;

public class InitData extends ProguardImmune {

	public int userStatus;
	public boolean showPopBanner;
	public BannerItemInfo popbanner;
}
