// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): it is not served by any
// registry reachable here, and one-key login is a sign-in service that is not rebuilt; written from
// the app's calls only.
package com.chuanglan.shanyan_sdk.tool;

/**
 * The look of the one-key login page: its title and its login button text.
 */
public class ShanYanUIConfig {
    private final String navText;
    private final String logBtnText;

    private ShanYanUIConfig(Builder builder) {
        navText = builder.navText;
        logBtnText = builder.logBtnText;
    }

    public static class Builder {
        private String navText;
        private String logBtnText;

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
