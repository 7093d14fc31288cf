/*
 * Plays runs through touches on the launched game: starting and steering, pay and rising
 * difficulty, boosts, and the continue, score and second-chance screens. Each of those last
 * screens is reached after playUntilDeath ends a run.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RunTest extends GameTest {

    @Test
    public void aDragOfMoreThanTwentyPixelsStartsARunAndSteersThePlayer() throws Exception {
        device.touch(MotionEvent.ACTION_DOWN, 540, 1000);
        // A move of 10 px each way, about 14 px, is under the 20 px needed, while the later 40 px
        // move starts the run.
        device.touch(MotionEvent.ACTION_MOVE, 550, 1010);
        assertFalse(game().isPlaying);
        device.touch(MotionEvent.ACTION_MOVE, 540, 1040);
        assertTrue(game().isPlaying);
        assertEquals(GameScreen.ekranlar.GAME, game().ekran);
        // The player sits at the touch less (45, 125): (640, 1140) puts it at (595, 1015), and
        // (540, 1040) puts it at (495, 915).
        device.touch(MotionEvent.ACTION_MOVE, 640, 1140);
        assertEquals(595, Player.coorX, 1);
        assertEquals(1015, Player.coorY, 1);
    }

    @Test
    public void aDragInTheTopBandOfTheMenuStartsNoRun() throws Exception {
        // y 300 lies in the top band, so even a 100 px drag starts nothing.
        device.touch(MotionEvent.ACTION_DOWN, 540, 300);
        device.touch(MotionEvent.ACTION_MOVE, 540, 400);
        assertFalse(game().isPlaying);
        assertEquals(GameScreen.ekranlar.MENU, game().ekran);
    }

    @Test
    public void hitsPayTheDamageDoneAndDifficultyRises() throws Exception {
        startRun();
        // Earnings and balance both start at 0 on a fresh launch, so once the paid hits are
        // counted in both, the two match.
        waitUntil(() -> Config.getKazanilanPara() > 0, 30);
        // The GL thread may pay another hit between two reads: wait for both to agree.
        waitUntil(() -> Config.getKazanilanPara() == Config.getToplamPara(), 60);
        device.waitSeconds(1);
        // Within a second of play the spawn time has fallen below its 0.2 start and level3 has
        // risen past 20.
        assertTrue(Config.enemySpawnTime < 0.2f);
        assertTrue(Config.level3 > 20);
    }

    @Test
    public void aBoostAppearsEveryEightSecondsAndActsWhenThePlayerTakesIt() throws Exception {
        startRun();
        List<Boost> boosts = field(game(), "boosts");
        // There is no boost at 7.5 s, and one appears within the next second, at the 8 s mark.
        device.waitSeconds(7.5);
        assertTrue(boosts.isEmpty());
        waitUntil(() -> !boosts.isEmpty(), 1);
        Boost boost = boosts.get(0);
        // The target is the boost's position plus half its radius. The (45, 125) offset then gives
        // the touch point 540 + x − 495, 1040 + y − 915.
        float x = boost.boostOval.x + boost.boostOval.radius / 2, y = boost.boostOval.y + boost.boostOval.radius / 2;
        // The jump can land among enemies, which would end the run in the next frame, before an instant kill grows.
        Config.godMode = true;
        device.touch(MotionEvent.ACTION_MOVE, 540 + x - 495, 1040 + y - 915);
        waitUntil(() -> boost.alindiMi, 60);
        // An instant kill taken in one frame starts to grow its circle in the next.
        waitUntil(() -> Config.ucluMax == 3 || Config.dondurmaMax == 2 || boost.instaKillOval.radius > 0, 60);
        // With the boost timer pushed to 40 s, the list still holds at most three boosts 0.3 s
        // later, and the timer reads 8 or more.
        Config.boostGenerateGecenSure = 40;
        device.waitSeconds(0.3);
        assertTrue(boosts.size() <= 3);
        assertTrue(Config.boostGenerateGecenSure >= 8);
    }

    @Test
    public void theCloseButtonSlidesTheContinueScreenAwayToTheScore() throws Exception {
        playUntilDeath();
        assertFalse(game().isPlaying);
        // (940, 715) is the close button. On a first run the earnings become the best score and
        // are saved under HIGH_SCORE.
        tap(940, 715);
        waitUntil(() -> game().ekran == GameScreen.ekranlar.SCORE, 1);
        assertEquals(Config.getKazanilanPara(), Config.getHighScore(), 0);
        assertEquals(Config.getHighScore(), MyGdxGame.getDouble(Sabitler.HIGH_SCORE, -1), 0);
    }

    @Test
    public void theContinueScreenCountsDownTenSecondsToTheScore() throws Exception {
        playUntilDeath();
        // At 9 s the continue screen is still up, and the score comes within the next 2 s.
        device.waitSeconds(9);
        assertEquals(GameScreen.ekranlar.OYNAMAYADEVAM, game().ekran);
        waitUntil(() -> game().ekran == GameScreen.ekranlar.SCORE, 2);
    }

    @Test
    public void theVideoStartsASecondChanceThatKeepsTheEarnings() throws Exception {
        playUntilDeath();
        double earned = Config.getKazanilanPara();
        // (540, 922) is the video button: a video watched to its end restarts the run with the
        // earnings kept. Dying again then goes straight to the score, with no second continue
        // screen.
        tap(540, 922);
        assertTrue(game().isPlaying);
        assertEquals(GameScreen.ekranlar.GAME, game().ekran);
        assertTrue(Config.getKazanilanPara() >= earned);
        assertTrue(Config.isVideoLoaded);
        device.touch(MotionEvent.ACTION_DOWN, 540, 1000);
        device.touch(MotionEvent.ACTION_MOVE, 540, 1040);
        device.touch(MotionEvent.ACTION_MOVE, 105, 185);
        device.touch(MotionEvent.ACTION_UP, 105, 185);
        // The GL thread stops the run before it changes the screen: wait for both.
        waitUntil(() -> !game().isPlaying && game().ekran != GameScreen.ekranlar.GAME, 60);
        assertEquals(GameScreen.ekranlar.SCORE, game().ekran);
    }

    @Test
    public void withoutAVideoToEndAContinueGivesAToastOrTheScore() throws Exception {
        playUntilDeath();
        // With no video loaded the button shows a toast and the screen stays. A video closed
        // before its end gives the score and no second chance.
        Config.isVideoLoaded = false;
        tap(540, 922);
        assertEquals("Please Try Again Later", ShadowToast.getTextOfLatestToast());
        assertEquals(GameScreen.ekranlar.OYNAMAYADEVAM, game().ekran);
        Config.isVideoLoaded = true;
        RewardedVideoAd.closeNextBeforeEnd();
        tap(540, 922);
        assertFalse(game().isPlaying);
        assertEquals(GameScreen.ekranlar.SCORE, game().ekran);
    }

    @Test
    public void earnMoreAddsTheEarningsTimesTheMultiplier() throws Exception {
        playUntilDeath();
        tap(940, 715);
        waitUntil(() -> game().ekran == GameScreen.ekranlar.SCORE, 1);
        int multiplier = game().scoreScreen.katsayi;
        // The multiplier is between 2 and 10. (540, 1100) adds earned × multiplier to the balance
        // and sets the earnings to 0.
        assertTrue(multiplier >= 2 && multiplier <= 10);
        double earned = Config.getKazanilanPara(), balance = Config.getToplamPara();
        tap(540, 1100);
        assertEquals(GameScreen.ekranlar.MENU, game().ekran);
        assertEquals(balance + earned * multiplier, Config.getToplamPara(), 1e-6);
        assertEquals(0, Config.getKazanilanPara(), 0);
    }

    @Test
    public void theBackButtonOfTheScoreReturnsToTheMenu() throws Exception {
        playUntilDeath();
        tap(940, 715);
        waitUntil(() -> game().ekran == GameScreen.ekranlar.SCORE, 1);
        double balance = Config.getToplamPara();
        // (540, 1425) is the back button: it leaves the balance unchanged, and an interstitial is
        // loaded again afterwards.
        tap(540, 1425);
        assertEquals(GameScreen.ekranlar.MENU, game().ekran);
        assertTrue(game().isMenuScreen);
        assertEquals(balance, Config.getToplamPara(), 0);
        assertTrue(device.launcher.game.isGecisAdLoaded);
    }
}
