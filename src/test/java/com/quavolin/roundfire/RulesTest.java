/*
 * Checks Config's prices, stats and save rules, the score multiplier, what a hit pays, and how
 * crits and boosts act, mostly by calling game classes directly. The Box2D cases build their own
 * zero-gravity World and step it by hand.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RulesTest extends GameTest {

    @Test
    public void pricesAndStatsFollowTheLevelsAndAnUpgradeChargesThePriceBeforeTheLevel() {
        // Level-1 prices are damage 141, rotate 110 and crit 170; fire speed costs 120.
        assertEquals(141, Config.getDamagePrice(), 1e-6);
        assertEquals(110, Config.getRotatePrice(), 1e-6);
        assertEquals(170, Config.getCritPrice(), 1e-6);
        Config.updateMoney(1000);
        Config.updateFireSpeedLevel();
        Config.updateDamageLevel();
        Config.updateRotateSpeedLevel();
        Config.updateCritChanceLevel();
        // 1000 less the four level-1 prices is 459. Each level goes to 2 and is saved.
        assertEquals(1000 - 120 - 141 - 110 - 170, Config.getToplamPara(), 1e-6);
        // Level-2 stats are 1.3 shots per second, damage 2, 25 degrees per second and crit chance
        // 11, and fire speed's next price is 144.
        assertEquals(1.3f, Config.shootPerSec, 1e-6);
        assertEquals(2, Config.projectileDamage);
        assertEquals(25, Config.anglePerSec);
        assertEquals(11, Config.critChance, 1e-6);
        assertEquals(144, Config.getFireSpeedPrice(), 1e-6);
        assertEquals(2, MyGdxGame.prefs.getInteger(Sabitler.DAMAGE_LEVEL));
        assertEquals(2, MyGdxGame.prefs.getInteger(Sabitler.ROUND_LEVEL));
        assertEquals(2, MyGdxGame.prefs.getInteger(Sabitler.CRIT_LEVEL));
    }

    @Test
    public void theBalanceIsSavedOnEveryFifteenthChange() {
        // GameTest resets the save counter, so the first 14 changes leave the pref unset (the −1
        // default comes back) and the 15th change saves 15.
        for (int i = 0; i < 14; i++)
            Config.updateMoney(1);
        assertEquals(-1, MyGdxGame.getDouble(Sabitler.CURRENT_MONEY, -1), 0);
        Config.updateMoney(1);
        assertEquals(15, MyGdxGame.getDouble(Sabitler.CURRENT_MONEY, -1), 0);
    }

    @Test
    public void theBestScoreIsKeptUntilItIsBeatenAndSetsTheMultiplier() throws Exception {
        Config.updateMoney(100);
        Config.setHighScore();
        Config.resetKazanilanPara();
        Config.updateMoney(80);
        Config.setHighScore();
        // The best score of 100 stays after a run that earns 80.
        assertEquals(100, MyGdxGame.getDouble(Sabitler.HIGH_SCORE, -1), 0);
        game().scoreScreen.calculateExtraMoney();
        // With 80 earned against a best of 100 the multiplier is 10, so 80 × 10 = 800 is to come.
        // At 79, each of twenty calls gives a multiplier from 2 to 9.
        assertEquals(10, game().scoreScreen.katsayi);
        assertEquals(800, game().scoreScreen.gelecekPara, 0);
        // From 5 up the multiplier pulses: it grows to 2.0 in 0.25 s, then shrinks.
        game().scoreScreen.update(0.25f);
        // After the 0.25 s that bring the scale to 2.0, another 0.1 s brings it to 1.8, a drop of
        // 0.2. textScale is private, so it is read by reflection.
        game().scoreScreen.update(0.1f);
        float scale = field(game().scoreScreen, "textScale");
        assertEquals(1.8f, scale, 1e-6);
        Config.resetKazanilanPara();
        Config.updateMoney(79);
        for (int i = 0; i < 20; i++) {
            game().scoreScreen.calculateExtraMoney();
            assertTrue(game().scoreScreen.katsayi >= 2 && game().scoreScreen.katsayi <= 9);
        }
    }

    @Test
    public void aHitPaysOnlyTheLifeItRemoves() {
        Enemy enemy = new Enemy(new World(new Vector2(), false));
        enemy.life = 10;
        Config.projectileDamage = 4;
        // A hit of 4 takes life from 10 to 6 and pays 4. Against 3 life the same hit pays only 3,
        // so the total paid is 7 and that enemy is marked for removal.
        enemy.Hit();
        assertEquals(6, enemy.life);
        assertFalse(enemy.silinecekMi);
        enemy.life = 3;
        enemy.Hit();
        assertEquals(0, enemy.life);
        assertTrue(enemy.silinecekMi);
        assertEquals(4 + 3, Config.getToplamPara(), 0);
    }

    @Test
    public void aCritHitsThreeTimesAndUsesOneLifeOfTheProjectileThatMadeIt() throws Exception {
        World world = new World(new Vector2(), false);
        GameScreen screen = new GameScreen(world);
        List<Enemy> enemies = field(screen, "enemies");
        List<Projectile> projectiles = ((Player) field(screen, "player")).projectiles;
        Enemy enemy = new Enemy(world);
        enemy.life = 10;
        // Places the enemy at pixel (540, 300), divided by PPM into Box2D units.
        enemy.enemy.setTransform(540 / Config.PPM, 300 / Config.PPM, 0);
        enemies.add(enemy);
        // into starts at y 995 heading −90 and reaches the enemy; away starts at 1500 heading 90
        // and never does. The 90 steps of 1/60 s simulate 1.5 s.
        Projectile away = new Projectile(world, 575, 1500, 90, enemies);
        Projectile into = new Projectile(world, 575, 995, -90, enemies);
        away.isCrit = false;
        into.isCrit = true;
        projectiles.add(away);
        projectiles.add(into);
        for (int i = 0; i < 90; i++)
            world.step(1 / 60f, 6, 2);
        // Three hits take life from 10 to 7, one point each, yet the crit projectile loses a
        // single life and away keeps all of its own.
        assertEquals(7, enemy.life);
        assertEquals(Config.projectileLife - 1, into.can);
        assertEquals(Config.projectileLife, away.can);
    }

    @Test
    public void boostTimersAddUpAndAFreezeStopsTheSpawnClock() throws Exception {
        int triple = 0, freeze = 0;
        // startAction gives either a triple shot or a freeze. The loop runs until each has come
        // twice, telling them apart by which timer grew.
        while (triple < 2 || freeze < 2) {
            float tripleLeft = Config.ucluAtisSure, freezeLeft = Config.dondurmaSure;
            new Boost(new ArrayList<Enemy>()).startAction();
            triple += Config.ucluAtisSure > tripleLeft ? 1 : 0;
            freeze += Config.dondurmaSure > freezeLeft ? 1 : 0;
        }
        // Each triple shot adds 3 s and each freeze adds 2 s to the time left, and ucluMax follows
        // the triple total.
        assertEquals(3f * triple, Config.ucluAtisSure, 1e-4);
        assertEquals(Config.ucluAtisSure, Config.ucluMax, 0);
        assertEquals(2f * freeze, Config.dondurmaSure, 1e-4);
        startRun();
        device.waitSeconds(1);
        // After 1 s of the run the triple timer has dropped by more than 0.5 s. Meanwhile the
        // freeze holds gecenSure at 0, and no enemy has spawned.
        assertTrue(Config.ucluAtisSure < 3f * triple - 0.5f);
        assertTrue(Config.dondurma);
        assertEquals(0, game().gecenSure, 0);
        assertTrue(((List<?>) field(game(), "enemies")).isEmpty());
    }
}
