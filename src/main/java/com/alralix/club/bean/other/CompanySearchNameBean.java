/*
 * Maps a company name search result under data.items; each row gives an id, a company_id and
 * entname, all as strings.
 */
package com.alralix.club.bean.other;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * Companies found by name; company_id is "0" when the company is not registered here yet.
 */
public class CompanySearchNameBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String id;
            /**
             * Text, so the unregistered case must be tested with "0".equals(company_id) rather
             * than a numeric comparison; a missing key leaves it null.
             */
            private String company_id;
            private String entname;

            public String getId() {
                return id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getEntname() {
                return entname;
            }
        }
    }
}
