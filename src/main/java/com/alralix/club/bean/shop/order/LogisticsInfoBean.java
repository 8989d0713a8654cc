/*
 * Models tracking data: data holds a list of LogisticsBean, each with an express_name and a list
 * of TracesBean steps, where each step is a station text and a time text.
 */
package com.alralix.club.bean.shop.order;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Tracking steps of one parcel.
 */
public class LogisticsInfoBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LogisticsBean> logistics;

        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        /**
         * Read as data.getLogistics(), then getTraces() on each entry. A null at either level
         * stays null, so check it before looping.
         */
        public static class LogisticsBean {

            private String express_name;
            private List<TracesBean> traces;

            public String getExpress_name() {
                return express_name;
            }

            public List<TracesBean> getTraces() {
                return traces;
            }

            /**
             * TracesBean is the only nested type here with setters, so a caller can rewrite the
             * station and time text of a step after reading it.
             */
            public static class TracesBean {

                private String acceptStation;
                private String acceptTime;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(String acceptTime) {
                    this.acceptTime = acceptTime;
                }
            }
        }
    }
}
