package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * VIP kinds the user can bind sub-accounts to.
 */
public class ComboVipCanBind extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String vip_id;
            private int sub_type;
            private String sub_type_text;

            public String getVip_id() {
                return vip_id;
            }

            public int getSub_type() {
                return sub_type;
            }

            public String getSub_type_text() {
                return sub_type_text;
            }
        }
    }
}
