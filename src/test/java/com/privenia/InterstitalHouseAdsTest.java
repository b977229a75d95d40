/*
 * Covers the house-ad flow and WebViewSetter. ShowActivity starts InterstitalActivity, and
 * building that activity from the captured intent runs its onCreate, which loads the page into
 * R.id.webview. EndActivity finishes the caller only after ShowActivity has run. setWebview is
 * also checked on its own against the interstitial layout.
 */
package com.privenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.DalroLia.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitalHouseAdsTest {

    @Test
    public void showActivityOpensTheHouseAdPageAndEndActivityFinishesOnlyAfterIt() {
        Activity caller = Robolectric.buildActivity(StartActivity.class).setup().get();
        InterstitalHouseAds houseAds = new InterstitalHouseAds(caller);
        houseAds.EndActivity(caller);
        // Before ShowActivity has run, EndActivity leaves the caller running.
        assertFalse(caller.isFinishing());

        houseAds.ShowActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(InterstitalActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is passed in, so the page is built exactly as launched from the
        // caller.
        WebView page = Robolectric.buildActivity(InterstitalActivity.class, intent).setup().get()
                .findViewById(R.id.webview);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The expected address carries the package name as its appName value.
        assertEquals("https://www.house-ads.example/games/gamenameImage.asp?appName=com.DalroLia",
                shadowOf(page).getLastLoadedUrl());

        houseAds.EndActivity(caller);
        assertTrue(caller.isFinishing());
    }

    @Test
    public void setWebviewReadiesTheLayoutsWebViewAndLoadsTheUrl() {
        Activity act = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The layout supplies the view with id R.id.webview that setWebview looks up.
        act.setContentView(R.layout.activity_interstital);
        Object jsInterface = new Object();
        WebView webView = WebViewSetter.setWebview(R.id.webview, act, "https://page.example/", jsInterface);

        assertSame(act.findViewById(R.id.webview), webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getSettings().getDatabaseEnabled());
        // The given object must be registered as is under the name "JsInterface".
        assertSame(jsInterface, shadowOf(webView).getJavascriptInterface("JsInterface"));
        assertEquals("https://page.example/", shadowOf(webView).getLastLoadedUrl());
    }
}
