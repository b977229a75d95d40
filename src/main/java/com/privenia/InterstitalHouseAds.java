/*
 * Shows a web-page interstitial. The public constructor puts the interstitial layout on the caller
 * and hands its web view to InterstitalActivity. ShowActivity sets that activity's static URL for
 * this package and starts it. EndActivity finishes the caller only once ShowActivity has set
 * flagPlayed. Every step swallows its exceptions.
 */
package com.privenia;

import android.app.Activity;
import android.content.Intent;

public class InterstitalHouseAds {
    Intent myIntent=null;
    public boolean flagPlayed=false;

    private InterstitalHouseAds()
    {

    }

    public InterstitalHouseAds (Activity curAct) {
        try {
            curAct.setContentView(R.layout.activity_interstital);
            InterstitalActivity.SetWebView(curAct.findViewById(R.id.webview), curAct);
        } catch (Exception ex) {

        }
    }


    public void ShowActivity(Activity curAct) {
        try {
            String appName = curAct.getPackageName();
            // The package name is passed as the appName query value, so each app gets its own
            // page.
            InterstitalActivity.curUrl = "https://www.house-ads.example/games/gamenameImage.asp?appName=" + appName;
            flagPlayed = true;
            myIntent = new Intent(curAct, InterstitalActivity.class);

            curAct.startActivity(myIntent);
        } catch (Exception ex) {

        }
    }

    public void EndActivity(Activity curAct) {
        try {
            if (flagPlayed)
                curAct.finish();
        } catch (Exception ex) {

        }
    }
}
