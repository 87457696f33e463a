/*
 * Shows one result page in a web view and places the banner and interstitial ads that MainActivity
 * keeps in static fields. onCreate reads the "url" extra and calls loadData, which builds the HTML
 * through Config on a background thread and loads it on the UI thread. onResume puts the shared
 * banner into a slot, loading it first if the shared flag says it has not loaded, and onDestroy
 * takes off the listener it set. Links containing Config.SEND_MESSAGE open a new ResultActivity,
 * after an interstitial when one is allowed; links carrying "#ACTION_VIEW" go to openUrlInChrome.
 */
package com.melronex.molwebview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melronex.molwebview.util.Config;
import com.turkeystudio.boibaitinhyeu.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.Random;

public class ResultActivity extends BaseActivity implements AdvancedWebView.Listener {

    /**
     * The view fields stay null until ButterKnife.bind runs in onCreate, and every method that
     * touches them relies on that call.
     */
    @BindView(R.id.webview2)
    ObservableWebView webviewHead;
    @BindView(R.id.loadingPanel)
    RelativeLayout loading;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.adLayoutBottom)
    LinearLayout adLayoutBottom;
    @BindView(R.id.adLayoutTop)
    LinearLayout adLayoutTop;
    private final String TAG = ResultActivity.class.getSimpleName();
    // The listener this screen set on the shared banner; onDestroy takes it off again.
    private AdListener bannerListener;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        initBase();
        webviewHead.getSettings().setJavaScriptEnabled(true);
        // The page is loaded with the asset folder as its base URL and its image tags point there,
        // so file access is switched on. The two FromFileURLs setters exist only from API 16,
        // which is why the version check is here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webviewHead.getSettings().setAllowUniversalAccessFromFileURLs(true);
            webviewHead.getSettings().setAllowFileAccessFromFileURLs(true);
            webviewHead.getSettings().setAllowContentAccess(true);
            webviewHead.getSettings().setAllowFileAccess(true);
        }
        webviewHead.setListener(this, this);
        Intent intent = getIntent();
        // The extra may be absent. A null URL makes Config return an empty string, and loadData
        // then loads nothing.
        String urlResult = intent.getStringExtra("url");
        System.out.println("urlResult = " + urlResult);
        loadData(urlResult);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A growing top offset means the content scrolled down, and the menu hides. Scrolling up,
        // or a change with no vertical movement, shows it. For example, t 300 after oldt 200 hides
        // it.
        webviewHead.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (t > oldt) {
                    hideMenu();
                } else if (t < oldt) {
                    showMenu();
                } else {
                    showMenu();
                }
            }
        });
    }

    /**
     * Remove duplicated ads form parent
     */
    private void removeAllAdview() {
        // The banner is one view shared by every screen, and a view can have only one parent. It
        // is therefore detached from wherever it sits before this screen adds it; otherwise
        // addView would throw IllegalStateException.
        if (MainActivity.adView.getParent() != null) {
            ((ViewGroup) MainActivity.adView.getParent()).removeView(MainActivity.adView);
        }
        try {
            adLayoutTop.removeAllViews();
        } catch (Exception ex) {
        }
        try {
            adLayoutBottom.removeAllViews();
        } catch (Exception es) {
        }
    }

    private void fillAd() {
        // fillAd is reached from onResume and from the banner's onAdLoaded callback. The work goes
        // through runOnUiThread so the views are always changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllAdview();
                try {
                    Random rand = new Random();
                    // nextInt(2) gives 0 or 1, so each slot is picked about half the time. The
                    // bottom slot also gives rltLayoutMenu bottom padding equal to a smart
                    // banner's height in pixels, and the top slot resets that padding to zero.
                    int slot = rand.nextInt(2);
                    if (slot == 0) {
                        adLayoutTop.addView(MainActivity.adView);
                        rltLayoutMenu.setPadding(0, 0, 0, 0);
                    } else {
                        adLayoutBottom.addView(MainActivity.adView);
                        rltLayoutMenu.setPadding(0, 0, 0, AdSize.SMART_BANNER.getHeightInPixels(getApplicationContext()));
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Not OK. Cannot load add in ResultActivity");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        webviewHead.onResume();
        if (getResources().getBoolean(R.bool.enable_ad)) {
            // isLoadedBanner is shared across screens. Once any screen sees the banner load, later
            // screens fill a slot at once without a new request.
            if (MainActivity.isLoadedBanner) {
                fillAd();
            } else {
                if (MainActivity.adView != null) {
                    // The listener is kept in bannerListener so onDestroy can tell whether the
                    // banner still carries this screen's listener. On load, the listener sets the
                    // shared flag and fills a slot.
                    MainActivity.adView.setAdListener(bannerListener = new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.i(TAG, "loaded fromm ResultActivity!");
                            MainActivity.isLoadedBanner = true;
                            fillAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            System.out.println("##cannot load ads " + i);
                        }
                    });
                    MainActivity.adView.loadAd(MainActivity.adRequest);
                } else {
                    MainActivity.initAd(getApplicationContext());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        webviewHead.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Another ResultActivity may have set its own listener on the shared banner since then.
        // Only this screen's own listener is removed, so that newer screen still gets its
        // onAdLoaded.
        if (MainActivity.adView != null && MainActivity.adView.getAdListener() == bannerListener) {
            MainActivity.adView.setAdListener(null);
        }
        webviewHead.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webviewHead.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Config reads assets and logs analytics, so the HTML is built on a new thread. Only a
     * non-empty result is posted back and loaded, with the asset folder as base so relative paths
     * resolve there.
     */
    private void loadData(final String url) {
        new Thread() {
            @Override
            public void run() {
                Config config = new Config();
                final String dataHead = config.loadDataFromUrl(url, getApplicationContext());
                Log.d(TAG, "head= " + dataHead);
                if (dataHead.length() > 0)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webviewHead.loadDataWithBaseURL("file:///android_asset/", dataHead, "text/html", "utf-8", null);
                        }
                    });
            }
        }.start();
    }

    @Override
    public void onPageStarted(final String urlFinal, Bitmap bitmap) {
        loading.setVisibility(View.VISIBLE);
        System.out.println("url = " + urlFinal);
        // A matching URL is not shown here: loading stops and a new ResultActivity opens with that
        // URL. Config only checks the URL for null, so the new screen gets a fresh random set of
        // entries.
        if (urlFinal.contains(Config.SEND_MESSAGE)) {
            System.out.println("load data");
            webviewHead.stopLoading();
            Intent in;
            System.out.println("url= " + urlFinal);
            // A new listener is set on each such tap. When the interstitial closes, it requests
            // the next one and only then opens the new screen.
            MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MainActivity.mInterstitialAd.loadAd(MainActivity.adRequest);
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    intent.putExtra("url", urlFinal);
                    startActivity(intent);
                }
            });
            // The operator & evaluates all three operands. The ad is shown only when it has
            // loaded, the shared flag allows it and ads are enabled.
            if (MainActivity.mInterstitialAd.isLoaded() & MainActivity.isShowInterstitialAd & getResources().getBoolean(R.bool.enable_ad)) {
                MainActivity.canPauseableWebview = false;
                MainActivity.mInterstitialAd.show();
                // The flag stays false for 20000 ms, so this path shows at most one interstitial
                // in any 20 seconds. Taps in between go straight to the else branch.
                MainActivity.isShowInterstitialAd = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.isShowInterstitialAd = true;
                    }
                }, 20000);
            } else {
                // Without an interstitial, the next one is requested and the new screen opens at
                // once. The banner is first freed from this screen's slots so the new screen's
                // fillAd can add it.
                MainActivity.mInterstitialAd.loadAd(MainActivity.adRequest);
                in = new Intent(getApplicationContext(), ResultActivity.class);
                in.putExtra("url", urlFinal);
                removeAllAdview();
                startActivity(in);
            }
        } else {
            // The marker is removed before the URL is handed to an outside app, and this web view
            // stays on its current page.
            if (urlFinal.contains("#ACTION_VIEW")) {
                webviewHead.stopLoading();
                System.out.println("open web brower");
                openUrlInChrome(urlFinal.replace("#ACTION_VIEW", ""), getApplicationContext());

            }
        }
    }

    /**
     * For a Play Store link, the package id is the value of its "id" parameter. For example,
     * "...details?id=com.a.b&hl=en" gives "com.a.b"; a link without one gives none.
     */
    static void openUrlInChrome(String url, Context context) {
        String id = "";
        if (url.contains("play.google.com") & url.contains("=")) {
            String packageId = Uri.parse(url).getQueryParameter("id");
            id = packageId == null ? "" : packageId;
        }
        System.out.println("packet = " + id);
        boolean isFail = true;
        // Play Store links open in the market app first; otherwise fall back to Chrome, then any browser
        if (!id.isEmpty()) {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                // The context may be the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(marketIntent);
                isFail = false;
            } catch (ActivityNotFoundException a) {
            }
        }
        if (isFail) {
            try {
                Uri uri = Uri.parse(("googlechrome://navigate?url=" + url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        // The click is logged as a "share" event with the full link, whichever app opened it.
        Bundle bundle = new Bundle();
        bundle.putString("link_click", url);
        FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
    }


    @Override
    public void onPageFinished(String url) {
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

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen. The banner is then freed from this screen's
        // slots so it has no parent when another screen adds it.
        super.onBackPressed();
        removeAllAdview();
    }
}
