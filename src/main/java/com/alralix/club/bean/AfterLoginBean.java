/*
 * Wraps a two-level result: the outer object's data is a DataBean, whose join_company is a
 * JoinCompanyBean holding two ints, must and need. Either nested object may be null when unset, so
 * reaching must takes two null checks.
 */
package com.alralix.club.bean;

public class AfterLoginBean extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private JoinCompanyBean join_company;

        public JoinCompanyBean getJoin_company() {
            return join_company;
        }

        public void setJoin_company(JoinCompanyBean join_company) {
            this.join_company = join_company;
        }

        public static class JoinCompanyBean {

            /**
             * must and need both read 0 when they are unset.
             */
            private int must;
            private int need;

            public int getMust() {
                return must;
            }

            public void setMust(int must) {
                this.must = must;
            }

            public int getNeed() {
                return need;
            }

            public void setNeed(int need) {
                this.need = need;
            }
        }
    }
}
