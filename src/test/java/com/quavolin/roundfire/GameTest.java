package com.quavolin.roundfire;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Launches AndroidLauncher on the device stand-in before each test, as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    Device device;

    @Before
    public void launch() throws InterruptedException {
        // Robolectric keeps statics between tests: put back what a run changes, as a new process has it.
        Config.enemySpawnTime = 0.2f;
        Config.level3 = 20;
        Config.level4 = 20;
        Config.dondurma = false;
        Config.dondurmaSure = 0;
        Config.ucluAtis = false;
        Config.ucluAtisSure = 0;
        Config.ucluMax = 0;
        Config.dondurmaMax = 0;
        Config.boostGenerateGecenSure = 0;
        Config.isVideoLoaded = false;
        Config.godMode = false;
        Config.paraKaydetDongu = 0;
        Config.resetKazanilanPara();
        MyGdxGame.openedMusics.clear();
        device = Device.launch();
    }

    @After
    public void stop() throws InterruptedException {
        device.stop();
    }

    GameScreen game() {
        return device.launcher.game.game;
    }

    void tap(float x, float y) throws InterruptedException {
        device.touch(MotionEvent.ACTION_DOWN, x, y);
        device.touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A drag of more than 20 px in the middle band of the menu. */
    void startRun() throws InterruptedException {
        device.touch(MotionEvent.ACTION_DOWN, 540, 1000);
        device.touch(MotionEvent.ACTION_MOVE, 540, 1040);
        assertTrue(game().isPlaying);
    }

    /** Plays until a hit has paid, then steers the player into the top left corner, where enemies soon reach it. */
    void playUntilDeath() throws InterruptedException {
        startRun();
        waitUntil(() -> Config.getKazanilanPara() > 0, 30);
        device.touch(MotionEvent.ACTION_MOVE, 105, 185);
        device.touch(MotionEvent.ACTION_UP, 105, 185);
        waitUntil(() -> game().ekran == GameScreen.ekranlar.OYNAMAYADEVAM, 60);
    }

    /** Pauses the activity as Android does before it goes, and launches the game again. */
    void relaunch() throws InterruptedException {
        device.controller.pause();
        device.stop();
        device = Device.launch();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    void waitUntil(BooleanSupplier condition, double seconds) throws InterruptedException {
        for (double waited = 0; !condition.getAsBoolean(); waited += 0.1) {
            assertTrue("still waiting after " + seconds + " s", waited < seconds);
            device.waitSeconds(0.1);
        }
    }
}
