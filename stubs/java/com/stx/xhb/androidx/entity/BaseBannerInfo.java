// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx.entity): XBanner is not served by any
// registry reachable here, so this is written from the app's calls only.
package com.stx.xhb.androidx.entity;

/**
 * A banner model: the image source and an optional title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
