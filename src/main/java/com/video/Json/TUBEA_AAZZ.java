/*
 * Full-screen activity that loads one UpdateInfo from UpdateInfoProvider, shows its title, size
 * and description, and sends every tap on its controls to the URL from getUpdateUrl. onCreate
 * reads the info once, before any listener is attached, so all the listeners share that one
 * object. The layout container, the btn_yes button and the btn_no text all run the same handler.
 * That handler opens the URL with ACTION_VIEW and then calls finishAffinity; if no app can take
 * the view intent, it starts a chooser and the activity stays open. hideSystemUi hides the
 * navigation bar in a way that depends on the API level.
 */
package com.video.Json;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class TUBEA_AAZZ extends AppCompatActivity
{

    /**
     * Set once in onCreate; each click listener reads it when the click happens.
     */
    private UpdateInfo info;
    private UpdateInfoProvider provider;

    LinearLayout updateLayout;

    /**
     * Picks flags by API level. Above 11 and below 19, only the navigation bar is hidden, and it
     * comes back on the next touch. From 19 on, it is hidden in sticky immersive mode, where a
     * swipe shows it briefly. At 11 or below, nothing changes.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.

            View decorView = getWindow().getDecorView();
            // hide the navigation bar in sticky immersive mode
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tubea_jhj);
        provider = new UpdateInfoProvider(this);
        info = provider.getInfo();
        hideSystemUi();

        TextView APP_TITLE = findViewById(R.id.UpdatedApp);
        TextView APP_SIZE = findViewById(R.id.AppSize);
        TextView APP_DESCRIPTION = findViewById(R.id.AppDescription);

        APP_TITLE.setText(info.getAppTitle());
        APP_DESCRIPTION.setText(info.getAppDescription());
        APP_SIZE.setText(info.getAppSize());

        Button btn_yes = findViewById(R.id.btn_yes);
        TextView btn_no = findViewById(R.id.btn_no);


        updateLayout = findViewById(R.id.fguhdi);

        // The whole container listens for clicks, so a tap anywhere on it opens the URL, not only
        // a tap on the buttons.
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // finishAffinity runs only if startActivity returned normally. It closes this
                    // activity and those beneath it in the task that share its affinity, so the
                    // user leaves the app for whatever handles the URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
                    finishAffinity();
                } catch (ActivityNotFoundException anfe) {

                    // Reached when no app resolves the view intent. The system chooser is started
                    // instead, with no title, and this screen is not finished.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())), null));

                }


            }
        });



        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
                    finishAffinity();
                } catch (ActivityNotFoundException anfe) {

                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())), null));

                }
            }
        });






        // btn_no runs the same code as btn_yes: it also opens the URL and finishes the task.
        btn_no.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
                    finishAffinity();
                } catch (ActivityNotFoundException anfe) {

                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())), null));

                }
            }
        });


    }
}
