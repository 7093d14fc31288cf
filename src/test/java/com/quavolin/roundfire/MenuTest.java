package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(Config.isVideLoaded);
        assertTrue(MyGdxGame.loopMusic.isPlaying());
        assertTrue(MyGdxGame.loopMusic.isLooping());
    }
}
