/*
 * Runs the app's main screen: two web views showing bundled asset pages, a shared banner placed in
 * one of three slots, and an interstitial shown before a marked link opens in ResultActivity. The
 * banner, the interstitial and their ad request are static, so they outlive any one instance and
 * are created only once by initAd. onResume places or loads the banner, and onDestroy detaches
 * this instance's listeners. In parallel, updateMolAds chains Firebase listeners from a global
 * switch through packet and category rules to a screen list, and writes the chosen screen's
 * strings and a regex into the preferences file. onPageStarted catches link URLs, and onPause
 * skips pausing the web views while an interstitial is up.
 */
package com.melronex.molwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melronex.molwebview.util.Utils;
import com.turkeystudio.boibaitinhyeu.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.codechimp.apprater.AppRater;

public class MainActivity extends BaseActivity implements
        AdvancedWebView.Listener {

    private final String TAG = "MainActivity";

    /**
     * Shared across instances; initAd creates it once on the application context, and fillAd moves
     * it between the layout slots.
     */
    public static AdView adView;

    /**
     * Preference keys written by updateMolAds: the global regex string, and the set of strings of
     * the chosen screen.
     */
    public static final String SPF_MOL_AD_REGEX = "mol-ads-regex";
    public static final String SPF_MOL_AD_CONTENT = "mol-ads-content";

    public static InterstitialAd mInterstitialAd;
    /**
     * One request is reused for every banner and interstitial load; the listed devices receive
     * test ads.
     */
    public static AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("B0D4BFEF5935D3BD476678CE0FEA5D9A")
            .addTestDevice("9D54B19BA0C88F44D242D94958E3C0A6")
            .addTestDevice("AEC08EFC326E842434625A21AA51CE50")
            .addTestDevice("F0ABFE87D72E5CD3A323BE2215B06B42")
            .build();

    /**
     * Blocks a second interstitial within 20 seconds of one being shown; it is set false on show
     * and set back to true by a delayed task.
     */
    public static boolean isShowInterstitialAd = true;
    /**
     * False while an interstitial is on screen, so the onPause it causes leaves the web views
     * running; onResume sets it true again.
     */
    public static boolean canPauseableWebview = true;

    /**
     * Set by fillAd so later resumes place the banner at once instead of loading it again;
     * onDestroy resets it.
     */
    public static boolean isLoadedBanner = false;

    // The listener this screen set on the shared banner; onDestroy takes it off again.
    private AdListener bannerListener;

    @BindView(R.id.webview)
    AdvancedWebView mWebViewEnd;

    @BindView(R.id.webview2)
    AdvancedWebView mWebViewHead;

    @BindView(R.id.scrollAll)
    ScrollView scrollAll;

    @BindView(R.id.loadingPanel)
    RelativeLayout loading;

    HashMap<String, String> replacements = new HashMap<String, String>();

    @BindView(R.id.adLayout)
    LinearLayout adLayout;

    @BindView(R.id.adLayoutBottom)
    LinearLayout adLayoutBottom;

    @BindView(R.id.adLayoutTop)
    LinearLayout adLayoutTop;

    /**
     * Preferences file shared by initAd and updateMolAds; the first-time flag reads as true when
     * it is absent.
     */
    public static final String SPF_MY_PREFS_FILE = "MyPrefsFile";
    public static final String SPF_MY_FIRST_TIME = "my_first_time";

    /**
     * Creates each shared ad only while it is still null, so calls from onResume or from later
     * instances reuse the existing objects. The banner is built on the application context rather
     * than the caller's.
     */
    public static final void initAd(Context context) {

        //For banner
        if (adView == null) {
            adView = new AdView(context.getApplicationContext());
            adView.setAdUnitId(context.getString(R.string.BANNER_AD_UNIT_ID));
            adView.setAdSize(AdSize.SMART_BANNER);
        }

        //For interstitial ad
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.INTERSTITIAL_AD_UNIT_ID));
        }


        // The interstitial is not preloaded on the very first launch
        SharedPreferences prefs = context.getSharedPreferences(SPF_MY_PREFS_FILE,
                MODE_PRIVATE);
        boolean firstTime = prefs.getBoolean(SPF_MY_FIRST_TIME, true);
        // On first launch the flag is stored as false with a synchronous commit and nothing is
        // preloaded; each later call preloads the interstitial.
        if (firstTime) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(SPF_MY_FIRST_TIME, false).commit();
        } else {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Places the banner on the UI thread. nextInt(6) gives 0 to 5, so the top slot is chosen 1 in
     * 6 times, the bottom slot 1 in 6, and the middle layout 4 in 6. The banner is detached first
     * because a view can have only one parent, and addView would otherwise throw.
     */
    private void fillAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoadedBanner = true;
                removeAllAdview();
                Random random = new Random();
                int slot = random.nextInt(6);
                try {
                    if (slot == 0) {
                        adLayoutTop.addView(adView);
                        rltLayoutMenu.setPadding(0, 0, 0, 0);
                    } else if (slot == 1) {
                        adLayoutBottom.addView(adView);
                        // Only the bottom slot pads rltLayoutMenu, by the smart banner's height in
                        // pixels; the other slots reset the padding to zero, so an earlier bottom
                        // placement leaves no padding behind.
                        rltLayoutMenu.setPadding(0, 0, 0,
                                AdSize.SMART_BANNER.getHeightInPixels(getApplicationContext()));
                    } else {
                        adLayout.addView(adView);
                        rltLayoutMenu.setPadding(0, 0, 0, 0);
                    }
                } catch (Exception e) {
                    // A failure while adding is only logged; the banner then stays out of every
                    // slot until the next fillAd.
                    Log.i(TAG, "Not OK. Cannot load ad in MainActivity");
                    e.printStackTrace();
                }
            }
        });
    }

    // The database listeners of updateMolAds, one a level ("global", "packet", "categories",
    // "screens"). A level is listened to again on each change of the level above it, so its old
    // listener is taken off first; onDestroy takes them all off.
    private final Map<String, Pair<DatabaseReference, ValueEventListener>> molAdsListeners = new HashMap<>();

    /**
     * Map.put returns the listener being replaced, which is removed from its own reference before
     * the new one is added. Example: a second packet change registers "categories" again, so the
     * first categories listener stops and only the new one fires.
     */
    private void listenMolAds(String level, DatabaseReference ref, ValueEventListener listener) {
        Pair<DatabaseReference, ValueEventListener> old = molAdsListeners.put(level, Pair.create(ref, listener));
        if (old != null) {
            old.first.removeEventListener(old.second);
        }
        ref.addValueEventListener(listener);
    }

    /**
     * Starts the chain. Each level's listener sets up the next level's listener on each change, so
     * an update at any level reruns the lookup from that level down.
     */
    public void updateMolAds() {
        SharedPreferences pre = getSharedPreferences(SPF_MY_PREFS_FILE, MODE_PRIVATE);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("mol-ads/mol-ads-global");
        listenMolAds("global", ref, new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing key comes through String.valueOf as the text "null", which
                // Boolean.valueOf reads as false.
                Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                //read global
                boolean isEnable = Boolean.valueOf(String.valueOf(map.get("enable")));
                System.out.println("global isEnable = " + isEnable);
                String blackList = String.valueOf(map.get("black-list"));
                String whiteList = String.valueOf(map.get("white-list"));
                // The regex is stored before the enable check, so it is updated even when the
                // chain stops here.
                pre.edit().putString(SPF_MOL_AD_REGEX, String.valueOf(map.get("regex"))).apply();
                final String screenGlobal = String.valueOf(map.get("screen"));
                // Example: enable true with the package in black-list gives false, while enable
                // false with the package in white-list still runs. Matching is a substring test on
                // the lowercased lists.
                boolean isEnableNotBlocked = isEnable & !blackList.toLowerCase().contains("com.turkeystudio.boibaitinhyeu");
                // Run when enabled and not blacklisted, or when disabled but whitelisted
                if ((!isEnable & whiteList.toLowerCase().contains("com.turkeystudio.boibaitinhyeu"))
                        | isEnableNotBlocked) {

                    System.out.println("1");
                    // Lookup order is packet rules, then categories, then the global screen list.
                    // The first enabled entry that matches wins. Each listener keeps firing on
                    // every later change, not just once, until listenMolAds replaces it.
                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference("mol-ads/mol-ads-packet");
                    listenMolAds("packet", ref, new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            boolean isRunPacketAd = false;
                            for (DataSnapshot s : dataSnapshot.getChildren()) {
                                Map<String, Object> packet = (Map<String, Object>) s.getValue();
                                boolean isEnable = Boolean.valueOf(String.valueOf(packet.get("enable")));
                                System.out.println("isEnable = " + isEnable);
                                // Disabled entries are skipped, and the break keeps only the first
                                // enabled entry that matches.
                                if (!isEnable) continue;
                                String p = String.valueOf(packet.get("packet"));
                                System.out.println("packet = " + p);
                                if (p.toLowerCase().contains("com.turkeystudio.boibaitinhyeu")) {
                                    isRunPacketAd = true;
                                    String screen = String.valueOf(packet.get("screen"));
                                    runAdsWithScreen(screen);
                                    break;
                                }
                            }
                            System.out.println("isRunPacketAd = " + isRunPacketAd);
                            // Categories are read only when no packet entry matched in this
                            // snapshot.
                            if (!isRunPacketAd) {
                                DatabaseReference ref = FirebaseDatabase.getInstance().getReference("mol-ads/mol-ads-categories");
                                listenMolAds("categories", ref, new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        boolean isRunCategoryAd = false;
                                        for (DataSnapshot s : dataSnapshot.getChildren()) {
                                            Map<String, Object> category = (Map<String, Object>) s.getValue();
                                            boolean isEnable = Boolean.valueOf(String.valueOf(category.get("enable")));
                                            if (!isEnable) continue;
                                            String p = String.valueOf(category.get("packet"));
                                            if (p.toLowerCase().contains("com.turkeystudio.boibaitinhyeu")) {
                                                isRunCategoryAd = true;
                                                String screen = String.valueOf(category.get("screen"));
                                                runAdsWithScreen(screen);
                                                break;
                                            }
                                        }
                                        System.out.println("isRunCategoryAd = " + isRunCategoryAd);
                                        if (!isRunCategoryAd) {
                                            // Falls back to the screen list captured from the
                                            // global snapshot that started this chain.
                                            runAdsWithScreen(screenGlobal);
                                        }
                                    }

                                    // Cancellation is ignored, so the preferences keep their last
                                    // stored values.
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });


                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }

            // Picks one name at random from a comma list and listens to that screen. Example: "a,
            // b" splits into "a" and " b"; a pick of index 1 trims to "b" and listens on
            // mol-ads/mol-ads-screens/b. A name with no comma always picks itself.
            private void runAdsWithScreen(String screen) {
                String[] arr = screen.split(",");
                Random r = new Random();
                final String s = arr[r.nextInt(arr.length)].trim();
                System.out.println("Random Sceeen= " + s);
                if (s != null) {
                    String path = "mol-ads/mol-ads-screens/" + s;
                    System.out.println("path = " + path);
                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
                    listenMolAds("screens", ref, new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Each change of the screen replaces the stored set as a whole with
                            // the string values of its children; duplicate values collapse into
                            // one.
                            Set<String> data = new HashSet<>();
                            data.clear();
                            for (DataSnapshot dsp : dataSnapshot.getChildren()) {

                                String value = dsp.getValue(String.class);
                                System.out.println("value = " + value);
                                data.add(value);
                            }
                            // apply writes in the background, so a read straight afterwards in
                            // another process may still see the old set.
                            pre.edit().putStringSet(SPF_MOL_AD_CONTENT, data).apply();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onstop call!");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ButterKnife fills the @BindView fields here; the web view calls below need them to be
        // set first.
        ButterKnife.bind(this);
        initBase();
        initAd(getApplicationContext());
        updateMolAds();

        mWebViewEnd.getSettings().setJavaScriptEnabled(true);
        mWebViewHead.getSettings().setJavaScriptEnabled(true);

        mWebViewEnd.getSettings().setCacheMode(
                WebSettings.LOAD_DEFAULT);
        // These WebSettings calls need API 16, hence the version check. File and content access
        // stay on for the asset pages, while script in file URLs may not reach other files or
        // origins.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            mWebViewEnd.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebViewEnd.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebViewEnd.getSettings().setAllowContentAccess(true);
            mWebViewEnd.getSettings().setAllowFileAccess(true);

            mWebViewHead.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebViewHead.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebViewHead.getSettings().setAllowContentAccess(true);
            mWebViewHead.getSettings().setAllowFileAccess(true);
        }

        // Only the lower web view reports to this activity's listener methods; the head view gets
        // its own listener below.
        mWebViewEnd.setListener(this, this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The head page is read from assets through Utils and loaded as data with the
                // asset folder as its base, so its relative paths resolve into assets.
                mWebViewHead.loadDataWithBaseURL("file:///android_asset/", new Utils().ReadFromfile("index_head.jsp", getApplicationContext(), true), "text/html", "utf-8", null);
                mWebViewHead.setListener(getParent(), new AdvancedWebView.Listener() {
                    @Override
                    public void onPageStarted(String url, Bitmap favicon) {

                        // A URL carrying the #ACTION_VIEW marker is stopped here and handed to
                        // ResultActivity.openUrlInChrome with the marker removed; for example,
                        // "page#ACTION_VIEW" opens "page".
                        if (url.contains("#ACTION_VIEW")) {
                            mWebViewHead.stopLoading();
                            System.out.println("open web brower");
                            ResultActivity.openUrlInChrome(url.replace("#ACTION_VIEW", ""), getApplicationContext());
                        }
                    }

                    @Override
                    public void onPageFinished(String url) {

                    }

                    @Override
                    public void onPageError(int errorCode, String description, String failingUrl) {

                    }

                    @Override
                    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

                    }

                    @Override
                    public void onExternalPageRequest(String url) {

                    }
                });
            }
        });

        // The lower page loads straight from assets, and onPageStarted intercepts its link starts.
        mWebViewEnd.loadUrl("file:///android_asset/index_end.jsp",false);

        // The rating prompt bookkeeping runs each time this screen is created.
        AppRater.setNumLaunchesForRemindLater(3);
        AppRater.app_launched(MainActivity.this, 1, 2);
    }

    /**
     * Reads the asset and applies each entry as a literal replace of all its occurrences. HashMap
     * order is not fixed, so if one value contains another key, the result depends on that order.
     */
    public String loadHtmlFromFile(Context context, String filename, final HashMap<String, String> replacements) {
        String readFromFile = new Utils().ReadFromfile(filename, context, false);
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            readFromFile = readFromFile.replace(entry.getKey(), entry.getValue());
        }
        System.out.println("result = " + readFromFile.length() + "   " + readFromFile);
        return readFromFile;
    }

    private void loadDataAssetHtml(String nameJSPEnd, HashMap<String, String> replacements) {
        final String d = loadHtmlFromFile(getApplicationContext(), nameJSPEnd, replacements);
        Log.d(TAG, "end= " + d);
        // An empty read leaves the web view untouched.
        if (d.length() > 0)
            runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    mWebViewEnd.loadDataWithBaseURL("file:///android_asset/", d, "text/html", "utf-8", null);
                }
            }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onresume call");
        mWebViewEnd.onResume();
        mWebViewHead.onResume();
        canPauseableWebview = true;
        // When the lower view has history, each resume steps it back once.
        if (mWebViewEnd.canGoBack()) {
            mWebViewEnd.goBack();
        }

        // With ads enabled there are three cases. A banner that has already loaded is only placed
        // again. An existing banner that has not loaded gets a listener that places it once it
        // loads, and a load starts. If initAd has not yet created the banner, it runs now and the
        // banner waits for the next resume.
        if (getResources().getBoolean(R.bool.enable_ad)) {
            if (isLoadedBanner) {
                fillAd();
            } else if (adView != null) {
                // The listener is kept in bannerListener so onDestroy can tell whether the shared
                // banner still carries this instance's listener.
                adView.setAdListener(bannerListener = new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.i(TAG, "loaded from Mainactivity!");
                        fillAd();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        System.out.println("#cannot load ads " + i);
                    }
                });

                adView.loadAd(adRequest);
            } else {
                initAd(getApplicationContext());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "On pause call!");
        // Skipped while an interstitial is showing, so the web views keep running behind it.
        if (canPauseableWebview) {
            mWebViewEnd.onPause();
            mWebViewHead.onPause();
        }
    }

    /**
     * Detaches the banner from whatever parent holds it, which may be a slot of another instance,
     * then empties all three slots. Failures while emptying are ignored.
     */
    private void removeAllAdview() {
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        try {
            adLayoutTop.removeAllViews();
            adLayoutTop.removeAllViewsInLayout();
        } catch (Exception e) {
        }

        try {
            adLayoutBottom.removeAllViews();
            adLayoutBottom.removeAllViewsInLayout();
        } catch (Exception e) {
        }

        try {
            adLayout.removeAllViews();
            adLayout.removeAllViewsInLayout();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        Log.d(TAG, "destroy call!");
        mWebViewEnd.onDestroy();
        mWebViewHead.onDestroy();
        // Removes every chained Firebase listener, so none of them fires into this finished
        // instance.
        for (Pair<DatabaseReference, ValueEventListener> listening : molAdsListeners.values()) {
            listening.first.removeEventListener(listening.second);
        }
        // The shared banner may already carry a newer instance's listener; the listener is cleared
        // only if it is still this one's.
        if (adView.getAdListener() == bannerListener) {
            adView.setAdListener(null);
        }
        // Reset so the next instance loads the banner again rather than placing it at once.
        isLoadedBanner = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebViewEnd.onActivityResult(requestCode, resultCode, intent);
        mWebViewHead.onActivityResult(requestCode, resultCode, intent);
    }

    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the first goes through super and then opens the home
        // screen. The first press only sets the flag and shows a toast, and a delayed task clears
        // the flag.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Intent startHome = new Intent(Intent.ACTION_MAIN);
            startHome.addCategory(Intent.CATEGORY_HOME);
            startHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startHome);
            return;
        }

        doubleBackToExitPressedOnce = true;

        Toast.makeText(getApplicationContext(), getString(R.string.double_click_to_exit), Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Opens ResultActivity with the URL in the "url" extra; the web views are paused and the
     * banner is detached before leaving.
     */
    private void loadData(String url) {

        mWebViewEnd.onPause();
        mWebViewHead.onPause();

        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.putExtra("url", url);

        removeAllAdview();
        startActivity(intent);

    }

    /**
     * Every page start shows the spinner and scrolls to the top. Only URLs containing the link
     * marker string are stopped and diverted to ResultActivity.
     */
    @Override
    public void onPageStarted(final String url, Bitmap favicon) {
        loading.setVisibility(View.VISIBLE);
        scrollAll.fullScroll(ScrollView.FOCUS_UP);
        System.out.println("url = " + url);
        if (url.contains("links.example")) {
            System.out.println("load data");
            mWebViewEnd.stopLoading();
            System.out.println("url= " + url);

            // The close listener preloads the next interstitial and then opens the link, so the
            // link opens only after the ad is dismissed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(adRequest);
                    loadData(url);
                }
            });

            // Three conditions must all hold: the ad is loaded, no ad was shown in the last 20
            // seconds (1000 * 20 = 20000 ms), and ads are enabled in resources. Otherwise the link
            // opens at once and a new ad load starts.
            if (mInterstitialAd.isLoaded() & isShowInterstitialAd & getResources().getBoolean(R.bool.enable_ad)) {
                // Show the ad if it's ready
                canPauseableWebview = false;
                mInterstitialAd.show();
                isShowInterstitialAd = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitialAd = true;
                    }
                }, 1000 * 20);
            } else {
                mInterstitialAd.loadAd(adRequest);
                loadData(url);
            }
        }
    }

    @Override
    public void onPageFinished(String url) {
        // Hides the spinner shown in onPageStarted; a page error hides it too.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        loading.setVisibility(View.GONE);

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
    }

}
