/*
 * Checks the floating menu's share, rate and about buttons, the About screen's text, and the rule
 * for when the rate prompt appears. texts collects the text of every TextView in a view tree, so
 * screen content can be matched without knowing the layout.
 */
package com.melronex.molwebview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.turkeystudio.boibaitinhyeu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuAboutRateTest extends AppTest {

    @Test
    public void menuSharesRatesAndOpensAbout() {
        MainActivity main = startMain();
        // The menu is opened without animation so the click lands on a shown menu. Sharing sends
        // text ending in the store id and closes the menu.
        main.menu.open(false);
        main.btnShare.performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.turkeystudio.boibaitinhyeu"));
        assertFalse(main.menu.isOpened());

        main.btnRate.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        main.btnAbout.performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the three clicks, three lines have been logged under the analytics tag.
        assertEquals(3, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
    }

    /**
     * Walks the tree depth first. A TextView gives its text plus a newline, a group joins its
     * children's texts in order, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    @Config(qualifiers = "night")
    public void aboutScreenShowsVersionAndContactsInDayMode() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = texts(about.findViewById(android.R.id.content));
        assertTrue(shown.contains("Phiên bản 7.6"));
        assertTrue(shown.contains(about.getString(R.string.app_name)));
        assertTrue(shown.contains("Gửi mail cho chúng tôi"));
        assertTrue(shown.contains("Theo dõi trên facebook"));
        assertTrue(shown.contains("Đánh giá ứng dụng"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    @Config(instrumentedPackages = "org.codechimp.apprater")
    public void ratePromptAfterTwoLaunchesAndADay() {
        // One launch shows no prompt, but a launch a day of looper time later does.
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        startMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // The neutral button defers the prompt. The next two launches bring no new dialog, the
        // third shows one again, and its positive button opens this app's market page.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        startMain();
        startMain();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        startMain();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.turkeystudio.boibaitinhyeu", nextStarted().getDataString());
    }
}
