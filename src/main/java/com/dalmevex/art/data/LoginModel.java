/*
 * Carries a user's profile fields. An instance is built either empty and filled through setters,
 * or in one step from an org.json JSONObject whose keys match the field names.
 */
package com.dalmevex.art.data;

import org.json.JSONObject;

/**
 * @ClassName: LoginModel
 * @Description: 登录用户信息
 */
public class LoginModel {

    private double id;
    private String mobilPhone;
    private double useableQuota;
    private String nickname;
    private String headPortraitUrl;
    private String phoneCertificationStatus;
    private String emailCertificationStatus;
    private String name;

    /**
     * Leaves the Strings null and both doubles at 0.0. The JSON constructor instead fills missing
     * keys with "" or NaN.
     */
    public LoginModel() {
    }

    /**
     * Reads each field by its own key. optDouble yields NaN for a missing or non-numeric value,
     * and optString yields "" for a missing key, so an absent value never becomes null here. A
     * null json argument throws NullPointerException.
     */
    public LoginModel(JSONObject json) {
        // A NaN id compares unequal to everything, including itself, so check Double.isNaN before
        // using the id for matching.
        this.id = json.optDouble("id");
        this.mobilPhone = json.optString("mobilPhone");
        this.useableQuota = json.optDouble("useableQuota");
        this.nickname = json.optString("nickname");
        this.headPortraitUrl = json.optString("headPortraitUrl");
        this.phoneCertificationStatus = json
                .optString("phoneCertificationStatus");
        this.emailCertificationStatus = json
                .optString("emailCertificationStatus");
        this.name = json.optString("name");
    }

    public String getEmailCertificationStatus() {
        return emailCertificationStatus;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public double getId() {
        return id;
    }

    public String getMobilPhone() {
        return mobilPhone;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneCertificationStatus() {
        return phoneCertificationStatus;
    }

    public double getUseableQuota() {
        return useableQuota;
    }

    public void setEmailCertificationStatus(String emailCertificationStatus) {
        this.emailCertificationStatus = emailCertificationStatus;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setMobilPhone(String mobilPhone) {
        this.mobilPhone = mobilPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneCertificationStatus(String phoneCertificationStatus) {
        this.phoneCertificationStatus = phoneCertificationStatus;
    }

    public void setUseableQuota(double useableQuota) {
        this.useableQuota = useableQuota;
    }

}
