package com.video.Main_Data;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen that Videos_H's main intent opens.
 */
public class Video_M extends AppCompatActivity {
}
