// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx.entity): XBanner is not served by
// any registry reachable here, so this is written from the app's calls only.
package com.stx.xhb.androidx.entity;

/**
 * A banner model without a title; subclasses give the image source.
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
