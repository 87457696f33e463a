/*
 * Builds an about screen when the activity is created. It hides the action bar and forces the
 * app-wide night-mode default to day. It then assembles an AboutPage from the launcher image, a
 * version item, a contact group with an email entry, the app-name description, an optional
 * Facebook entry and a store rating entry, and makes it the content view.
 */
package com.melronex.molwebview;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.turkeystudio.boibaitinhyeu.R;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Passing 0 selects the light theme; if the current configuration is already light, no
        // default is changed.
        simulateDayNight(0);

        AboutPage aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.mipmap.ic_launcher)
                .addItem(new Element().setTitle("Phiên bản 7.6"))
                .addGroup("Kết nối với chúng tôi")
                .addEmail("contact@mail.example", "Gửi mail cho chúng tôi")
                .setDescription("Ứng dụng: " + getString(R.string.app_name));
        try {
            aboutPage.addFacebook("exampleuser", "Theo dõi trên facebook");
        } catch (Exception e) {
            // The Facebook entry is optional; the page is shown without it
        }
        aboutPage.addPlayStore("com.turkeystudio.boibaitinhyeu", "Đánh giá ứng dụng");
        setContentView(aboutPage.create());


    }

    void simulateDayNight(/* @DayNightMode */ int currentSetting) {
        // Masking uiMode keeps only the night bits, so the value is UI_MODE_NIGHT_NO,
        // UI_MODE_NIGHT_YES or undefined.
        final int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // Only 0, 1 and 3 have an effect; any other value, such as 2, leaves the default night
        // mode untouched.
        if (currentSetting == 0 && currentNightMode != Configuration.UI_MODE_NIGHT_NO) {
            // Day mode, but we're currently NOT in light mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (currentSetting == 1 && currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            // Night mode, but we're currently NOT in dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (currentSetting == 3) {
            // No night mode set, should follow the system instead
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

    }
}
