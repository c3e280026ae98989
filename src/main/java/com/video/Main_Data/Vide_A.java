package com.video.Main_Data;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that Videos_S's Go image opens.
 */
public class Vide_A extends AppCompatActivity {

    /**
     * Top-level data that Videos_H caches.
     */
    public static class VideoData {
    }
}
