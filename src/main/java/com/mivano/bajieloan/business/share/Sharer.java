/*
 * Single-method contract for starting a share, implemented by the WeChat sharers.
 */
package com.mivano.bajieloan.business.share;

public interface Sharer {
	public void share();
}
