/*
 * Draws the end-of-run screen with the score, the best score, a button offering more money after a
 * rewarded ad, and a back button. calculateExtraMoney picks the multiplier and the amount shown on
 * the button, so it has to run before render shows a result. update pulses the size of the
 * multiplier text, and each button fires only when both the press and the release fall inside it.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class ScoreScreen {
	private float defaultTextScale=1.5f;
	/**
	 * The multiplier text grows from 1.5 to 2.0 and back, each half taking 0.25 seconds.
	 */
	private float textScale=defaultTextScale, effectTime=0.25f;
	private float buyumeScale = 0.5f;
	/**
	 * State 0 grows the text, 1 shrinks it, and 5 holds it still.
	 */
	private int durum = 0;
	
	GameScreen game;
	Rectangle scoreRect, geriRect;
	public ScoreScreen(GameScreen game){
		this.game=game;
		layout= new GlyphLayout();
		scoreRect=new Rectangle(190, 1000, 700, 200);
		geriRect=new Rectangle(415, 1300, 250, 250);
	}
	public void render(SpriteBatch batch){
		MyGdxGame.font.setColor(Color.WHITE);
		layout.setText(MyGdxGame.font, "SCORE");
		// Each text is measured in layout before drawing and then moved left by half its width,
		// which centres it on x 540.
		MyGdxGame.font.draw(batch,"SCORE",540-layout.width/2,200);
		MyGdxGame.setScale(3,false);
		layout.setText(MyGdxGame.font, Config.getKazanilanParaString(false, 1));
		MyGdxGame.font.draw(batch,Config.getKazanilanParaString(false, 1),540-layout.width/2,240);
		MyGdxGame.setScale(3,true);
		layout.setText(MyGdxGame.font, "Best Score: "+Config.getHighScoreString(false, 1));
		MyGdxGame.font.draw(batch,"Best Score: "+Config.getHighScoreString(false, 1),540-layout.width/2,400);
		
		batch.draw(Sprites.scoreKatlaButton,scoreRect.x,scoreRect.y);
		batch.draw(Sprites.geriButton,geriRect.x,geriRect.y);
		layout.setText(MyGdxGame.font, "earn more");
		MyGdxGame.font.draw(batch,"earn more",540-layout.width/2,
				scoreRect.y+scoreRect.height/2-75);
		MyGdxGame.setScale(2,false);
		layout.setText(MyGdxGame.font, "+"+gelecekParaString);
		MyGdxGame.font.draw(batch,"+"+gelecekParaString,540-layout.width/2,
				scoreRect.y+scoreRect.height/2-25);
		MyGdxGame.setScale(textScale,false);
		layout.setText(MyGdxGame.font, "x"+katsayi);

		// The multiplier is drawn in red near the top-right corner of the button, and the colour
		// is reset to white afterwards.
		MyGdxGame.font.setColor(Color.RED);
		MyGdxGame.font.draw(batch,"x"+katsayi,scoreRect.x+scoreRect.width-10-layout.width/2,
				scoreRect.y+5-layout.height);
		MyGdxGame.font.setColor(Color.WHITE);
		MyGdxGame.setScale(2,true);
	}
	public void update(float delta){
		// Multipliers below 5 do not pulse; once it is 5 or more, state 5 restarts the pulse at
		// the growing phase.
		if (katsayi < 5) durum = 5;
		else if (durum == 5) durum = 0;
		if (durum==0) {
			// Grows at 0.5/0.25 = 2 scale units per second, clamped at the top before switching to
			// shrink.
			textScale += buyumeScale * delta / effectTime;
			if (textScale >= (defaultTextScale + buyumeScale)) {
				textScale = (defaultTextScale + buyumeScale);
				durum = 1;
			}
		} else if (durum == 1) {
			textScale -= buyumeScale * delta / effectTime;
			if (textScale < defaultTextScale) {
				textScale = defaultTextScale;
				durum = 0;
			}
		}
	}
	boolean isDoubleClicked = false;
	boolean isGeriClicked = false;
	public boolean touchDown(){
		// Presses count only while the score screen is showing; true tells the caller the press
		// was taken.
		if(MyGdxGame.mouse.overlaps(scoreRect) && game.ekran== GameScreen.ekranlar.SCORE){
			isDoubleClicked =true;
			if (Config.isSoundEffectsOn)
				MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
			return true;
			}
		else 
			isDoubleClicked =false;

		if(MyGdxGame.mouse.overlaps(geriRect) && game.ekran== GameScreen.ekranlar.SCORE){
			isGeriClicked =true;
			if (Config.isSoundEffectsOn)
				MyGdxGame.buttonSound.play(Config.buttonClickSoundVolume);
			return true;
			}
		else 
			isGeriClicked =false;
		return false;
	}
	public boolean touchUp(){
		if(MyGdxGame.mouse.overlaps(scoreRect) && isDoubleClicked){
			
			// The button shows a rewarded ad of the DOUBLEREWARD type rather than paying out
			// directly.
			videoIzle();
			isDoubleClicked =false;
			return true;

			}
		else 
			isDoubleClicked =false;

		if(MyGdxGame.mouse.overlaps(geriRect) && isGeriClicked){
			game.closeScoreScreen();
			isGeriClicked =false;
			return true;

			}
		else 
			isGeriClicked =false;
		return false;
	}
	GlyphLayout layout;
	public int katsayi = 0;
	double gelecekPara = 0;
	String gelecekParaString = "";
	public void videoIzle() {

		MyGdxGame.adHandler.showAds(AdHandler.AdType.DOUBLEREWARD);

	}
	public void geliriKatla(){
		// Passes the chosen multiplier to the game's money update.
		game.doubleMoney(katsayi);
	}
	public void calculateExtraMoney() {
		// Earnings as a percentage of the best score; 400 earned against a best of 500 gives 80.
		double oran = Config.getKazanilanPara()*100 / Config.getHighScore();
		System.out.println("Oran: "+oran);
		if (oran >= 80) {
			katsayi = 10;
		} else {
			// Below 80 percent the multiplier is a random whole number from 2 to 9.
			katsayi = (int)(2 + Math.random() * 8);
		}
		// The button offers the multiplier times the earnings, e.g. 10 x 400 = 4000.
		gelecekPara = katsayi * Config.getKazanilanPara();
		gelecekParaString = NumberEssentials.newString(gelecekPara, true);
	}
}
