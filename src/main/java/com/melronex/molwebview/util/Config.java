/*
 * Builds the HTML of a result page from app assets. loadDataFromUrl draws three ids at random from
 * a fixed comma-separated list. loadFullHtml turns each id into an image tag plus the text of the
 * gzip asset named after it, then puts the three blocks into the "###" marker of the result.jsp
 * template. The url argument is only checked for null and does not change the output.
 */
package com.melronex.molwebview.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

public class Config {
    public static final String URL_HOME_END = "file:///android_asset/index_end.jsp";
    public static final String URL_HOME_HEAD = "file:///android_asset/index_head.jsp";
    public static final String SEND_MESSAGE = "site.example";

    public String loadDataFromUrl(String url, final Context context) {
        // A null URL gives an empty string, which ResultActivity treats as nothing to load.
        if (url != null) {
            String file_prefix = "mol/";
            String file_prefix_name = "mol_";
            String data = "112,104,91,142,82,134,121,143,113,92,83,74,122,131,93,144,114,101,132,84,123,71,124,73,111,81,141,102,103,94,133,72";

            String[] bodyArray = data.split(",");
            String[] array = new String[]{"", "", ""};
            Random rand = new Random();
            // The three draws are independent, so an id can appear more than once on a page.
            array[0] = bodyArray[rand.nextInt(bodyArray.length)];
            array[1] = bodyArray[rand.nextInt(bodyArray.length)];
            array[2] = bodyArray[rand.nextInt(bodyArray.length)];
            return loadFullHtml(context, file_prefix + file_prefix_name, true, array);
        }
        return "";
    }

    private String loadFullHtml(Context context, String resourceNameBody, boolean isMultible, String[] ids) {
        String value = "";
        String linkBefore = "mol/";
        String result = "";
        Bundle bundle = new Bundle();
        // The analytics event names the prefix without "mol/", that is "mol_".
        bundle.putString("filenames", resourceNameBody.replace(linkBefore, ""));
        FirebaseAnalytics.getInstance(context).logEvent("view_item_list", bundle);
        if (isMultible) {
            // For an id N, the block shows images/N.jpg from the assets and the text of asset
            // mol/mol_N. Only this first block passes true, so only its text gets ad snippets.
            value += "<div><img src=\"file:///android_asset/images/#1.jpg\"><br/>#2<br/></div>".replace("#1", ids[0]).replace("#2", new Utils().ReadFromfileGzip(linkBefore + "mol_" + ids[0], context, true));
            value += "<div><img src=\"file:///android_asset/images/#1.jpg\"><br/>#2<br/></div>".replace("#1", ids[1]).replace("#2", new Utils().ReadFromfileGzip(linkBefore + "mol_" + ids[1], context, false));
            value += "<div><img src=\"file:///android_asset/images/#1.jpg\"><br/>#2<br/></div>".replace("#1", ids[2]).replace("#2", new Utils().ReadFromfileGzip(linkBefore + "mol_" + ids[2], context, false));
        } else {
            value += new Utils().ReadFromfile(resourceNameBody, context, false);
        }
        System.out.println("body = " + value);
        result += new Utils().ReadFromfile("result.jsp", context, false);
        System.out.println("result = " + result);
        // Relative "images/" sources in the blocks become absolute asset URLs, and every "###" in
        // the template is replaced.
        result = result.replace("###", value.replace("<img src=\"images/", "<img src=\"file:///android_asset/images/"));
        return result;
    }

}
