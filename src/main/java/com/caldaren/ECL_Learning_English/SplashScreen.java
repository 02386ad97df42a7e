/*
 * Shows a full-screen splash with the sky background through EasySplashScreen and then moves to
 * StartActivity after the configured timeout of 1000.
 */
package com.caldaren.ECL_Learning_English;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import gr.net.maroulis.library.EasySplashScreen;

public class SplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EasySplashScreen config =new EasySplashScreen(SplashScreen.this)
                 .withFullScreen()
                 .withTargetActivity(StartActivity.class)
                 .withSplashTimeOut(1000)
                 .withBackgroundResource(R.drawable.sky);
         overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);

        // The builder calls only configure the splash; create builds the view, and setContentView
        // is what puts it on screen.
        View splash =config.create();
        setContentView(splash);


    }
}
