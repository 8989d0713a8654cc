/*
 * Supplies a URL to the XBanner library: getXBannerUrl returns the string given to the
 * constructor, unchanged.
 */
package com.alralix.club.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class CustomXBannerInfo extends SimpleBannerInfo {
    private String mUrl;

    public CustomXBannerInfo(String url) {
        this.mUrl = url;
    }

    @Override
    public String getXBannerUrl() {
        return mUrl;
    }


}
