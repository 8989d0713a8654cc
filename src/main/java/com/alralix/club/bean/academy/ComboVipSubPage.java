package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sub-accounts of a VIP with the bind counts; a row is Serializable as it goes to the
 * edit screen.
 */
public class ComboVipSubPage extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private BindInfoBean bind_info;
        private List<DataBean> data;
        private int last_page;

        public BindInfoBean getBind_info() {
            return bind_info;
        }

        public List<DataBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class BindInfoBean {

            private int bind_num;
            private int max_bind_num;

            public int getBind_num() {
                return bind_num;
            }

            public int getMax_bind_num() {
                return max_bind_num;
            }
        }

        public static class DataBean implements Serializable {

            private String vip_id;
            private int sub_type;
            private String user_name;
            private String mobile;
            private String classify_ids;
            private List<?> classify_rows;

            public String getVip_id() {
                return vip_id;
            }

            public int getSub_type() {
                return sub_type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getClassify_ids() {
                return classify_ids;
            }

            public List<?> getClassify_rows() {
                return classify_rows;
            }
        }
    }
}
