/*
 * Holds one saved config as plain strings, filled by chained setters and read back through its own
 * getters or through the UpdateInfo view the update screens use. Several getters share one field:
 * adsCompany answers getAdsCompany, getTestKey and getUpdateMode, and versionCode answers
 * getVersionCode and getTestKeyAlt, so one setter changes all of them. Every field starts null
 * until it is set, and the tests show that a config loaded before any save has a null ads company.
 */
package com.video.Json;

/**
 * The saved ads/update config. Setters return this so calls can be chained.
 */
public class AppSettings implements UpdateInfo {

    /**
     * Also read as the update mode, so its text decides which update prompt is shown.
     */
    private String adsCompany;
    private String versionCode;
    private String updateHeadline;
    private String updateSize;
    private String updateDescription;
    private String updateUrl;
    private String oneSignalId;

    public String getAdsCompany() {
        return adsCompany;
    }

    public AppSettings setAdsCompany(String adsCompany) {
        this.adsCompany = adsCompany;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public AppSettings setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getUpdateHeadline() {
        return updateHeadline;
    }

    public AppSettings setUpdateHeadline(String updateHeadline) {
        this.updateHeadline = updateHeadline;
        return this;
    }

    public String getUpdateSize() {
        return updateSize;
    }

    public AppSettings setUpdateSize(String updateSize) {
        this.updateSize = updateSize;
        return this;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public AppSettings setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
        return this;
    }

    @Override
    public String getUpdateUrl() {
        return updateUrl;
    }

    public AppSettings setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    @Override
    public String getOneSignalId() {
        return oneSignalId;
    }

    public AppSettings setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
        return this;
    }

    /**
     * The value AppConstants.testKey takes after a live config is saved: the Ads_Company value.
     */
    public String getTestKey() {
        return adsCompany;
    }

    /**
     * The value AppConstants.testKeyAlt takes after a live config is saved: the Version_Code value.
     */
    public String getTestKeyAlt() {
        return versionCode;
    }

    @Override
    public String getUpdateMode() {
        // Same field as getAdsCompany, so setting Ads_Company to "Update_2" makes the mode
        // "Update_2" too.
        return adsCompany;
    }

    @Override
    public String getAppTitle() {
        // The update screens show the update headline as the title; getAppTitle, getAppDescription
        // and getAppSize map the interface names onto the update fields.
        return updateHeadline;
    }

    @Override
    public String getAppDescription() {
        return updateDescription;
    }

    @Override
    public String getAppSize() {
        return updateSize;
    }
}
