package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * Services a custom VIP combo is built from, the fixed ones, and the combo tiers by service count.
 */
public class ComboMainService extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ServicesBean> services;
        private List<Integer> fix_service_id;
        private List<ServiceNumComboBean> service_num_combo;

        public List<ServicesBean> getServices() {
            return services;
        }

        public List<Integer> getFix_service_id() {
            return fix_service_id;
        }

        public List<ServiceNumComboBean> getService_num_combo() {
            return service_num_combo;
        }

        public static class ServicesBean {

            private int service_id;
            private String service_title;
            private List<ChildBean> child;

            public int getService_id() {
                return service_id;
            }

            public String getService_title() {
                return service_title;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                private String service_title;

                public String getService_title() {
                    return service_title;
                }
            }
        }

        public static class ServiceNumComboBean {

            private int combo_id;
            private int num;
            private String combo_img;
            private String combo_color;
            private String combo_price;

            public int getCombo_id() {
                return combo_id;
            }

            public int getNum() {
                return num;
            }

            public String getCombo_img() {
                return combo_img;
            }

            public String getCombo_color() {
                return combo_color;
            }

            public String getCombo_price() {
                return combo_price;
            }
        }
    }
}
