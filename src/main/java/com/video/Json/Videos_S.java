/*
 * Activity that loads one UpdateInfo, sets up OneSignal with the id it carries, and then lets
 * getUpdateMode decide what appears over its own layout. Modes Update_1 and Update_4 build a
 * ProgressDialog from a custom layout that cannot be cancelled. Update_2 and Update_3 start
 * TUBEA_UP or TUBEA_AAZZ instead. Every control in those dialogs opens the getUpdateUrl address
 * and calls finishAffinity, falling back to a chooser when no app can view it. The Go button opens
 * Vide_A, and onDestroy dismisses any dialog that is still showing.
 */
package com.video.Json;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;
import com.video.Main_Data.Vide_A;

import pl.droidsonroids.gif.GifImageView;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class Videos_S extends AppCompatActivity
{
    public static boolean isRunning = false;
    ImageView goButton;


    GifImageView gifView;
    /**
     * Loaded in onCreate before both the OneSignal setup and showUpdateDialog, since both read it.
     */
    private UpdateInfo info;
    private UpdateInfoProvider provider;
    /**
     * Holds whichever dialog showUpdateDialog built, so onDestroy can dismiss it. It stays null in
     * Update_2, Update_3 and any unmatched mode.
     */
    ProgressDialog progressDialog;
    LinearLayout adsLayout;


    /**
     * Compares the mode case-insensitively, so update_1 and UPDATE_1 both match. The four checks
     * are separate ifs, but the literals differ, so at most one branch runs. A mode matching none
     * of them shows nothing.
     */
    private void showUpdateDialog() {

        //*********************UPDATE1*********************//

        if (info.getUpdateMode().equalsIgnoreCase("Update_1")) {
            // custom dialog
            progressDialog = new ProgressDialog(Videos_S.this);
            // show comes before setContentView because ProgressDialog builds its default content
            // when it is first shown; content set earlier would be replaced.
            progressDialog.show();
            progressDialog.setContentView(R.layout.vide_h);
            // A transparent window background removes the default dialog frame, so only the custom
            // layout's own shape is visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            progressDialog.setIndeterminate(true);
            // With both cancel paths off, neither Back nor a tap outside closes the dialog; only
            // the listeners below lead out of it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // These lookups search the custom layout set above. findViewById returns null for an
            // id that is missing from vide_h, and the setText and listener calls below would then
            // throw.
            ImageView playbutton = progressDialog.findViewById(R.id.playbuttonsgoo);
            TextView APP_TITLE = progressDialog.findViewById(R.id.UpdatedApp);
            TextView APP_SIZE = progressDialog.findViewById(R.id.AppSize);
            TextView APP_DESCRIPTION = progressDialog.findViewById(R.id.AppDescription);

            APP_TITLE.setText(info.getAppTitle());
            APP_DESCRIPTION.setText(info.getAppDescription());
            APP_SIZE.setText(info.getAppSize());

            Button btn_yes = progressDialog.findViewById(R.id.btn_yes);
            TextView btn_no = progressDialog.findViewById(R.id.btn_no);

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())));
                        // Runs only if startActivity did not throw. It finishes this activity and
                        // those below it that share its affinity.
                        finishAffinity();
                    } catch (ActivityNotFoundException anfe) {

                        // When no app resolves the view intent, the system chooser is started
                        // instead and the dialog stays up.
                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateUrl())), null));

                    }
                }
            });


            // btn_no has the same handler as btn_yes.
            btn_no.setOnClickListener(new View.OnClickListener() {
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


        //*********************UPDATE4*********************//

        if (info.getUpdateMode().equalsIgnoreCase("Update_4")) {
            // custom dialog
            progressDialog = new ProgressDialog(Videos_S.this);
            progressDialog.show();
            // Update_4 uses the tubea_axz layout, which must also contain gifImageView and
            // adsfsdfgsd in addition to the ids used in Update_1.
            progressDialog.setContentView(R.layout.tubea_axz);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView playbutton = progressDialog.findViewById(R.id.playbuttonsgoo);
            TextView APP_TITLE = progressDialog.findViewById(R.id.UpdatedApp);
            TextView APP_SIZE = progressDialog.findViewById(R.id.AppSize);
            TextView APP_DESCRIPTION = progressDialog.findViewById(R.id.AppDescription);

            APP_TITLE.setText(info.getAppTitle());
            APP_DESCRIPTION.setText(info.getAppDescription());
            APP_SIZE.setText(info.getAppSize());

            Button btn_yes = progressDialog.findViewById(R.id.btn_yes);
            TextView btn_no = progressDialog.findViewById(R.id.btn_no);

            // gifView and adsLayout are fields, but they are set only in this branch, so they
            // remain null in every other mode.
            gifView = progressDialog.findViewById(R.id.gifImageView);

            gifView.setOnClickListener(new View.OnClickListener() {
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

            adsLayout = progressDialog.findViewById(R.id.adsfsdfgsd);

            // Clicks on the container around the ads area go to the same URL as the buttons.
            adsLayout.setOnClickListener(new View.OnClickListener() {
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


            btn_no.setOnClickListener(new View.OnClickListener() {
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



        //*********************UPDATE2*********************//

        if (info.getUpdateMode().equalsIgnoreCase("Update_2")) {
            // Started on top of this activity, which stays in the back stack. When the user
            // follows the URL there, that activity's finishAffinity closes this one as well.
            startActivity(new Intent(Videos_S.this, TUBEA_UP.class));

        }


        //*********************UPDATE3*********************//

        if (info.getUpdateMode().equalsIgnoreCase("Update_3")) {
            startActivity(new Intent(Videos_S.this, TUBEA_AAZZ.class));

        }


    }


    @Override
    public void onBackPressed()
    {
        // Finishes directly instead of calling super, then clears the static isRunning flag.
        finish();
        isRunning=false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vide_c);


            provider = new UpdateInfoProvider(this);
            info= provider.getInfo();
        // The first level applies to logcat and the second to in-app alerts, so verbose logs are
        // written but no alert dialogs appear.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // initWithContext runs before setAppId. info must already be loaded at this point, because
        // setAppId reads its getOneSignalId.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(info.getOneSignalId());
        OneSignal.d1(true);

        // Runs after setContentView, so any dialog appears over this layout. It also runs before
        // the Go button is wired, and that wiring still happens in every mode.
        showUpdateDialog();

        goButton = findViewById(R.id.Go);


        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Vide_A.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the activity, which Android
            // would otherwise report as a leaked window.
            progressDialog.dismiss();
        }

    }
}
