/*
 * Holds one delivery address record as plain string values: identifiers, contact numbers, region
 * names with their ids, street address, coordinates, a tag, a time and a default flag. Each field
 * is read and written through a matching getter and setter pair that stores or returns the value
 * unchanged, with no validation, parsing or cross-field checks, so callers may set fields in any
 * order and any field may be null.
 */
package com.alralix.club.bean.shop;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape; adding, removing or retyping a field changes that value, and streams written
 * before such a change fail to deserialize afterwards.
 */
public class DeliveryAddressRowBean implements Serializable {

    /**
     * ud_id and id are separate fields; setting one never updates the other, and nothing here says
     * which one a caller should treat as the key.
     */
    private String ud_id;
    private String user_id;
    private String ud_name;
    private String ud_mobile;
    private String ud_telephone;
    private String ud_contacter;
    private String ud_im;
    /**
     * Each region level keeps an id and a display name as two fields that are never reconciled:
     * setting ud_province_id to a new value leaves ud_province holding the old name until it is
     * set too.
     */
    private String ud_province_id;
    private String ud_province;
    private String ud_city_id;
    private String ud_city;
    private String ud_county_id;
    private String ud_county;
    /**
     * ud_street_id has no paired name field, unlike the province, city and county levels.
     */
    private String ud_street_id;
    private String ud_address;
    private String ud_postalcode;
    private String ud_tag_name;
    /**
     * Coordinates are kept as text and never parsed here, so a value such as "121.47" comes back
     * as the same string, and malformed numbers are not rejected by this class.
     */
    private String ud_longitude;
    private String ud_latitude;
    private String ud_time;
    /**
     * ud_is_default is a string, not a boolean, so any text, including null, can be stored; this
     * class never compares it against a particular flag value.
     */
    private String ud_is_default;
    private String id;
    /**
     * district_info is stored apart from the province, city and county fields and is not built
     * from them, so updating those fields leaves it as last set.
     */
    private String district_info;

    public String getUd_id() {
        return ud_id;
    }

    public void setUd_id(String ud_id) {
        this.ud_id = ud_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUd_name() {
        return ud_name;
    }

    public void setUd_name(String ud_name) {
        this.ud_name = ud_name;
    }

    public String getUd_mobile() {
        return ud_mobile;
    }

    public void setUd_mobile(String ud_mobile) {
        this.ud_mobile = ud_mobile;
    }

    public String getUd_telephone() {
        return ud_telephone;
    }

    public void setUd_telephone(String ud_telephone) {
        this.ud_telephone = ud_telephone;
    }

    public String getUd_contacter() {
        return ud_contacter;
    }

    public void setUd_contacter(String ud_contacter) {
        this.ud_contacter = ud_contacter;
    }

    public String getUd_im() {
        return ud_im;
    }

    public void setUd_im(String ud_im) {
        this.ud_im = ud_im;
    }

    public String getUd_province_id() {
        return ud_province_id;
    }

    public void setUd_province_id(String ud_province_id) {
        this.ud_province_id = ud_province_id;
    }

    public String getUd_province() {
        return ud_province;
    }

    public void setUd_province(String ud_province) {
        this.ud_province = ud_province;
    }

    public String getUd_city_id() {
        return ud_city_id;
    }

    public void setUd_city_id(String ud_city_id) {
        this.ud_city_id = ud_city_id;
    }

    public String getUd_city() {
        return ud_city;
    }

    public void setUd_city(String ud_city) {
        this.ud_city = ud_city;
    }

    public String getUd_county_id() {
        return ud_county_id;
    }

    public void setUd_county_id(String ud_county_id) {
        this.ud_county_id = ud_county_id;
    }

    public String getUd_county() {
        return ud_county;
    }

    public void setUd_county(String ud_county) {
        this.ud_county = ud_county;
    }

    public String getUd_street_id() {
        return ud_street_id;
    }

    public void setUd_street_id(String ud_street_id) {
        this.ud_street_id = ud_street_id;
    }

    public String getUd_address() {
        return ud_address;
    }

    public void setUd_address(String ud_address) {
        this.ud_address = ud_address;
    }

    public String getUd_postalcode() {
        return ud_postalcode;
    }

    public void setUd_postalcode(String ud_postalcode) {
        this.ud_postalcode = ud_postalcode;
    }

    public String getUd_tag_name() {
        return ud_tag_name;
    }

    public void setUd_tag_name(String ud_tag_name) {
        this.ud_tag_name = ud_tag_name;
    }

    public String getUd_longitude() {
        return ud_longitude;
    }

    public void setUd_longitude(String ud_longitude) {
        this.ud_longitude = ud_longitude;
    }

    public String getUd_latitude() {
        return ud_latitude;
    }

    public void setUd_latitude(String ud_latitude) {
        this.ud_latitude = ud_latitude;
    }

    public String getUd_time() {
        return ud_time;
    }

    public void setUd_time(String ud_time) {
        this.ud_time = ud_time;
    }

    public String getUd_is_default() {
        return ud_is_default;
    }

    public void setUd_is_default(String ud_is_default) {
        this.ud_is_default = ud_is_default;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrict_info() {
        return district_info;
    }

    public void setDistrict_info(String district_info) {
        this.district_info = district_info;
    }

}
