/*
 * Activity that loads one UpdateInfo, fills the title, size and description views, and binds four
 * controls to one action: opening the URL from getUpdateUrl. The update button, the two radio
 * buttons and the play image each start an ACTION_VIEW intent for that URL and then call
 * finishAffinity. When no app can view the URL, a chooser is started and the activity stays.
 * Unlike TUBEA_AAZZ, it leaves the system bars visible.
 */
package com.video.Json;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class TUBEA_UP extends AppCompatActivity
{
    /**
     * Filled in onCreate before any listener is attached; every handler reads getUpdateUrl from it
     * when clicked.
     */
    private UpdateInfo info;
    private UpdateInfoProvider provider;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tubea_acs);
        provider = new UpdateInfoProvider(this);
        info = provider.getInfo();

        ImageView playbutton = findViewById(R.id.playbuttonsgoo);
        TextView APP_TITLE = findViewById(R.id.UpdatedApp);
        TextView APP_SIZE = findViewById(R.id.AppSize);
        TextView APP_DESCRIPTION = findViewById(R.id.AppDescription);

        APP_TITLE.setText(info.getAppTitle());
        APP_DESCRIPTION.setText(info.getAppDescription());
        APP_SIZE.setText(info.getAppSize());

        Button btn_update = findViewById(R.id.update);
        RadioButton btn_no = findViewById(R.id.radioButton1);
        RadioButton btn_Later = findViewById(R.id.radioButton2);

        // These listen for clicks rather than checked-state changes, so a tap opens the URL even
        // when the radio button is already checked. Neither radio choice is stored.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // finishAffinity is skipped when startActivity throws, so a failure leaves
                    // this screen open behind the chooser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
                    finishAffinity();
                } catch (ActivityNotFoundException anfe) {

                    // The chooser wraps the same view intent with a null title; it is used only
                    // after the direct start found no handling app.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())), null));

                }
            }
        });


        btn_Later.setOnClickListener(new View.OnClickListener() {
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




        btn_update.setOnClickListener(new View.OnClickListener() {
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


        // The play image behaves exactly like the three buttons above.
        playbutton.setOnClickListener(new View.OnClickListener() {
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
