/*
 * Holds one entry of the ad-config reply's "comment" array: ten string fields that Gson fills by
 * their JSON keys, made Parcelable. writeToParcel and the Parcel constructor handle the fields in
 * the same fixed order, id first and oneSignalId last. A change to one must be mirrored in the
 * other, or values land in the wrong fields. Seven of the JSON keys match the AdsKeys names used
 * in SharedPreferences, and Videos_U copies those seven values into AppSettings.
 */
package com.video.Json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo implements Parcelable {

    /**
     * ApiResponse's readList finds this CREATOR through VersionInfo's class loader to rebuild each
     * list entry.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {

        @Override
        public VersionInfo createFromParcel(Parcel parcel) {
            return new VersionInfo(parcel);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return (new VersionInfo[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as a string. Videos_U treats the config as live only when this equals "true" exactly,
     * so "TRUE" or "1" count as not live.
     */
    @SerializedName("Live")
    @Expose
    private String live;
    /**
     * The JSON keys from here to ONESIGNAL_ID match the AdsKeys constants, which keeps the server
     * names and the stored preference names in step.
     */
    @SerializedName("Ads_Company")
    @Expose
    private String adsCompany;
    @SerializedName("App_Name")
    @Expose
    private String appName;
    @SerializedName("Version_Code")
    @Expose
    private String versionCode;

    @SerializedName("Version_Update_Headline")
    @Expose
    private String updateHeadline;
    @SerializedName("Version_Update_Size")
    @Expose
    private String updateSize;
    @SerializedName("Version_Update_Description")
    @Expose
    private String updateDescription;
    @SerializedName("Version_Update_Url")
    @Expose
    private String updateUrl;
    @SerializedName("ONESIGNAL_ID")
    @Expose
    private String oneSignalId;

    /**
     * No args constructor for use in serialization
     *
     */
    public VersionInfo() {
    }

    /**
     * Each readValue returns the stored string, or null when null was written, since writeValue
     * also records nulls.
     */
    protected VersionInfo(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.live = ((String) in.readValue((String.class.getClassLoader())));
        this.adsCompany = ((String) in.readValue((String.class.getClassLoader())));
        this.appName = ((String) in.readValue((String.class.getClassLoader())));
        this.versionCode = ((String) in.readValue((String.class.getClassLoader())));
        this.updateHeadline = ((String) in.readValue((String.class.getClassLoader())));
        this.updateSize = ((String) in.readValue((String.class.getClassLoader())));
        this.updateDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.updateUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.oneSignalId = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     * The adsCompany
     */
    public String getAdsCompany() {
        return adsCompany;
    }

    /**
     *
     * @return
     * The live flag
     */
    public String getLive() {
        return live;
    }

    /**
     *
     * @return
     * The oneSignalId
     */
    public String getOneSignalId() {
        return oneSignalId;
    }
    public String getVersionCode() {
        return versionCode;
    }
    public String getUpdateDescription() {
        return updateDescription;
    }
    public String getUpdateHeadline() {
        return updateHeadline;
    }
    public String getUpdateSize() {
        return updateSize;
    }
    public String getUpdateUrl() {
        return updateUrl;
    }
    /**
     * Every field is written with writeValue, nulls included, so the constructor's ten reads
     * always line up with these ten writes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(live);
        dest.writeValue(adsCompany);
        dest.writeValue(appName);
        dest.writeValue(versionCode);
        dest.writeValue(updateHeadline);
        dest.writeValue(updateSize);
        dest.writeValue(updateDescription);
        dest.writeValue(updateUrl);
        dest.writeValue(oneSignalId);
    }

}
