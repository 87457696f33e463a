/*
 * Finds the launcher activity from the package manager's launch intent, so no class is named in
 * the code. It then builds that activity, drains its looper and prints a short report: the data
 * given to the top web view, the url the bottom one loaded, the resource name of the banner's
 * slot, and whether the floating menu is visible.
 */
package com.melronex.molwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.turkeystudio.boibaitinhyeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the manifest's launcher activity under Robolectric and
 * prints what the main screen holds. Not a test (Surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component gives a class name, and asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(activity.getMainLooper()).idle();

        WebView head = activity.findViewById(R.id.webview2);
        WebView end = activity.findViewById(R.id.webview);
        System.out.println("== " + launcher.getName() + " ==");
        System.out.println("webview2 (top) was given: " + shadowOf(head).getLastLoadDataWithBaseURL().data);
        System.out.println("webview (bottom) loads: " + shadowOf(end).getLastLoadedUrl());
        View banner = MainActivity.adView;
        // The banner is MainActivity's static one, and a missing banner or parent prints none.
        ViewGroup slot = banner == null ? null : (ViewGroup) banner.getParent();
        System.out.println("banner slot: " + (slot == null ? "none" : activity.getResources().getResourceEntryName(slot.getId())));
        System.out.println("floating menu shown: " + (activity.findViewById(R.id.menu).getVisibility() == View.VISIBLE));
    }
}
