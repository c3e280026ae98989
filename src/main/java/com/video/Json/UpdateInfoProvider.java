/*
 * Reuses SettingsStore's loading and hands the loaded settings back only through the read-only
 * UpdateInfo view.
 */
package com.video.Json;

import android.content.Context;

/**
 * Gives the update screens the settings that SettingsStore saved.
 */
public class UpdateInfoProvider extends SettingsStore {

    public UpdateInfoProvider(Context context) {
        super(context);
    }

    public UpdateInfo getInfo() {
        return loadSettings();
    }
}
