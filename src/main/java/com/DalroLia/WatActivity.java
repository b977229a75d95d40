package com.DalroLia;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by the ad gate only when the interstitial is loaded; shows it and finishes.
 */
public class WatActivity extends Activity {

    /**
     * Shows the ad the gate loaded, then finishes, so this screen never stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdmobInterstital().ShowAd();
        finish();
    }
}
