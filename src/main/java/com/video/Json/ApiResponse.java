/*
 * Models the ad-config endpoint's JSON reply and makes it Parcelable: a code, a message, and a
 * list of VersionInfo entries under the key "comment". Downloader fills it with Gson and compares
 * code with the success code "202". Videos_U then reads the first entry of the list.
 */
package com.video.Json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiResponse implements Parcelable
{

    public static final Parcelable.Creator<ApiResponse> CREATOR = new Parcelable.Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel source) {
            return new ApiResponse(source);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };

    /**
     * Downloader counts the reply as a success only when this equals "202", ignoring case.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null when the reply has no "comment" key, because the no-args constructor leaves the
     * initializer's null in place.
     */
    @SerializedName("comment")
    @Expose
    private List<VersionInfo> comments = null;

    protected ApiResponse(Parcel in) {
        this.code = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // The list must exist before readList, which appends into it. A null list written by
        // writeToParcel comes back as an empty list, not null.
        this.comments = new ArrayList<>();
        in.readList(this.comments, VersionInfo.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public ApiResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     * The code
     */

    public String getCode() {
        return code;
    }

    /**
     *
     * @return
     * The comments
     */
    public List<VersionInfo> getComments() {
        return comments;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: code, message, then the list.
        dest.writeValue(this.code);
        dest.writeValue(this.message);
        dest.writeList(this.comments);
    }
}
