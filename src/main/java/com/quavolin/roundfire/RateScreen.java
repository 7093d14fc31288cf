/*
 * Shows a rate-the-game prompt once enough time has built up and lets the player rate or put it
 * off. update adds frame time to Config.gecenSureRate until the game is rated, stores it once per
 * second, and opens the prompt on the score screen or on the menu with settings closed. The wait
 * is ilkRateSure the first time and rateDelaySure after "later". touchDown marks which area was
 * pressed and touchUp acts only if the release lands on that same area.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class RateScreen {
    public boolean isRateScreenOn = false;
    GameScreen gameScreen;
    public RateScreen (GameScreen game) {
        this.gameScreen = game;
        // Field initialisers run before the constructor body, so x and y are already 72 and 600
        // here whatever their textual position; rateRect, for example, is (675, 1008).
        laterRect = new Rectangle(x + 104, y + 408, 256, 76);
        rateRect = new Rectangle(x + 603, y + 408, 210, 76);
        yildizlar = new Rectangle(x + 71, y + 230, 793, 114);
    }
    public void render (SpriteBatch batch) {
        if (!isRateScreenOn) {
            return;
        }
        // The sheep is drawn 420 pixels below the panel, at y 180.
        batch.draw(Sprites.sheepNormal, 200, y - 420);
        batch.draw(Sprites.rateScreen, x, y);
    }
    public void update(float delta) {
        Config.gecenSureRate += Config.isRated ? 0 : delta;
        gecenSureYedek += Config.isRated ? 0 : delta;
        // The isRateScreenOn test keeps an open prompt from being opened again.
        if (Config.isDelayed && Config.gecenSureRate >= Config.rateDelaySure && !isRateScreenOn) {
            if (gameScreen.ekran == GameScreen.ekranlar.SCORE ||
                    ((gameScreen.ekran == GameScreen.ekranlar.MENU) && !gameScreen.settingsScreen.isSettingsOpen)) {
                System.out.println(Config.gecenSureRate);
                isRateScreenOn = true;
            }
        } else {
            if (!Config.isDelayed && Config.gecenSureRate >= Config.ilkRateSure && !isRateScreenOn) {
                if (gameScreen.ekran == GameScreen.ekranlar.SCORE ||
                        ((gameScreen.ekran == GameScreen.ekranlar.MENU) && !gameScreen.settingsScreen.isSettingsOpen)) {
                    isRateScreenOn = true;
                }
            }
        }
        // persist the elapsed rate time once per second
        if (gecenSureYedek >= 1) {
            Config.updateRateGecenSure();
            gecenSureYedek = 0;
        }
    }
    public void touchDown () {
        if (MyGdxGame.mouse.overlaps(rateRect)) {
            isRateClicked = true;
        } else {
            isRateClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(laterRect)){
            isLaterClicked = true;
        } else {
            isLaterClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(yildizlar)) {
            isyildizClicked = true;
        } else {
            isyildizClicked = false;
        }
    }
    public void touchUp () {
        if (MyGdxGame.mouse.overlaps(rateRect) && isRateClicked) {
            // Rating opens the store, marks the game rated, which stops the timer, and zeroes and
            // saves the time.
            MyGdxGame.adHandler.openMarket();
            Config.setRated();
            Config.gecenSureRate = 0;
            Config.updateRateGecenSure();
            isRateScreenOn = false;
            isRateClicked = false;
        } else {
            isRateClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(laterRect) && isLaterClicked){
            // Later switches to the delayed wait and restarts the count from zero.
            Config.setDelay();
            Config.gecenSureRate = 0;
            Config.updateRateGecenSure();
            isRateScreenOn = false;
            isLaterClicked = false;
        } else {
            isLaterClicked = false;
        }
        // The stars area acts exactly like the rate button.
        if (MyGdxGame.mouse.overlaps(yildizlar) && isyildizClicked) {
            MyGdxGame.adHandler.openMarket();
            Config.setRated();
            Config.gecenSureRate = 0;
            Config.updateRateGecenSure();
            isRateScreenOn = false;
            isyildizClicked = false;
        } else {
            isyildizClicked = false;
        }
    }
    float x = 72;
    float y = 600;
    float gecenSureYedek = 0;
    Rectangle laterRect;
    Rectangle rateRect;
    Rectangle yildizlar;
    boolean isRateClicked = false;
    boolean isLaterClicked = false;
    boolean isyildizClicked = false;
}
