/*
 * Maps one invoice application and has no base class, so it is nested inside other answers rather
 * than read on its own. It holds the applicant's contact fields, the apply and verify times and
 * verify_id as strings, plus an InvoiceBean with the invoice header and bank details.
 */
package com.alralix.club.bean.invoice;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice application shared by the shop and member answers; apply_type and apply_status are
 * "1"/"2" strings.
 */
public class InvoiceDetailData {

    /**
     * Both flags are text, so tests compare strings, e.g. "2".equals(apply_status).
     */
    private String apply_type;
    private String apply_status;
    private String apply_name;
    private String apply_phone;
    private String apply_address;
    private String apply_email;
    private String apply_time;
    private String verify_time;
    private String verify_id;
    /**
     * Null when the answer carries no invoice object.
     */
    private InvoiceBean invoice;

    public String getApply_type() {
        return apply_type;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getApply_name() {
        return apply_name;
    }

    public String getApply_phone() {
        return apply_phone;
    }

    public String getApply_address() {
        return apply_address;
    }

    public String getApply_email() {
        return apply_email;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getVerify_time() {
        return verify_time;
    }

    public String getVerify_id() {
        return verify_id;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public static class InvoiceBean {

        private String name;
        /**
         * The answer key is code and the annotation maps it onto codeX, so renaming the field
         * keeps the mapping, while changing the annotation value breaks it.
         */
        @SerializedName("code")
        private String codeX;
        private String address;
        private String phone;
        private String deposit_bank;
        private String bank_code;

        public String getName() {
            return name;
        }

        public String getCodeX() {
            return codeX;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getDeposit_bank() {
            return deposit_bank;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
