/*
 * Provides a base for activities that show a floating action menu with share, rate and about
 * buttons. The annotated view fields must be bound before initBase runs, because floatBtnAction
 * dereferences them when it attaches listeners. initBase hides the action bar, paints the window
 * background white and installs the three click handlers, and hideMenu and showMenu toggle the
 * menu afterwards. Each handler performs its action, logs a Firebase Analytics event flagged with
 * the button's name, and closes the menu with animation.
 */
package com.melronex.molwebview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.turkeystudio.boibaitinhyeu.R;

import org.codechimp.apprater.AppRater;
import org.codechimp.apprater.Market;

public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.menu)
    FloatingActionMenu menu;
    @BindView(R.id.menu_item_share)
    FloatingActionButton btnShare;
    @BindView(R.id.menu_item_rate)
    FloatingActionButton btnRate;
    @BindView(R.id.menu_item_about)
    FloatingActionButton btnAbout;
    @BindView(R.id.rltLayoutMenu)
    RelativeLayout rltLayoutMenu;

    /**
     * All three listeners log the same SHARE event name, so only the boolean key in the params
     * bundle tells the buttons apart in analytics.
     */
    protected void floatBtnAction() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                String appName = getString(R.string.app_name);
                // The link is a fixed store details URL ending with the package name that
                // Market.getPackageName returns for this activity.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Tải ngay ứng dụng " + appName + " tại: https://play.google.com/store/apps/details?id=" + Market.getPackageName(BaseActivity.this));
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
                Bundle params = new Bundle();
                params.putBoolean("invited_click", true);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SHARE, params);
                menu.close(true);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.showRateDialog(BaseActivity.this);
                Bundle params = new Bundle();
                params.putBoolean("rate_click", true);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SHARE, params);
                menu.close(true);
            }
        });
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseActivity.this, AboutActivity.class));
                Bundle params = new Bundle();
                params.putBoolean("about_click", true);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SHARE, params);
                menu.close(true);
            }
        });
    }

    protected void initBase() {
        getSupportActionBar().hide();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        floatBtnAction();
    }


    /**
     * GONE removes the menu from layout as well as from view, while rltLayoutMenu keeps its own
     * visibility.
     */
    protected void hideMenu() {
        menu.setVisibility(View.GONE);
    }

    protected void showMenu() {
        menu.setVisibility(View.VISIBLE);
    }
}
