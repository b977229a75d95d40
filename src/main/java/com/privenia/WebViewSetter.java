/*
 * Sets up the WebView with the given id in the given activity. It enables DOM storage, a database
 * path under the app's data directory and JavaScript, exposes JsInterface to page scripts under
 * the name "JsInterface", then loads url and returns the view.
 */
package com.privenia;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebView;

public class WebViewSetter {
    public static WebView setWebview(int id, Activity act, String url, Object JsInterface) {

        WebView webView = act.findViewById(id);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + act.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        // The layout behind shows until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(JsInterface, "JsInterface");
        webView.loadUrl(url);

        return webView;
    }
}
