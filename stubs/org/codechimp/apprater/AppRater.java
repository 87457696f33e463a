package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the AppRater library, which no reachable registry serves: counts launches, keeps
 * the first launch date, and asks for a rating once both the days and the launches are reached.
 */
public class AppRater {
    static final String PREFS = "apprater";
    static final String LAUNCH_COUNT = "launch_count";
    static final String FIRST_LAUNCH = "date_firstlaunch";
    static final String PROMPT_AT = "prompt_at_launch";
    static final String DONT_SHOW = "dontshowagain";

    private static int launchesForRemindLater = 3;

    public static void setNumLaunchesForRemindLater(int launches) {
        launchesForRemindLater = launches;
    }

    public static void app_launched(Context context, int daysUntilPrompt, int launchesUntilPrompt) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW, false)) {
            return;
        }
        int count = prefs.getInt(LAUNCH_COUNT, 0) + 1;
        long now = System.currentTimeMillis();
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putInt(LAUNCH_COUNT, count).putLong(FIRST_LAUNCH, firstLaunch).commit();
        if (count >= Math.max(launchesUntilPrompt, prefs.getInt(PROMPT_AT, 0))
                && now >= firstLaunch + daysUntilPrompt * 24L * 60 * 60 * 1000) {
            showRateDialog(context);
        }
    }

    public static void showRateDialog(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        new AlertDialog.Builder(context)
                .setTitle("Đánh giá ứng dụng")
                .setMessage("Nếu bạn thích ứng dụng, hãy dành một phút để đánh giá nhé.")
                .setPositiveButton("Đánh giá", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW, true).commit();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + Market.getPackageName(context)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNeutralButton("Nhắc sau", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt(PROMPT_AT,
                                prefs.getInt(LAUNCH_COUNT, 0) + launchesForRemindLater).commit();
                    }
                })
                .setNegativeButton("Không, cảm ơn", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW, true).commit();
                    }
                })
                .show();
    }
}
