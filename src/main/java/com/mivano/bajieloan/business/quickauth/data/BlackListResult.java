/*
 * Holds a boolean isBlack and an int usableNum as public fields.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.mivano.bajieloan.model.ProguardImmune;

public class BlackListResult extends ProguardImmune {
    public boolean isBlack;
    public int usableNum;
}
