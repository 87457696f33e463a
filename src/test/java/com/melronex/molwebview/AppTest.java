/*
 * Base class for the Robolectric tests. Before each test it puts MainActivity's static ad state
 * back to its start values. Its helpers build a screen and drain the main looper, read a web
 * view's client and pop the next started intent. assertResultOpened checks that an intent opens
 * ResultActivity with a given url, and assertInterstitialRule is the scenario that the link tests
 * of both screens share.
 */
package com.melronex.molwebview;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the app keeps its ads in static fields, which outlive one test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each shared flag goes back to its start value, so the order the tests run in cannot change
     * what they see.
     */
    @Before
    public void resetSharedAds() {
        MainActivity.adView = null;
        MainActivity.mInterstitialAd = null;
        MainActivity.isLoadedBanner = false;
        MainActivity.isShowInterstitialAd = true;
        MainActivity.canPauseableWebview = true;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during set-up, such as the ads' load callbacks, so callers get a
        // settled screen.
        idle();
        return main;
    }

    protected ResultActivity startResult(String url) {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("url", url);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    protected static WebViewClient client(WebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    /**
     * Each call removes the intent it returns, and null means no activity was started since the
     * last call.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertResultOpened(String url) {
        Intent intent = nextStarted();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /**
     * The interstitial rule of both screens' links, for a link started in the given web view:
     * none loaded opens at once and asks for one; loaded opens when it closes; within 20 s opens
     * at once.
     */
    protected void assertInterstitialRule(WebView webView, String link) {
        WebViewClient client = client(webView);
        // No interstitial is loaded yet, so the result opens at once and a load is requested.
        client.onPageStarted(webView, link, null);
        assertResultOpened(link);
        assertTrue(MainActivity.mInterstitialAd.isLoaded());

        // The ad is loaded now, so showing it holds the result back until its close callback,
        // posted to the main looper, runs on idle.
        client.onPageStarted(webView, link, null);
        assertNull(nextStarted());
        idle();
        assertResultOpened(link);
        // Nineteen seconds after the close the 20 s window is still open, so the link opens at
        // once. One more second ends the window, and the next link is held back again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        client.onPageStarted(webView, link, null);
        assertResultOpened(link);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        client.onPageStarted(webView, link, null);
        assertNull(nextStarted());
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(MainActivity.SPF_MY_PREFS_FILE, Context.MODE_PRIVATE);
    }
}
