/*
 * Factory that the banner calls once for every page it builds.
 */
package com.mivano.bajieloan.ui.view.convenientbanner.holder;

/**
 * Makes one Holder per banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
