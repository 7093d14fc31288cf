/*
 * Draws a settings overlay with a geriButtonRect button and music and sound-effect toggles, and
 * turns touches into actions in two steps. touchDown checks the shared MyGdxGame.mouse rectangle
 * against the three rectangles in a fixed order, records which one was pressed and plays the click
 * sound when effects are enabled. touchUp then acts on the rectangle under the release point and
 * clears the flags. render picks each toggle's image from the current Config flags, so the screen
 * always reflects Config rather than state held here.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SettingScreen {
    /**
     * Only touchUp changes this, setting it false on a release over geriButtonRect; callers read
     * it to decide whether the overlay is still shown.
     */
    public boolean isSettingsOpen = false;
    GameScreen gameScreen;
    Rectangle geriButtonRect, musicRect, effectRect;
    /**
     * Set by touchDown. The music and effect flags are required by touchUp, so a drag that starts
     * elsewhere and ends on a toggle changes nothing.
     */
    boolean geriButtonClicked = false, musicButtonClicked=false, effectButtonClicked=false;

    public SettingScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        // render draws each image at its rectangle's x and y, so the hit areas and the images
        // share an origin; width and height matter only for hit testing.
        geriButtonRect = new Rectangle(20, 20, 150, 150);
        musicRect = new Rectangle(300, 800, 159, 150);
        effectRect = new Rectangle(600, 800, 188, 150);
    }

    public void update(float delta) {
    }

    public void render(SpriteBatch batch) {
        // Drawn first so that every later image lands on top of it.
        batch.draw(Sprites.grayBackground, 0, 0);
        batch.draw(Sprites.settingsGeriButton, geriButtonRect.x,geriButtonRect.y);

        batch.draw(Sprites.settingsYazi, 0, 0);
        //Music
        if (Config.isMusicOn) {
            batch.draw(Sprites.musicOnButton, musicRect.x, musicRect.y);
        } else {
            batch.draw(Sprites.musicOffButton, musicRect.x, musicRect.y);
        }
        if (Config.isSoundEffectsOn) {
            batch.draw(Sprites.soundOnButton, effectRect.x, effectRect.y);
        } else {
            batch.draw(Sprites.soundOffButton, effectRect.x, effectRect.y);
        }
    }

    /**
     * Returns true at the first overlapping rectangle, so later rectangles are not checked and
     * their flags keep their old values.
     */
    public boolean touchDown() {
        System.out.println("Down Tiklandi");
        if (MyGdxGame.mouse.overlaps(geriButtonRect)) {
            geriButtonClicked = true;
            // The click sound plays on press, not on release.
            if (Config.isSoundEffectsOn) MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return true;
        } else {
            geriButtonClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(musicRect)) {
            musicButtonClicked = true;
            if (Config.isSoundEffectsOn) MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return true;
        } else {
            musicButtonClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(effectRect)) {
            effectButtonClicked = true;
            if (Config.isSoundEffectsOn) MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            return true;
        } else {
            effectButtonClicked = false;
        }
        return false;
    }

    public boolean touchUp() {
        System.out.println("Up tiklandi");
        if (MyGdxGame.mouse.overlaps(geriButtonRect)) {
            // Unlike the toggles, this acts on any release over the rectangle, even without a
            // matching press.
            isSettingsOpen = false;
            geriButtonClicked = false;
            return true;
        } else {
            geriButtonClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(musicRect) && musicButtonClicked) {
            // The argument selects the setting: 1 for music here, 2 for sound effects below.
            Config.updateSounds(1);
            musicButtonClicked = false;
            return true;
        } else {
            musicButtonClicked = false;
        }
        if (MyGdxGame.mouse.overlaps(effectRect) && effectButtonClicked) {
            Config.updateSounds(2);
            effectButtonClicked = false;
            return true;
        } else {
            effectButtonClicked = false;
        }
        return false;
    }
}
