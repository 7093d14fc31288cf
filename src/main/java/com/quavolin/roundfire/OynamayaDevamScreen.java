/*
 * Shows a continue-playing panel with a close button and a countdown bar for GameScreen. Ten
 * seconds run down. When they run out or close is tapped, the panel slides off downward and the
 * game is told to close it. A tap on the panel asks AdHandler for an OYNAMAYADEVAM ad.
 * startSecondChance resets the countdown and hands control back to the game.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class OynamayaDevamScreen {
    GameScreen game;
    Rectangle secondChanceRect;
    Rectangle closeRect;

    float asagiInme = 0;

    boolean redYedimi = false;

    float geriSayim = 10f;

    float widthBar = 0;

    public OynamayaDevamScreen(GameScreen game){
        this.game = game;
        secondChanceRect = new Rectangle(167,740,745,365);
        closeRect = new Rectangle(862,690,100,100);
    }

    public void render(SpriteBatch batch){
        if(redYedimi){
            batch.draw(Sprites.sheepCry,220,300);
        }else{
            batch.draw(Sprites.sheepNormal,220,300);
        }
        batch.draw(Sprites.oynamayaDevam,secondChanceRect.x,secondChanceRect.y);
        batch.draw(Sprites.kapatButton,closeRect.x,closeRect.y);
        batch.draw(new TextureRegion(Sprites.sayacBar,(int)widthBar,63),218,  secondChanceRect.y+280);
    }

    public void update(float delta){
        if(redYedimi){
            // The panel moves 1340 pixels over 0.25 seconds; both rectangles follow the offset, so
            // hit areas move with the drawing.
            asagiInme += 1340*delta/0.25f;
            secondChanceRect.y = 740+asagiInme;
            closeRect.y = 690+asagiInme;

            // State is reset for the next showing before the game closes the panel.
            if(asagiInme >= 1340){
                asagiInme = 0;
                redYedimi = false;
                geriSayim = 10f;

                game.closeOynamayaDevam();
            }

        }else{
            secondChanceRect.y = 740+asagiInme;
            closeRect.y = 690+asagiInme;
        }

        geriSayim -= delta;
        if (geriSayim <= 0){
            redYedimi = true;
        }

        // Maps remaining time to bar width: 5 seconds left gives 322 of 644 pixels.
        widthBar = Config.map(geriSayim,0,10,0,644);
    }

    private boolean closeRectClicked = false;
    private boolean oynamayaDevamClicked = false;

    /**
     * A press only arms a button, and only while this panel is the active screen; close is tested
     * first, so it wins where it overlaps the panel.
     */
    public boolean touchDown() {
        if(MyGdxGame.mouse.overlaps(closeRect) && game.ekran == GameScreen.ekranlar.OYNAMAYADEVAM ) {
            closeRectClicked = true;

            if (Config.isSoundEffectsOn) {
                MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            }

            return true;
        }else{
            closeRectClicked = false;
        }

        if(MyGdxGame.mouse.overlaps(secondChanceRect) && game.ekran == GameScreen.ekranlar.OYNAMAYADEVAM ) {
            oynamayaDevamClicked = true;
            if (Config.isSoundEffectsOn) {
                MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
            }
            return true;
        }else{
            oynamayaDevamClicked = false;
        }
        return false;
    }

    /**
     * A button acts only when the release lands on the same button that was pressed.
     */
    public boolean touchUp() {
        if(MyGdxGame.mouse.overlaps(closeRect) && closeRectClicked) {
            redYedimi = true;

            closeRectClicked = false;
            System.out.println("Kapatma tiklandi");
            return true;
        }else{
            closeRectClicked = false;
        }
        if(MyGdxGame.mouse.overlaps(secondChanceRect) && oynamayaDevamClicked) {
            MyGdxGame.adHandler.showAds(AdHandler.AdType.OYNAMAYADEVAM);
            return true;
        }else{
            oynamayaDevamClicked = false;
        }
        return false;
    }

    public void startSecondChance(){
        geriSayim = 10f;
        oynamayaDevamClicked = false;
        game.startSecondChance();
        System.out.println("Devam");
    }
}
