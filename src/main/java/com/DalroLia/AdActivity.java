package com.DalroLia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdActivity extends Activity {

    public AdmobInterstital admobInterstital = new AdmobInterstital();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        admobInterstital.LoadIntAd(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StartIntAdIfLoaded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Activity thisAct = this;

    public void StartIntAdIfLoaded() {
        AdActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Intent myIntent = new Intent(thisAct, StartActivity.class);
                thisAct.startActivity(myIntent);
                if (admobInterstital.CheckIfLoaded()) {
                    myIntent = new Intent(thisAct, WatActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    thisAct.startActivity(myIntent);
                }
            }
        });
        // Called from onStart, on the UI thread, the runnable has already run; from another thread
        // it is only posted, so the activity may finish before the new intents start; thisAct
        // still refers to it.
        finish();
    }

}
