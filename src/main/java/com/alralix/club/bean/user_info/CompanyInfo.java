/*
 * Models the company answer as data holding eight strings: logo, name, legal person, licence
 * number, address, phone, deposit bank and bank code. Each stays null when absent.
 */
package com.alralix.club.bean.user_info;

import com.alralix.club.bean.BaseBean;

/**
 * Company the user belongs to.
 */
public class CompanyInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String company_logo;
        private String company_name;
        private String legal_person_name;
        /**
         * The licence number and bank_code are strings, so leading zeros survive, whereas as a
         * long "0012" would become 12.
         */
        private String company_business_license_number;
        private String company_address_detail;
        /**
         * The phone is also text, so its signs, spaces and dashes stay as sent.
         */
        private String company_phone;
        private String deposit_bank;
        private String bank_code;

        public String getCompany_logo() {
            return company_logo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLegal_person_name() {
            return legal_person_name;
        }

        public String getCompany_business_license_number() {
            return company_business_license_number;
        }

        public String getCompany_address_detail() {
            return company_address_detail;
        }

        public String getCompany_phone() {
            return company_phone;
        }

        public String getDeposit_bank() {
            return deposit_bank;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
