/*
 * Gathers the shared constants: the request and HTTP method enums, the SharedPreferences key
 * names, the server's success and failure codes, and the ad-config endpoint. Every field is public
 * static and none is final. Videos_U overwrites testKey and testKeyAlt at run time when a live
 * config arrives.
 */
package com.video.Json;

public class AppConstants {

    /**
     * Replaced by the values from AppSettings once a reply marked live has been saved.
     */
    public static String testKey = "test";
    public static String testKeyAlt = "test12";

    public enum HttpMethod {
        GET,
        POST
    }

    /**
     * In these files only ADID and DOWNLOAD change behavior. SettingsStore turns every other value
     * into a null type.
     */
    public enum RequestType {
        HOME,
        PREMIUM_WALLPAPERS,
        TOP_DOWNLOADABLE_WALLPAPERS,
        CATEGORY,
        CATEGORY_WALLPAPERS,
        APPLIST,
        PACKEGE,
        ADID,
        COMMENTS,
        GETREFFRAL,
        GETTRANSECTION,
        ADD_COMMENTS,
        FAVOURITES,
        ADD_FAVOURITES,
        DELETE_FAVOURITES,
        DOWNLOAD,
        REGISTER,
        LOGIN,
        UPDATE_PROFILE,
        FORGOT,
        SEARCH,
        UPDATE_COINS,
        REGISTER_REDEEM_USER
    }

    public static class PermissionRequest {
        /**
         * Starts at 0 as a static int. Videos_U uses it both to request permissions and to match
         * the result.
         */
        public static int code;
    }

    public static class AdsKeys {
        public static String adsCompanyKey = "Ads_Company";
        public static String versionCodeKey = "Version_Code";
        public static String headlineKey = "Version_Update_Headline";
        public static String sizeKey = "Version_Update_Size";
        public static String descriptionKey = "Version_Update_Description";
        public static String urlKey = "Version_Update_Url";
        public static String oneSignalIdKey = "ONESIGNAL_ID";

    }

    public static class ResponseCode {
        public static String successCode = "202";
        public static String failedCode = "206";

    }

    public static class Urls {
        public static String jsonUrl = "https://ads.example/Ads/TransferApp/Json.php";
    }


}
