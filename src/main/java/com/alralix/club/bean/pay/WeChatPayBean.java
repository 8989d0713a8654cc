/*
 * Maps the REST pay answer with the WeChat signing fields directly under data, one level shallower
 * than in WeChatGoodPayBean. Every field is a string, timestamp included.
 */
package com.alralix.club.bean.pay;

import com.alralix.club.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * REST WeChat pay answer: the PayReq fields sit in data.
 */
public class WeChatPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Maps the answer key package onto packageX, since package is a reserved word; changing
         * the annotation value stops the field being filled.
         */
        @SerializedName("package")
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
