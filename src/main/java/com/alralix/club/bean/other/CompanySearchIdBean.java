/*
 * Holds one company record in data: thirteen String fields covering name, registration, tax, bank,
 * contact and address details, plus exist, company_id and third_id. Every field, even has_unify,
 * exist and company_id, is a String, so the class never interprets them and callers compare the
 * text themselves. All fields are null until set, and the accessors are declared in a different
 * order from the fields.
 */
package com.alralix.club.bean.other;

import com.alralix.club.bean.BaseBean;

public class CompanySearchIdBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String reg_no;
        /**
         * has_unify is a String, not a boolean, so any test of it has to compare text and handle
         * null.
         */
        private String has_unify;
        private String org_code;
        /**
         * tax_number and taxpayer_number are separate fields; setting one never fills the other.
         */
        private String tax_number;
        private String deposit_bank;
        private String bank_code;
        private String exist;
        /**
         * company_id is a String, unlike int ids such as buyer_user_id in LessonOrderInfo, so
         * mixing them needs a conversion.
         */
        private String company_id;
        private String contacts_phone;
        private String address_detail;
        private String taxpayer_number;
        /**
         * third_id is kept as plain text beside company_id, and nothing here links the two.
         */
        private String third_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReg_no() {
            return reg_no;
        }

        public void setReg_no(String reg_no) {
            this.reg_no = reg_no;
        }

        public String getHas_unify() {
            return has_unify;
        }

        public void setHas_unify(String has_unify) {
            this.has_unify = has_unify;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }

        public String getTax_number() {
            return tax_number;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public String getDeposit_bank() {
            return deposit_bank;
        }

        public void setDeposit_bank(String deposit_bank) {
            this.deposit_bank = deposit_bank;
        }

        public String getBank_code() {
            return bank_code;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getThird_id() {
            return third_id;
        }

        public void setThird_id(String third_id) {
            this.third_id = third_id;
        }
    }
}
