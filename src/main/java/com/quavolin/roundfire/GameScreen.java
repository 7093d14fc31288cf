/*
 * Runs one game screen on a Box2D world: it owns the enemy and boost lists and a Player, and is
 * driven each frame by update(delta) and then render(batch). The ekran field picks which overlay
 * draws, updates and takes touches, and moves through startGame (GAME), stopGame (OYNAMAYADEVAM,
 * or SCORE via gameOver) and closeScoreScreen (MENU). Button input is split in two: touchDown
 * records which rectangle was pressed and touchUp acts only if the pointer is still inside it. A
 * contact listener set in the constructor matches numeric body user data to enemies and
 * projectiles when a contact ends.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class GameScreen {
    /**
     * Updated and swept in updateEnemies, searched by the contact listener to find hit enemies,
     * and passed to player.update and to each new Boost.
     */
    private List<Enemy> enemies = new ArrayList<Enemy>();
    private List<Boost> boosts = new ArrayList<Boost>();
    /**
     * While true, update moves enemies; while false, it swings the menu hand instead.
     */
    public boolean isPlaying = false;
    /**
     * Gates drawHand; set on entering MENU and cleared by startGame and stopGame.
     */
    public boolean isMenuScreen = true;

    public enum ekranlar {
        GAME, OYNAMAYADEVAM, SCORE, MENU
    }

    /**
     * Starts at MENU, so the upgrade boxes show and take touches on the first frame.
     */
    public ekranlar ekran = ekranlar.MENU;

    /**
     * Set by startSecondChance and cleared by gameOver; while set, startGame keeps the earned
     * money and stopGame goes straight to gameOver instead of OYNAMAYADEVAM.
     */
    private boolean secondChance = false;


    /**
     * Direction phase of the hand swing in handUpdate: 0 moves right, 1 moves left.
     */
    float durum = 0;
    /**
     * Divides the swing speed; at 1 the hand moves 200 px per second, so one pass from -100 to 100
     * takes one second.
     */
    float sure = 1;


    /**
     * Press flags set by touchDown and consumed by touchUp, so a tap only counts when it starts
     * and ends on the same button.
     */
    private boolean fireSpeedClicked = false;
    private boolean damageClicked = false;
    private boolean rotateClicked = false;
    private boolean critClicked = false;
    private boolean settingsClicked = false;
    /**
     * Filled by calculatePrices; a false flag dims that box to half alpha and makes touchDown
     * ignore it.
     */
    private boolean paraYetiyomuFireSpeed = false;
    private boolean paraYetiyomuDamage = false;
    private boolean paraYetiyomuRotate = false;
    private boolean paraYetiyomuCrit = false;

    /**
     * Reset to false on each stopGame.
     */
    boolean isAdWatched = false;


    /**
     * Seconds since the last enemy spawn; the remainder after a spawn is kept.
     */
    float gecenSure = 0;
    float kacTane = 1000;

    World world;
    private Player player;
    GlyphLayout layout;

    ScoreScreen scoreScreen;
    OynamayaDevamScreen oynamayaDevamScreen;
    SettingScreen settingsScreen;



    /**
     * Hit areas that line up with the boxes drawn in drawUpgradeBoxes.
     */
    private Rectangle fireSpeedRect;
    private Rectangle damageRect;
    private Rectangle rotateRect;
    private Rectangle critRect;
    private Rectangle settingsButtonRect;
    /**
     * Player needs both the world and this screen, and the listener goes on the world before any
     * step can report contacts; prices are computed so the boxes are dimmed correctly on the first
     * frame.
     */
    public GameScreen(World _world) {
        world = _world;
        player = new Player(world, this);
        addListener();
        layout = new GlyphLayout();
        setRectangles();
        calculatePrices();
        scoreScreen = new ScoreScreen(this);
        oynamayaDevamScreen = new OynamayaDevamScreen(this);
        settingsScreen = new SettingScreen(this);





    }

    /**
     * Later draws land on top, so the overlays, money text and settings come after the enemies,
     * player and boosts.
     */
    public void render(SpriteBatch batch) {

        for (Enemy enemy : enemies)
            enemy.render(batch);

        player.render(batch);

        drawUpgradeBoxes(batch);
        drawBoosts(batch);

        drawOynamayaDevamScreen(batch);


        drawHand(batch);


        if (ekran == ekranlar.SCORE)
            scoreScreen.render(batch);
        if (ekran == ekranlar.OYNAMAYADEVAM)
            oynamayaDevamScreen.render(batch);

        // Earned money is centred on x 540 only during GAME and OYNAMAYADEVAM.
        if (ekran == ekranlar.GAME || ekran == ekranlar.OYNAMAYADEVAM) {
            layout.setText(MyGdxGame.font, Config.getKazanilanParaString(false));
            MyGdxGame.font.draw(batch, Config.getKazanilanParaString(false), 540 - layout.width / 2, 20);
        }

        // The total is right-aligned with a 10 px margin, whatever the current screen.
        layout.setText(MyGdxGame.font, Config.getToplamParaString(false));
        MyGdxGame.font.draw(batch, Config.getToplamParaString(false), Config.WIDTH - layout.width - 10, 20);

        // Uses layout.width of the total just measured, so the icon sits 57 px left of it. Measure
        // the total before drawing this.
        batch.draw(Sprites.paraBirimi, Config.WIDTH - layout.width - 10 - 57, 15);

        // The open settings panel takes the place of the settings button sprite.
        if (settingsScreen.isSettingsOpen)
            settingsScreen.render(batch);
        else
            batch.draw(Sprites.settingsButton, 20, 20);
    }

    /**
     * The player and boosts update on every screen, and boostUpdate returns early outside GAME.
     */
    public void update(float delta) {
        if (isPlaying)
            updateEnemies(delta);
        else
            handUpdate(delta);
        player.update(delta, enemies);
        boostUpdate(delta);

        if (ekran == ekranlar.SCORE)
            scoreScreen.update(delta);
        if (ekran == ekranlar.OYNAMAYADEVAM)
            oynamayaDevamScreen.update(delta);

        if (settingsScreen.isSettingsOpen)
            settingsScreen.update(delta);
    }

    public void drawOynamayaDevamScreen(SpriteBatch batch) {

        if (ekran != ekranlar.OYNAMAYADEVAM)
            return;



    }

    /**
     * Draws the four boxes at x 56, 312, 568 and 824, each 200 wide and 256 apart; text is centred
     * on x + 100 - width / 2. Each unaffordable box is drawn at alpha 0.5 and alpha is set back to
     * 1 after it, keeping the batch's r, g and b, so the next box starts opaque.
     */
    public void drawUpgradeBoxes(SpriteBatch batch) {
        if(ekran != ekranlar.MENU)
            return;


        if(!paraYetiyomuFireSpeed)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);

        batch.draw(Sprites.fireSpeedUpgradeBox, 56, 1600);

        MyGdxGame.setScale(0.75f, false);
        layout.setText(MyGdxGame.font, "Fire Speed");
        MyGdxGame.font.draw(batch, "Fire Speed", 56 + 100 - layout.width / 2, 1750);

        MyGdxGame.setScale(1, true);
        layout.setText(MyGdxGame.font, "lvl " + Config.shootPerSecLevel);
        MyGdxGame.font.draw(batch, "lvl " + Config.shootPerSecLevel, 56 + 100 - layout.width / 2, 1800);

        MyGdxGame.setScale(0.75f, false);
        String temp = "$" + Config.getFireSpeedPriceString();
        layout.setText(MyGdxGame.font, temp);
        // The price baseline sits layout.height above 1900, the bottom edge of the 300-high box
        // that starts at 1600.
        MyGdxGame.font.draw(batch, temp, 56 + 100 - layout.width / 2, 1900 - layout.height);
        if(!paraYetiyomuFireSpeed)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);

        if(!paraYetiyomuDamage)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);

        batch.draw(Sprites.damageUpgradeBox, 312, 1600);

        MyGdxGame.setScale(0.75f, false);
        layout.setText(MyGdxGame.font, "Damage");
        MyGdxGame.font.draw(batch, "Damage", 312 + 100 - layout.width / 2, 1750);

        MyGdxGame.setScale(0.75f, false);
        layout.setText(MyGdxGame.font, "" + Config.projectileDamage);
        // Unlike the other labels, the damage value gets an extra 15 px to the right and sits at y
        // 1660.
        MyGdxGame.font.draw(batch, "" + Config.projectileDamage, 312 + 100 - layout.width / 2 + 15, 1660);


        MyGdxGame.setScale(1, true);
        layout.setText(MyGdxGame.font, "lvl " + Config.pDamageLevel);
        MyGdxGame.font.draw(batch, "lvl " + Config.pDamageLevel, 312 + 100 - layout.width / 2, 1800);

        MyGdxGame.setScale(0.75f, false);
        temp = "$" + Config.getDamagePriceString();
        layout.setText(MyGdxGame.font, temp);
        MyGdxGame.font.draw(batch, temp, 312 + 100 - layout.width / 2, 1900 - layout.height);
        if(!paraYetiyomuDamage)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);


        if(!paraYetiyomuRotate)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);

        batch.draw(Sprites.rotateSpeedUpgradeBox, 568, 1600);

        MyGdxGame.setScale(0.7f, false);
        layout.setText(MyGdxGame.font, "Rotate Speed");
        MyGdxGame.font.draw(batch, "Rotate Speed", 568 + 100 - layout.width / 2, 1750);

        MyGdxGame.setScale(1, true);
        layout.setText(MyGdxGame.font, "lvl " + Config.rotateLevel);
        MyGdxGame.font.draw(batch, "lvl " + Config.rotateLevel, 568 + 100 - layout.width / 2, 1800);

        MyGdxGame.setScale(0.75f, false);
        temp = "$" + Config.getRotatePriceString();
        layout.setText(MyGdxGame.font, temp);
        MyGdxGame.font.draw(batch, temp, 568 + 100 - layout.width / 2, 1900 - layout.height);
        if(!paraYetiyomuRotate)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);

        if(!paraYetiyomuCrit)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.5f);

        batch.draw(Sprites.critChanceUpgradeBox, 824, 1600);
        MyGdxGame.setScale(0.75f, false);
        layout.setText(MyGdxGame.font, "Crit Chance");
        MyGdxGame.font.draw(batch, "Crit Chance", 824 + 100 - layout.width / 2, 1750);

        MyGdxGame.setScale(1, true);
        layout.setText(MyGdxGame.font, "lvl " + Config.critLevel);
        MyGdxGame.font.draw(batch, "lvl " + Config.critLevel, 824 + 100 - layout.width / 2, 1800);

        MyGdxGame.setScale(0.75f, false);
        temp = "$" + Config.getCritPriceString();
        layout.setText(MyGdxGame.font, temp);
        MyGdxGame.font.draw(batch, temp, 824 + 100 - layout.width / 2, 1900 - layout.height);

        if(!paraYetiyomuCrit)
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);


    }

    public void drawHand(SpriteBatch batch) {

        if(!isMenuScreen)
            return;

        batch.draw(Sprites.handPicture, 440 + handX, 925 + handY);
        batch.draw(Sprites.oyunYazisi, 50, 350);


    }

    float handX, handY;

    // Swings the menu hand left and right between -100 and 100
    private void handUpdate(float delta){
        // Example: at delta 0.016 and sure 1 the hand moves 3.2 px a frame; it is clamped to 100
        // and durum flips to 1.
        if(durum == 0){
            handX += 200 * delta / sure;
            if(handX >= 100) {
                handX = 100;
                durum = 1;
            }
        }else if(durum == 1){
            handX -= 200 * delta / sure;
            if(handX <= -100) {
                handX = -100;
                durum = 0;
            }
        }
    }

    /**
     * Each upgrade rectangle is 200 by 300 at the same corner as its box sprite; the settings area
     * is 150 by 150 at (20, 20), where the settings button is drawn.
     */
    private void setRectangles() {
        fireSpeedRect = new Rectangle(56, 1600, 200, 300);
        damageRect = new Rectangle(312, 1600, 200, 300);
        rotateRect = new Rectangle(568, 1600, 200, 300);
        critRect = new Rectangle(824, 1600, 200, 300);
        settingsButtonRect = new Rectangle(20, 20, 150, 150);
    }

    /**
     * The timer only grows while in GAME. The interval is subtracted rather than zeroed, so
     * leftover time carries over. With three boosts on screen the timer keeps growing, so a new
     * boost appears in the first frame after one is removed.
     */
    private void boostUpdate(float delta) {
        if (ekran != ekranlar.GAME)
            return;

        Config.boostGenerateGecenSure += delta;
        if (Config.boostGenerateGecenSure >= Config.boostGenerateSure && boosts.size() < 3) {
            Config.boostGenerateGecenSure -= Config.boostGenerateSure;
            boosts.add(new Boost(enemies));
        }

        for (Boost boost : boosts) {
            boost.update(delta);
            // startAction is called on every frame that the player oval overlaps the boost.
            if (player.playerOval.overlaps(boost.boostOval))
                boost.startAction();
        }

        // Stepping i back after a removal keeps the element that shifts into slot i from being
        // skipped.
        for (int i = 0; i < boosts.size(); i++) {
            if (boosts.get(i).silinecekMi) {
                boosts.remove(i);
                i--;
            }
        }

        // Counts down only while ucluAtis is on; e.g. 0.01 left with delta 0.016 gives -0.006,
        // which clamps to 0 and turns ucluAtis off.
        Config.ucluAtisSure -= Config.ucluAtis ? delta : 0;
        if (Config.ucluAtisSure < 0) {
            Config.ucluAtisSure = 0;
            Config.ucluAtis = false;
        }


        // Same countdown for dondurma, which also pauses enemy spawning in updateEnemies.
        Config.dondurmaSure -= (Config.dondurma ? delta : 0);
        if (Config.dondurmaSure < 0) {
            Config.dondurmaSure = 0;
            Config.dondurma = false;
        }

    }

    private void drawBoosts(SpriteBatch batch) {
        if (ekran != ekranlar.GAME)
            return;
        for (Boost boost : boosts)
            boost.render(batch);
    }

    /**
     * Must run again after any change to money or a level; it is called from the constructor,
     * after each upgrade and in closeScoreScreen.
     */
    private void calculatePrices(){
        paraYetiyomuFireSpeed = Config.getToplamPara() >= Config.getFireSpeedPrice();
        paraYetiyomuDamage = Config.getToplamPara() >= Config.getDamagePrice();
        paraYetiyomuRotate = Config.getToplamPara() >= Config.getRotatePrice();
        paraYetiyomuCrit = Config.getToplamPara() >= Config.getCritPrice();

    }

    /**
     * Priority order: an open settings panel takes every touch, then the settings button, then the
     * four upgrade boxes (MENU only, and only if affordable), then the overlay screens, where the
     * first to return true consumes the touch. Each branch that misses clears its own flag, so an
     * old press cannot fire later.
     */
    public void touchDown() {


        if(settingsScreen.isSettingsOpen) {
            settingsScreen.touchDown();
            return;
        }

        if (MyGdxGame.mouse.overlaps(settingsButtonRect)) {
            settingsClicked = true;
            if(Config.isSoundEffectsOn)MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return;
        }
        else
            settingsClicked = false;

        if (MyGdxGame.mouse.overlaps(fireSpeedRect) && paraYetiyomuFireSpeed && ekran == ekranlar.MENU) {
            fireSpeedClicked = true;
            if(Config.isSoundEffectsOn)MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return;
        } else
            fireSpeedClicked = false;

        if (MyGdxGame.mouse.overlaps(damageRect) && paraYetiyomuDamage && ekran == ekranlar.MENU) {
            damageClicked = true;
            if(Config.isSoundEffectsOn)MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return;
        } else
            damageClicked = false;

        if (MyGdxGame.mouse.overlaps(rotateRect) && paraYetiyomuRotate && ekran == ekranlar.MENU) {
            rotateClicked = true;
            if(Config.isSoundEffectsOn)MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return;
        } else
            rotateClicked = false;

        if (MyGdxGame.mouse.overlaps(critRect) && paraYetiyomuCrit && ekran == ekranlar.MENU) {
            critClicked = true;
            if(Config.isSoundEffectsOn)MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return;
        } else
            critClicked = false;

        if (oynamayaDevamScreen.touchDown())
            return;

        if (scoreScreen.touchDown())
            return;


    }

    /**
     * Mirrors touchDown: a button acts only when its press flag is set and the pointer is still
     * over the same rectangle.
     */
    public void touchUp() {


        if(settingsScreen.isSettingsOpen) {
            settingsScreen.touchUp();
            return;
        }

        if (MyGdxGame.mouse.overlaps(settingsButtonRect) && settingsClicked) {

            settingsScreen.isSettingsOpen = true;
            settingsClicked = false;
            return;
        }
        else
            settingsClicked = false;

        if (MyGdxGame.mouse.overlaps(fireSpeedRect) && fireSpeedClicked) {
            // Prices change with the level, so the affordable flags are recomputed right after the
            // upgrade.
            Config.updateFireSpeedLevel();
            calculatePrices();
            fireSpeedClicked = false;
            return;
        } else
            fireSpeedClicked = false;

        if (MyGdxGame.mouse.overlaps(damageRect) && damageClicked) {
            Config.updateDamageLevel();
            calculatePrices();
            damageClicked = false;
            return;
        } else
            damageClicked = false;

        if (MyGdxGame.mouse.overlaps(rotateRect) && rotateClicked) {
            Config.updateRotateSpeedLevel();
            calculatePrices();
            rotateClicked = false;
        } else
            rotateClicked = false;

        if (MyGdxGame.mouse.overlaps(critRect) && critClicked) {
            Config.updateCritChanceLevel();
            calculatePrices();
            critClicked = false;
            return;
        } else
            critClicked = false;

        if (oynamayaDevamScreen.touchUp())
            return;

        if (scoreScreen.touchUp())
            return;

    }

    /**
     * Adds the earned money times multiplier through Config.updateMoney; e.g. 150 earned with
     * multiplier 2 adds 300. It then clears the earned amount and returns to the menu.
     */
    public void doubleMoney(double multiplier) {
        Config.updateMoney(Config.getKazanilanPara() * multiplier);
        Config.resetKazanilanPara();
        closeScoreScreen();
    }

    public void closeScoreScreen() {
        calculatePrices();
        ekran = ekranlar.MENU;
        isMenuScreen = true;
        // Math.random() * 100 falls in [0, 100), so the call runs on about 60 percent of closes.
        if(Math.random() * 100 <= 60)
            MyGdxGame.adHandler.showHideGecisAd(true);

    }

    /**
     * Extra money is worked out before the high score is saved and the SCORE screen opens;
     * clearing secondChance lets the next run offer OYNAMAYADEVAM again.
     */
    public void gameOver(){
        scoreScreen.calculateExtraMoney();
        Config.setHighScore();
        ekran = ekranlar.SCORE;
        secondChance = false;
    }

    /**
     * Each enemy has Delete called on it before it leaves the list. The player body is moved to
     * pixel position (495, 960 - sizeY / 2), divided by PPM to get world units.
     */
    public void stopGame() {
        while (enemies.size() > 0) {
            enemies.get(0).Delete();
            enemies.remove(0);
        }
            boosts.clear();
        isPlaying = false;
        isMenuScreen = false;
        player.player.setTransform(495f / Config.PPM, (960 - player.sizeY / 2) / Config.PPM, 0);

        if (!secondChance)
            ekran = ekranlar.OYNAMAYADEVAM;
        else
            gameOver();


        isAdWatched = false;
    }

    /**
     * A call while already playing does nothing; earned money is reset only on a fresh run, so a
     * second chance keeps adding to the same total.
     */
    public void startGame() {
        if(isPlaying) return;
        isPlaying = true;
        ekran = ekranlar.GAME;
        isMenuScreen = false;
        if(!secondChance)
            Config.resetKazanilanPara();

    }

    public void startSecondChance(){
        secondChance = true;
        startGame();
    }


    public void closeOynamayaDevam() {
        gameOver();
    }

    /**
     * All enemies update before the sweep, so removals never change the list while it is being
     * iterated.
     */
    private void updateEnemies(float delta) {



        for (Enemy enemy : enemies)
            enemy.update(delta, enemies);


        for (int i = 0; i < enemies.size(); i++)
            if (enemies.get(i).merge) {
                enemies.get(i).merge();
                enemies.remove(i);
                i--;
            } else if (enemies.get(i).silinecekMi) {
                enemies.get(i).Delete();
                enemies.remove(i);
                i--;
            }


        gecenSure += (Config.dondurma) ? 0 : delta;
        // A long frame can spawn several enemies; e.g. with a spawn time of 0.5 and gecenSure at
        // 1.2, two spawn and 0.2 carries over.
        while (gecenSure > Config.enemySpawnTime) {
            Enemy enemy = new Enemy(world);
            enemies.add(enemy);
            gecenSure -= Config.enemySpawnTime;
        }
    }

    /**
     * Only endContact does any work; the other three callbacks are empty.
     */
    private void addListener() {
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {

            }

            @Override
            public void endContact(Contact contact) {

                // User data is either the text "Player" or a numeric string that Integer.parseInt
                // turns into the numara of an enemy (bodyA) or a projectile (bodyB).
                Body bodyA = contact.getFixtureA().getBody();
                Body bodyB = contact.getFixtureB().getBody();

                for (Enemy enemy : enemies) {

                    boolean crit = false;


                    // When bodyA is the player, the enemy loop stops before any hit is counted.
                    if (bodyA != null && bodyA.getUserData().toString().equalsIgnoreCase("Player"))
                        break;

                    // A critical projectile calls Hit three times in place of the single Hit
                    // below.
                    if (enemy.numara == Integer.parseInt(bodyA.getUserData().toString())) {

                        // A critical projectile counts as three hits
                        for (Projectile p : player.projectiles) {
                            if (p.numara == Integer.parseInt(bodyB.getUserData().toString())) {
                                if (p.isCrit) {
                                    crit = true;
                                    enemy.Hit();
                                    enemy.Hit();
                                    enemy.Hit();
                                }
                                break;
                            }
                        }
                        if (!crit)
                            enemy.Hit();
                    }
                }

                // Runs whether or not an enemy matched, so the first projectile whose numara
                // equals bodyB's id gets updateCan called once.
                for (Projectile p : player.projectiles) {
                    if (p.numara == Integer.parseInt(bodyB.getUserData().toString())) {
                        p.updateCan();
                        break;
                    }
                }


            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }

        });
    }
}
