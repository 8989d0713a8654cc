/*
 * Maps the shop pay answer, whose signing fields sit one level deeper than in WeChatPayBean, so
 * they are read as getData().getData(). The fields match WeChat's pay request parameters and are
 * all strings, timestamp included, so they can be copied across without conversion.
 */
package com.alralix.club.bean.pay;

import com.alralix.club.bean.shop.BaseShopBean;
import com.google.gson.annotations.SerializedName;

/**
 * Shop WeChat pay answer: the PayReq fields sit in data.data.
 */
public class WeChatGoodPayBean extends BaseShopBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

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
             * package is a Java keyword and cannot name a field, so the annotation maps the JSON
             * key package onto packageX.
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
}
