/*
 * Shows the splash layout with a banner, then after a delay starts the home screen and finishes
 * itself.
 */
package com.apps.farecalculator.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.apps.farecalculator.R;

/**
 * Shows the app-name image for a moment, then opens the home screen.
 */
public class SplashScreen extends AdActivityType2 {
    /**
     * Delay in milliseconds.
     */
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        super.addAdView();
        // Posting to the main looper runs the switch on the UI thread; nothing cancels the post
        // once made.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
