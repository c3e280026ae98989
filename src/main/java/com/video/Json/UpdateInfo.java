/*
 * Read-only view of the saved config for the update screens; AppSettings implements it by mapping
 * each method onto one of its stored fields.
 */
package com.video.Json;

/**
 * What the update screens read from the saved config.
 */
public interface UpdateInfo {

    /**
     * The saved Ads_Company value: "Update_1" to "Update_4" picks the prompt.
     */
    String getUpdateMode();

    String getAppTitle();

    String getAppDescription();

    String getAppSize();

    String getUpdateUrl();

    String getOneSignalId();
}
