/*
 * Carries a DataBean of four Android upgrade Strings: latest version, forced-upgrade version,
 * upgrade text and package URL. Nothing here parses or compares them, so any version ordering is
 * left to the caller, and each reads as null when unset.
 */
package com.alralix.club.bean;

public class UpdateBean extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    public static class DataBean {

        /**
         * Versions are kept as text, so a plain String comparison puts "1.10" before "1.9"; a
         * correct ordering has to split the parts and compare them as numbers.
         */
        private String android_latest_version;
        private String android_force_upgrade_version;
        private String android_upgrade_text;
        private String android_package_url;


        public String getAndroid_latest_version() {
            return android_latest_version;
        }

        public void setAndroid_latest_version(String android_latest_version) {
            this.android_latest_version = android_latest_version;
        }

        public String getAndroid_force_upgrade_version() {
            return android_force_upgrade_version;
        }

        public void setAndroid_force_upgrade_version(String android_force_upgrade_version) {
            this.android_force_upgrade_version = android_force_upgrade_version;
        }

        public String getAndroid_upgrade_text() {
            return android_upgrade_text;
        }

        public void setAndroid_upgrade_text(String android_upgrade_text) {
            this.android_upgrade_text = android_upgrade_text;
        }

        public String getAndroid_package_url() {
            return android_package_url;
        }

        public void setAndroid_package_url(String android_package_url) {
            this.android_package_url = android_package_url;
        }


    }
}
