/*
 * Reads text assets, plain or gzip-compressed, into one string and can splice ad snippets stored
 * in shared preferences into it. Each reader appends lines without their line breaks, keeps
 * whatever it read before an IOException, and closes its streams in finally, ignoring close
 * errors. insertAds splits the text with the regex stored under "mol-ads-regex" and adds each
 * "position#content" entry from "mol-ads-content" to the piece that its position names. It then
 * joins the pieces again. getQueryMap and isNetworkAvailable stand apart from the readers.
 */
package com.melronex.molwebview.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class Utils {
    /**
     * Splits a query such as "a=1&b=2" into a=1 and b=2. A repeated name keeps its last value, and
     * for "a=1=2" the value is 1. Every parameter needs a non-empty value after "=": for "a" or
     * "a=", split yields one element and index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> getQueryMap(String query) {
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String param : params) {
            String name = param.split("=")[0];
            String value = param.split("=")[1];
            map.put(name, value);
        }
        return map;
    }

    /**
     * This two-argument form always runs insertAds, like the three-argument form called with true.
     */
    public String ReadFromfileGzip(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            GZIPInputStream gzipInputStream = new GZIPInputStream(fIn);
            isr = new InputStreamReader(gzipInputStream, "utf8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                // Line breaks are dropped, so lines "ab" and "cd" come back as "abcd".
                returnString.append(line);
            }
        } catch (IOException e) {

        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
            }
        }
        return insertAds(returnString.toString(), context);
    }

    public String ReadFromfileGzip(String fileName, Context context, boolean isInsertAdsContent) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            GZIPInputStream gzipInputStream = new GZIPInputStream(fIn);
            isr = new InputStreamReader(gzipInputStream, "utf8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {

        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
            }
        }
        // The flag alone decides whether the stored ad snippets are spliced in.
        if (isInsertAdsContent)
            return insertAds(returnString.toString(), context);
        else return returnString.toString();
    }

    /**
     * Splits the text by the stored ad regex and inserts stored ad snippets at positions
     * given as "head", "end", "center", a single-digit index or an expression on "length".
     */
    private String insertAds(String data, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        String adRegex = prefs.getString("mol-ads-regex", "");
        System.out.println("adRegex = " + adRegex);
        Set<String> defaultSet = new HashSet<>();
        Set<String> set = prefs.getStringSet("mol-ads-content", defaultSet);
        // Without a regex, or with an empty set, the text comes back unchanged.
        if (adRegex.length() > 0 && set.size() > 0) {
            // The matched separators are not put back when the pieces are joined. split also drops
            // trailing empty pieces, which changes their count.
            String[] pieces = data.split(adRegex);
            System.out.println("as size= " + pieces.length);
            for (String text : set) {
                // Entries without "#" are skipped. The limit 2 keeps any further "#" inside the
                // content, so "2#A#B" gives position "2" and content "A#B".
                if (text.contains("#")) {
                    String position = text.split("#", 2)[0];
                    String content = text.split("#", 2)[1];
                    if (position.equals("head")) {
                        pieces[0] = content + pieces[0];
                    } else if (position.equals("end")) {
                        pieces[pieces.length - 1] = pieces[pieces.length - 1] + content;
                    } else if (position.equals("center")) {
                        // With 5 pieces the center is index 2; with 4 pieces it is also index 2.
                        int pos = pieces.length / 2;
                        pieces[pos] = content + pieces[pos];
                    } else if (position.matches("\\d")) {
                        int pos = Integer.parseInt(position);
                        if (pos < pieces.length)
                            pieces[pos] = content + pieces[pos];
                        else break;
                    } else if (position.contains("length")) {
                        // The word length becomes the piece count, and the expression is applied
                        // left to right with no precedence. sign holds the operators and number
                        // holds the numbers. With 8 pieces, "length-4/2" becomes "8-4/2": 8 minus
                        // 4 is 4, then 4 divided by 2 gives index 2. With 7 pieces, "length/2"
                        // gives 3.
                        String pattern = position.replace("length", String.valueOf(pieces.length));
                        String[] sign = pattern.split("[0-9]+");
                        String[] number = pattern.split("[+-/]");
                        int index = Integer.parseInt(number[0]);
                        for (int i = 1; i < number.length; i++) {
                            switch (sign[i]) {
                                case "+":
                                    index += Integer.parseInt(number[i]);
                                    break;
                                case "-":
                                    index -= Integer.parseInt(number[i]);
                                    break;
                                case "/":
                                    index /= Integer.parseInt(number[i]);
                                    break;
                            }
                        }
                        System.out.println("agregate = " + index);
                        // An index below zero, or at or beyond the piece count, ends the loop.
                        if (index >= 0 && index < pieces.length)
                            pieces[index] = content + pieces[index];
                        else break;
                    }
                }
            }
            String lastMsg = "";
            for (String a : pieces) {
                lastMsg += a;
            }
            data = lastMsg;
            System.out.println("a = " + data);
        }
        return data;
    }

    private boolean isNetworkAvailable(Context appContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads a plain UTF-8 asset in the same way as the gzip form. Config uses it for the
     * result.jsp template.
     */
    public String ReadFromfile(String fileName, Context context, boolean isInsertAdsContent) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            isr = new InputStreamReader(fIn, "UTF-8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {

        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
            }
        }
        if (isInsertAdsContent)
            return insertAds(returnString.toString(), context);
        else return returnString.toString();
    }
}
