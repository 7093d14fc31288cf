/*
 * Drives the launched game through taps and drags at screen pixels. It checks the first-run menu,
 * buying an upgrade, the settings toggles, what a relaunch restores, and how pausing the activity
 * stops frames. A test that needs money writes the balance into prefs, flushes it and relaunches,
 * so the game reads it back at start.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void aNewUserLaunchesIntoTheMenu() {
        assertEquals(GameScreen.ekranlar.MENU, game().ekran);
        assertTrue(game().isMenuScreen);
        assertEquals("0", Config.getToplamParaString(false));
        assertEquals(1, Config.shootPerSecLevel);
        assertEquals(1, Config.pDamageLevel);
        assertEquals(1, Config.rotateLevel);
        assertEquals(1, Config.critLevel);
        assertEquals("120", Config.getFireSpeedPriceString());
        assertTrue(Config.isVideoLoaded);
        assertTrue(MyGdxGame.loopMusic.isPlaying());
        assertTrue(MyGdxGame.loopMusic.isLooping());
    }

    @Test
    public void anAffordableUpgradeIsBoughtByAPressAndReleaseOnItsBox() throws Exception {
        MyGdxGame.putDouble(Sabitler.CURRENT_MONEY, 150);
        MyGdxGame.prefs.flush();
        relaunch();
        // The fire speed box costs 120, so 150 leaves 30. The level goes to 2 in Config and in
        // prefs, and the next price is 144, which is 1.2 times 120.
        tap(156, 1750);
        assertEquals(2, Config.shootPerSecLevel);
        assertEquals(30, Config.getToplamPara(), 1e-6);
        assertEquals("144", Config.getFireSpeedPriceString());
        assertEquals(2, MyGdxGame.prefs.getInteger(Sabitler.FIRESPEED_LEVEL));
        // At level 1 the damage box costs 141, more than the 30 left, so this tap changes neither
        // the level nor the balance.
        tap(412, 1750);
        assertEquals(1, Config.pDamageLevel);
        assertEquals(30, Config.getToplamPara(), 1e-6);
    }

    @Test
    public void settingsToggleMusicAndSoundAndSaveThem() throws Exception {
        // The same spot at (95, 95) opens the settings here and closes them at the end.
        tap(95, 95);
        assertTrue(game().settingsScreen.isSettingsOpen);
        // x 380 toggles music and stops or restarts the loop, and x 694 toggles sound; each change
        // is saved to prefs at once.
        tap(380, 875);
        assertFalse(Config.isMusicOn);
        assertFalse(MyGdxGame.loopMusic.isPlaying());
        assertFalse(MyGdxGame.prefs.getBoolean(Sabitler.MUSIC_STRING));
        tap(694, 875);
        assertFalse(Config.isSoundEffectsOn);
        assertFalse(MyGdxGame.prefs.getBoolean(Sabitler.SOUND_STRING));
        tap(380, 875);
        assertTrue(MyGdxGame.loopMusic.isPlaying());
        tap(95, 95);
        assertFalse(game().settingsScreen.isSettingsOpen);
        assertEquals(GameScreen.ekranlar.MENU, game().ekran);
    }

    @Test
    public void savedStateComesBackOnTheNextLaunch() throws Exception {
        MyGdxGame.putDouble(Sabitler.CURRENT_MONEY, 1000);
        MyGdxGame.prefs.flush();
        relaunch();
        assertEquals("1,000", Config.getToplamParaString(false));
        // Buys the rotate upgrade at 110 (1000 − 110 = 890) and turns sound off in the settings.
        // It then lets the rate prompt open half a second later and answers it with Later at (304,
        // 1046).
        tap(668, 1750);
        tap(95, 95);
        tap(694, 875);
        tap(95, 95);
        Config.gecenSureRate = 599.5f;
        waitUntil(() -> device.launcher.game.rateScreen.isRateScreenOn, 2);
        tap(304, 1046);
        relaunch();
        assertEquals(2, Config.rotateLevel);
        assertEquals("890", Config.getToplamParaString(false));
        // Lifetime money counts the purchase as −110.
        assertEquals(-110, Config.getLifeTimeMoney(), 1e-6);
        assertFalse(Config.isSoundEffectsOn);
        assertTrue(Config.isMusicOn);
        assertTrue(Config.isDelayed);
        assertFalse(Config.isRated);
    }

    @Test
    public void pausingTheActivityPausesTheGameAndItsMusicUntilResumed() throws Exception {
        startRun();
        assertTrue(MyGdxGame.loopMusic.isPlaying());
        device.controller.pause();
        // pause() returns once the GL thread has taken the pause; that frame pauses the music after it.
        waitUntil(() -> !MyGdxGame.loopMusic.isPlaying(), 60);
        // An unchanged frame id 0.3 s later shows that no frame runs while paused; after resume,
        // frames and music both return and the run is still on.
        long frame = Gdx.graphics.getFrameId();
        device.waitSeconds(0.3);
        assertEquals(frame, Gdx.graphics.getFrameId());
        device.controller.resume();
        waitUntil(() -> Gdx.graphics.getFrameId() > frame, 60);
        waitUntil(() -> MyGdxGame.loopMusic.isPlaying(), 60);
        assertTrue(game().isPlaying);
    }
}
