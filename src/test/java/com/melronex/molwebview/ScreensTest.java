/*
 * Builds MainActivity, a ResultActivity given a url extra, and AboutActivity through full set-up,
 * and checks that each reached the resumed state. A failure while creating any of the three
 * screens fails this test.
 */
package com.melronex.molwebview;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ScreensTest extends AppTest {
    @Test
    public void threeScreensOpen() {
        Intent result = new Intent(app, ResultActivity.class).putExtra("url", "http://links.example/?xem=1");
        AppCompatActivity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(ResultActivity.class, result).setup().get(),
                Robolectric.buildActivity(AboutActivity.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            assertEquals(Lifecycle.State.RESUMED, screen.getLifecycle().getCurrentState());
        }
    }
}
