/*
 * Loads one interstitial ad into a static slot shared by every instance, then reports whether it
 * is ready or shows it. LoadIntAd must run first; until then CheckIfLoaded returns false and
 * ShowAd does nothing.
 */
package com.DalroLia;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstital {
    public static InterstitialAd mInterstitialAd;

    public void LoadIntAd(Context context) {
        // Because the ad is static, a later call from any instance keeps the first ad and its
        // context.
        if (mInterstitialAd != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);
    }

    public boolean CheckIfLoaded() {
        if (mInterstitialAd != null)
            return mInterstitialAd.isLoaded();
        return false;
    }

    public void ShowAd() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
