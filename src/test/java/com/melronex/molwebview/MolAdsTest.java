/*
 * Points MainActivity.updateMolAds at a JSON file named by a system property and checks which ad
 * snippets it stores in the shared preferences. writeDatabase builds that tree from a global
 * entry, packet and category rules, and a fixed screen table. adsFrom clears the preferences
 * before each run, so only that run's result is read. The tests cover the precedence of rules, the
 * enable switch with its black and white lists, and updates that stop once the screen is
 * destroyed.
 */
package com.melronex.molwebview;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MolAdsTest extends AppTest {
    private static final String APP = "com.turkeystudio.boibaitinhyeu";
    /**
     * Each screen key maps to one snippet placed at the head of the text, so the stored value
     * names the screen that was chosen.
     */
    private static final String SCREENS = "'mol-ads-screens': {'g': {'1': 'head#G'}, 'p': {'1': 'head#P'},"
            + " 'c': {'1': 'head#C'}, 'off': {'1': 'head#OFF'}}";

    @After
    public void unsetDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private static String entry(boolean enable, String packet, String screen) {
        return "{'enable': " + enable + ", 'packet': '" + packet + "', 'screen': '" + screen + "'}";
    }

    private File db;

    private void writeDatabase(String global, String packets, String categories) throws Exception {
        // One temp file serves each test instance and is rewritten on every call. Single quotes
        // are turned into double quotes so the JSON can be written inline here.
        if (db == null) {
            db = File.createTempFile("mol-ads", ".json");
            db.deleteOnExit();
        }
        String json = "{'mol-ads': {'mol-ads-global': " + global + ", 'mol-ads-packet': {" + packets
                + "}, 'mol-ads-categories': {" + categories + "}, " + SCREENS + "}}";
        Files.write(db.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // unsetDatabase clears this property after each test, so no file path carries over to the
        // next.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, db.getPath());
    }

    /** Runs updateMolAds against a database of the given parts and returns the stored ad content. */
    private Set<String> adsFrom(MainActivity main, String global, String packets, String categories) throws Exception {
        writeDatabase(global, packets, categories);
        // The preferences are cleared first, so a null result means this run stored nothing rather
        // than an older value surviving.
        prefs().edit().clear().commit();
        main.updateMolAds();
        idle();
        return storedAds();
    }

    private Set<String> storedAds() {
        return prefs().getStringSet(MainActivity.SPF_MOL_AD_CONTENT, null);
    }

    /**
     * The regex and the screen are fixed, and only the switch and the two comma-separated lists
     * vary.
     */
    private static String global(boolean enable, String blackList, String whiteList) {
        return "{'enable': " + enable + ", 'black-list': '" + blackList + "', 'white-list': '" + whiteList
                + "', 'regex': '</p>', 'screen': 'g'}";
    }

    @Test
    public void packetRuleBeforeCategoryBeforeGlobalScreen() throws Exception {
        MainActivity main = startMain();
        String on = global(true, "", "");
        // Packet b matches this app and is enabled, so p wins even though category b also matches,
        // and the disabled a entries are passed over.
        String packets = "'a': " + entry(false, APP, "off") + ", 'b': " + entry(true, APP, "p");
        String categories = "'a': " + entry(false, APP, "off") + ", 'b': " + entry(true, "games," + APP, "c");
        assertEquals(Collections.singleton("head#P"), adsFrom(main, on, packets, categories));
        // With no matching packet, the enabled category that lists the app gives c. With neither a
        // packet nor a category, the global screen g is used.
        assertEquals(Collections.singleton("head#C"), adsFrom(main, on, "'a': " + entry(true, "other.app", "off"), categories));
        assertEquals(Collections.singleton("head#G"), adsFrom(main, on, "", "'a': " + entry(true, "other.app", "off")));
    }

    @Test
    public void regexAlwaysStoredAdsFollowSwitchAndLists() throws Exception {
        MainActivity main = startMain();
        // With global off and no white list, no snippets are stored, yet the regex still is. A
        // black-listed app gets none with global on, while white-listing it gives g even with the
        // switch off.
        assertNull(adsFrom(main, global(false, "", ""), "", ""));
        assertEquals("</p>", prefs().getString(MainActivity.SPF_MOL_AD_REGEX, null));
        assertNull(adsFrom(main, global(true, "x.y," + APP, ""), "", ""));
        assertEquals(Collections.singleton("head#G"), adsFrom(main, global(false, "", APP), "", ""));
    }

    @Test
    public void openScreenFollowsChangesDestroyedScreenStops() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String on = global(true, "", "");
        // While the screen is alive, a change to the file reaches the stored ads within one second
        // of idling. After destroy, a further change leaves them as they were.
        assertEquals(Collections.singleton("head#G"), adsFrom(controller.get(), on, "", ""));
        writeDatabase(on, "'a': " + entry(true, APP, "p"), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singleton("head#P"), storedAds());

        controller.pause().stop().destroy();
        writeDatabase(on, "", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singleton("head#P"), storedAds());
    }
}
