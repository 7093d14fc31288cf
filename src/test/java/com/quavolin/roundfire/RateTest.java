/*
 * Checks the rate prompt, which runs on Config.gecenSureRate, a play timer saved to prefs. The
 * prompt opens once the timer passes 600 s, and the rate button opens the store and stops the
 * prompt. Later puts it off until 1200 s, and without a store app the stars open the store web
 * page.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class RateTest extends GameTest {

    boolean rateOpen() {
        return device.launcher.game.rateScreen.isRateScreenOn;
    }

    @Test
    public void afterTenMinutesThePromptOpensTheStoreAndStops() throws Exception {
        Config.gecenSureRate = 598.5f;
        device.waitSeconds(1.2);
        // The timer keeps counting through frames and is written to prefs as it goes.
        assertTrue(MyGdxGame.prefs.getFloat(Sabitler.rateGecenSure) > 598.5f);
        waitUntil(this::rateOpen, 2);
        // (780, 1046) is the rate button. It saves isRated and starts a market: link, and
        // afterwards the timer stays at 0.
        tap(780, 1046);
        assertFalse(rateOpen());
        assertTrue(MyGdxGame.prefs.getBoolean(Sabitler.isRated));
        assertEquals("market://details?id=com.example.idlebarn",
                shadowOf(device.launcher).getNextStartedActivity().getDataString());
        device.waitSeconds(1.2);
        assertEquals(0, Config.gecenSureRate, 0);
    }

    @Test
    public void laterAndOpenSettingsPutThePromptOff() throws Exception {
        tap(95, 95);
        Config.gecenSureRate = 599.5f;
        // While the settings are open the prompt stays shut even past 600 s; it opens once they
        // close.
        device.waitSeconds(1);
        assertFalse(rateOpen());
        tap(95, 95);
        waitUntil(this::rateOpen, 60);
        tap(304, 1046);
        assertFalse(rateOpen());
        assertTrue(Config.isDelayed);
        // After Later the next prompt comes at 1200 s: 1198 plus 1 s is not enough, but within 2
        // more seconds it opens.
        Config.gecenSureRate = 1198;
        device.waitSeconds(1);
        assertFalse(rateOpen());
        waitUntil(this::rateOpen, 2);
    }

    @Test
    public void withoutAStoreAppTheStarsOpenTheStoreWebPage() throws Exception {
        // With checkActivities(true), Robolectric's startActivity throws when no activity answers.
        // Only an http browser is registered, so the market: link fails and the stars at (540,
        // 887) open the http page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        Config.gecenSureRate = 599.5f;
        waitUntil(this::rateOpen, 2);
        tap(540, 887);
        assertFalse(rateOpen());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.roundfire",
                shadowOf(device.launcher).getNextStartedActivity().getDataString());
    }
}
