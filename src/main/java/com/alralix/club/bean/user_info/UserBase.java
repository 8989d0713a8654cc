/*
 * Models the logged-in user summary: data holds a UserBean with ids, names, avatar and company
 * fields, two int flags, an ad string, and an EventBean whose set_pwd holds the need and must
 * flags. Flags are ints, so a check reads getIs_vip() == 1.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.BaseBean;

/**
 * Summary of the logged-in user; is_vip, purchase_privilege, need and must are 1 for yes.
 */
public class UserBase extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * These are primitive ints, so an absent flag reads as 0, the same as no, and under a == 1
         * check any value other than 1 also counts as no.
         */
        private int is_vip;
        private int purchase_privilege;
        private String ucenter_vip_ad;
        private EventBean event;

        public UserBean getUser() {
            return user;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getPurchase_privilege() {
            return purchase_privilege;
        }

        public String getUcenter_vip_ad() {
            return ucenter_vip_ad;
        }

        public EventBean getEvent() {
            return event;
        }

        public static class UserBean {

            private String user_id;
            private String username;
            private String nickname;
            private String user_avatar;
            private String company_id;
            private String company_name;
            /**
             * company_status is a string, so a status check compares it with equals. company_id
             * and company_name stay null for a user whose answer has no company.
             */
            private String company_status;

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCompany_status() {
                return company_status;
            }
        }

        public static class EventBean {

            private SetPwdBean set_pwd;

            public SetPwdBean getSet_pwd() {
                return set_pwd;
            }

            public static class SetPwdBean {

                /**
                 * Read through getEvent().getSet_pwd(). Either step can return null, so check both
                 * before calling getNeed() or getMust().
                 */
                private int need;
                private int must;

                public int getNeed() {
                    return need;
                }

                public int getMust() {
                    return must;
                }
            }
        }
    }
}
