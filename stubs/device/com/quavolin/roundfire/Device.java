// Device stand-in for tests and the start: the part of a phone that Robolectric leaves out. It
// launches AndroidLauncher, hands libGDX a GL that draws nothing, creates the 1080x1920 surface,
// calls onDrawFrame about 60 times a second from a thread of its own as the GL thread does, gives
// the music its media info and dispatches touches to the game's view. As the start it plays the
// touches of the file named by -Dtouches (down X Y, move X Y, up X Y, wait SECONDS).
package com.quavolin.roundfire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Device {
    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher launcher;
    private AndroidGraphics graphics;
    private Thread glThread;
    private volatile boolean running;
    private volatile Throwable failure;

    public static Device launch() throws InterruptedException {
        Device device = new Device();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        device.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        device.launcher = device.controller.get();
        device.graphics = (AndroidGraphics) device.launcher.getGraphics();
        Object gl = Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                        ((IntBuffer) args[2]).put(0, 1);
                    if (type == String.class)
                        return "OpenGL ES 2.0 stand-in";
                    if (type == int.class)
                        return name.startsWith("glCreate") ? 1 : 0;
                    return type == boolean.class ? false : null;
                });
        device.graphics.setGL20((GL20) gl);
        device.graphics.onSurfaceCreated((GL10) gl, null);
        device.graphics.onSurfaceChanged((GL10) gl, Config.WIDTH, Config.HEIGHT);
        device.running = true;
        device.glThread = new Thread(() -> {
            try {
                while (device.running) {
                    device.graphics.onDrawFrame((GL10) gl);
                    Thread.sleep(16);
                }
            } catch (Throwable t) {
                device.failure = t;
            }
        }, "GL stand-in");
        device.glThread.start();
        device.waitForFrame(1);
        device.waitSeconds(0.1);
        return device;
    }

    /** Runs the main looper for this long while frames go on; rethrows what broke a frame. */
    public void waitSeconds(double seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (failure != null)
                throw new AssertionError("a frame failed", failure);
            Thread.sleep(5);
        } while (System.nanoTime() < end);
    }

    public void touch(int action, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        // The game takes touches at the start of a frame and reads the latest position as it handles them:
        // let three frames begin after this touch is dispatched, before the next touch.
        waitForFrame(graphics.getFrameId() + 3);
        waitSeconds(0.01);
    }

    /** Runs the main looper until the GL thread has begun this frame, however slow the frames before it; the
     *  minute only guards against a GL thread that never draws again. */
    private void waitForFrame(long frameId) throws InterruptedException {
        long end = System.nanoTime() + 60_000_000_000L;
        while (graphics.getFrameId() < frameId) {
            if (System.nanoTime() > end)
                throw new AssertionError("no frame in a minute");
            waitSeconds(0.01);
        }
    }

    public void stop() throws InterruptedException {
        running = false;
        glThread.join();
    }

    public String status() {
        GameScreen game = launcher.game.game;
        String screen = launcher.game.rateScreen.isRateScreenOn ? "rate open"
                : game.settingsScreen.isSettingsOpen ? "settings"
                : new String[] {"game", "continue", "score", "menu"}[game.ekran.ordinal()];
        return "screen: " + screen + " | balance: " + Config.getToplamParaString(false) + " | earnings: "
                + Config.getKazanilanParaString(false) + " | levels: fire speed " + Config.shootPerSecLevel
                + ", damage " + Config.pDamageLevel + ", rotate " + Config.rotateLevel + ", crit " + Config.critLevel;
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Device device = launch();
        System.out.println(device.status());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("touches")))) {
            String[] word = line.trim().split("\\s+");
            if (word[0].equals("wait")) {
                device.waitSeconds(Double.parseDouble(word[1]));
                System.out.println(device.status());
            } else if (word.length == 3) {
                int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN
                        : word[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                device.touch(action, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
            }
        }
        device.stop();
    }
}
