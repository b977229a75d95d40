package com.privenia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the house-ad page at curUrl, which InterstitalHouseAds.ShowActivity sets before the start.
 */
public class InterstitalActivity extends Activity {
    public static String curUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InterstitalHouseAds(this);
    }

    public static void SetWebView(WebView webView, Activity act) {
        // curUrl must already be set; the activity itself is passed as the page's JavaScript
        // interface.
        WebViewSetter.setWebview(webView.getId(), act, curUrl, act);
    }
}
