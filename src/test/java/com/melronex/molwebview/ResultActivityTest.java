/*
 * Drives ResultActivity: the card page it builds from a url after a delay, its scroll-driven menu
 * and back button, the draw-again link with and without ads, and where outside links go.
 * waitForPage polls until the page arrives. AdsOffResources is a Resources shadow that makes
 * enable_ad read false for a single test.
 */
package com.melronex.molwebview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.melronex.molwebview.util.Config;
import com.melronex.molwebview.util.Utils;
import com.turkeystudio.boibaitinhyeu.R;

import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultActivityTest extends AppTest {

    private static String waitForPage(WebView webView) throws InterruptedException {
        // Sleeps 10 ms and drains the looper up to 500 times, about five seconds, until the page
        // data appears. If it never appears, the final read fails.
        for (int i = 0; i < 500 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void resultPageHoldsThreeCards() throws Exception {
        ResultActivity result = startResult("http://links.example/?xem=tinh-yeu");
        String page = waitForPage(result.webviewHead);
        String frame = new Utils().ReadFromfile("result.jsp", app, false);
        // The page is result.jsp with ### replaced, so the template text before and after the
        // marker must frame it.
        assertTrue(page.startsWith(frame.substring(0, frame.indexOf("###"))));
        assertTrue(page.endsWith(frame.substring(frame.indexOf("###") + 3)));

        // Each card is a numbered image and its caption. The number must name an image asset and a
        // gzip card file whose text, read without ads, equals the caption.
        Matcher card = Pattern.compile("<div><img src=\"file:///android_asset/images/(\\d+)\\.jpg\"><br/>(.*?)<br/></div>").matcher(page);
        int cards = 0;
        for (; card.find(); cards++) {
            app.getAssets().open("images/" + card.group(1) + ".jpg").close();
            assertTrue(card.group(2).contains("Lá bài"));
            assertEquals(new Utils().ReadFromfileGzip("mol/mol_" + card.group(1), app, false), card.group(2));
        }
        assertEquals(3, cards);
    }

    @Test
    public void noUrlStaysBlankScrollTogglesMenuBackCloses() throws Exception {
        // Without a url, no page data is loaded even after waiting 300 ms.
        ResultActivity result = startResult(null);
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(result.webviewHead).getLastLoadDataWithBaseURL());

        // Scrolling down to 100 hides the menu and scrolling back up to 40 shows it. After going
        // down to 100 again, a move only in x, to (30, 100), leaves it visible.
        result.webviewHead.scrollTo(0, 100);
        assertEquals(View.GONE, result.menu.getVisibility());
        result.webviewHead.scrollTo(0, 40);
        assertEquals(View.VISIBLE, result.menu.getVisibility());
        result.webviewHead.scrollTo(0, 100);
        result.webviewHead.scrollTo(30, 100);
        assertEquals(View.VISIBLE, result.menu.getVisibility());

        result.btnBack.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void drawAgainOpensNextResultAfterInterstitialAtMostOncePer20s() {
        ResultActivity result = startResult("http://links.example/?xem=tinh-yeu");
        // The draw-again link on the result page follows the same interstitial rule as the main
        // screen's links.
        assertInterstitialRule(result.webviewHead, "http://" + Config.SEND_MESSAGE + "/?rut=lai");
    }

    /** Resources whose enable_ad is false. */
    @Implements(Resources.class)
    public static class AdsOffResources extends ShadowResources {
        @RealObject
        Resources realResources;

        @Implementation
        protected boolean getBoolean(int id) {
            // Returns false for enable_ad without asking the real method, and passes every other
            // id to the real Resources.
            return id != R.bool.enable_ad && (boolean) Shadow.directlyOn(realResources, Resources.class,
                    "getBoolean", ClassParameter.from(int.class, id));
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = AdsOffResources.class)
    public void adsOffOpensNextResultAtOnce() {
        // The main screen is started to create the static interstitial, which is then loaded. With
        // ads off, the loaded ad is still skipped and the next result opens at once.
        startMain();
        ResultActivity result = startResult("http://links.example/?xem=tinh-yeu");
        MainActivity.mInterstitialAd.loadAd(MainActivity.adRequest);
        String again = "http://" + Config.SEND_MESSAGE + "/?rut=lai";
        client(result.webviewHead).onPageStarted(result.webviewHead, again, null);
        assertResultOpened(again);
    }

    @Test
    public void outsideLinksOpenStoreOrChromeAndLogShare() {
        ResultActivity result = startResult("http://links.example/?xem=tinh-yeu");
        // The #ACTION_VIEW suffix sends an outside page to Chrome's navigate scheme and logs a
        // share event.
        client(result.webviewHead).onPageStarted(result.webviewHead, "http://other.example/page#ACTION_VIEW", null);
        assertEquals("googlechrome://navigate?url=http://other.example/page", nextStarted().getDataString());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("share ")));

        String store = "https://play.google.com/store/apps/details?id=com.example.cards";
        // Store links turn into market: links whether or not more query parameters, such as
        // &hl=vi, follow the id.
        ResultActivity.openUrlInChrome(store, app);
        assertEquals("market://details?id=com.example.cards", nextStarted().getDataString());
        ResultActivity.openUrlInChrome(store + "&hl=vi", app);
        assertEquals("market://details?id=com.example.cards", nextStarted().getDataString());

        // Nothing takes the store or Chrome's scheme: a Play Store link ends as the plain URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws, so only the
        // plain https address that the browser resolves can be started.
        shadowOf(app).checkActivities(true);
        ResultActivity.openUrlInChrome(store, app);
        assertEquals(store, nextStarted().getDataString());
    }
}
