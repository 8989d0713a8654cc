/*
 * Maps the user's class certificate as one flat object under data: avatar, name, company, a count,
 * the card, the card code and face_ident.
 */
package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

/**
 * Class certificate of the user; face_ident is 1 once a face photo is on file.
 */
public class MyLessonClassCard extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_avatar;
        private String user_name;
        private String company_name;
        /**
         * An int that defaults to 0 when the answer leaves it out.
         */
        private int count;
        private String class_card;
        private String class_card_code;
        /**
         * An int like count, so a missing key reads as 0 and a check against 1 treats it as no
         * photo on file.
         */
        private int face_ident;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getCount() {
            return count;
        }

        public String getClass_card() {
            return class_card;
        }

        public String getClass_card_code() {
            return class_card_code;
        }

        public int getFace_ident() {
            return face_ident;
        }
    }
}
