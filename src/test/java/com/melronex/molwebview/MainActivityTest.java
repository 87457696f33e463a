/*
 * Drives MainActivity through its startup layout and two web pages, the loading panel of the lower
 * page, links that open ResultActivity or the store, the first-launch ad rule, the slot of the
 * shared banner, and the double-back exit. Each test builds a fresh screen after AppTest has reset
 * the static ad state.
 */
package com.melronex.molwebview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdSize;
import com.melronex.molwebview.util.Utils;
import com.turkeystudio.boibaitinhyeu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void mainScreenShowsBothPagesAndLoadingPanel() {
        MainActivity main = startMain();
        assertFalse(main.getSupportActionBar().isShowing());
        assertEquals(Color.WHITE, ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(View.VISIBLE, main.menu.getVisibility());
        // The top page is given the asset text, read without ads, as data, while the lower page
        // loads its asset by URL.
        assertEquals(new Utils().ReadFromfile("index_head.jsp", app, false),
                shadowOf(main.mWebViewHead).getLastLoadDataWithBaseURL().data);
        assertEquals("file:///android_asset/index_end.jsp", shadowOf(main.mWebViewEnd).getLastLoadedUrl());

        WebViewClient end = client(main.mWebViewEnd);
        // The panel shows while the lower page loads and hides when it finishes. A load error also
        // leaves it hidden and starts no activity.
        end.onPageStarted(main.mWebViewEnd, "file:///android_asset/index_end.jsp", null);
        assertEquals(View.VISIBLE, main.loading.getVisibility());
        end.onPageFinished(main.mWebViewEnd, "file:///android_asset/index_end.jsp");
        assertEquals(View.GONE, main.loading.getVisibility());
        end.onPageStarted(main.mWebViewEnd, "file:///android_asset/missing.jsp", null);
        end.onReceivedError(main.mWebViewEnd, -1, "error", "file:///android_asset/missing.jsp");
        assertEquals(View.GONE, main.loading.getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void linkOpensResultAfterInterstitialAtMostOncePer20s() {
        MainActivity main = startMain();
        assertInterstitialRule(main.mWebViewEnd, "http://links.example/?xem=tinh-yeu");
    }

    @Test
    public void playStoreLinkInTopPageOpensStore() {
        MainActivity main = startMain();
        client(main.mWebViewHead).onPageStarted(main.mWebViewHead,
                "https://play.google.com/store/apps/details?id=com.example.cards#ACTION_VIEW", null);
        assertEquals("market://details?id=com.example.cards", nextStarted().getDataString());
    }

    @Test
    public void firstLaunchSkipsInterstitialPreload() {
        // The first launch stores false under SPF_MY_FIRST_TIME and leaves the interstitial
        // unloaded. Calling initAd later with the field cleared creates a new one and loads it.
        startMain();
        assertFalse(prefs().getBoolean(MainActivity.SPF_MY_FIRST_TIME, true));
        assertFalse(MainActivity.mInterstitialAd.isLoaded());

        MainActivity.mInterstitialAd = null;
        MainActivity.initAd(app);
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void bannerMovesFromMainSlotToResultSlot() {
        MainActivity main = startMain();
        ViewParent slot = MainActivity.adView.getParent();
        // The banner may sit in any of three slots. Only the bottom slot gives the menu layout a
        // bottom padding of one smart-banner height, 50 dp as AdSize defines it.
        assertTrue(slot == main.adLayoutTop || slot == main.adLayout || slot == main.adLayoutBottom);
        assertEquals(slot == main.adLayoutBottom ? AdSize.SMART_BANNER.getHeightInPixels(app) : 0,
                main.rltLayoutMenu.getPaddingBottom());

        // Opening a result moves the same static banner into one of its two slots, which leaves
        // all three main slots empty.
        ResultActivity result = startResult("http://links.example/?xem=tinh-yeu");
        slot = MainActivity.adView.getParent();
        assertTrue(slot == result.adLayoutTop || slot == result.adLayoutBottom);
        assertEquals(0, main.adLayoutTop.getChildCount() + main.adLayout.getChildCount()
                + main.adLayoutBottom.getChildCount());
    }

    @Test
    public void secondBackWithin2sExits() {
        MainActivity main = startMain();
        // A first back only shows a toast. After 2001 ms the 2 s window has passed, so the next
        // back counts as a first press again, and only the third, inside the window, finishes the
        // screen and starts home.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertNull(nextStarted());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }
}
