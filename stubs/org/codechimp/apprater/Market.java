package org.codechimp.apprater;

import android.content.Context;

/**
 * Stand-in for the AppRater library's store helper, which no reachable registry serves.
 */
public class Market {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
