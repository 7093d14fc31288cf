/*
 * Holds the string keys for one preferences store: PREFS_NAME names the store and the rest name
 * saved values such as money, upgrade levels, high score, sound, music and rate-prompt state.
 */
package com.quavolin.roundfire;

public class Sabitler {

	/**
	 * Changing a key string means values saved under the old one are no longer read.
	 */
	public static final String PREFS_NAME = "com.quavolin.roundBall.prefName",
			CURRENT_MONEY = "com.quavolin.roundBall.current_money",
			LIFETIME_MONEY = "com.quavolin.roundBall.lifetime_money",
			ROUND_LEVEL = "com.quavolin.roundBall.round_level",
			DAMAGE_LEVEL = "com.quavolin.roundBall.damage_level",
			FIRESPEED_LEVEL = "com.quavolin.roundBall.firespeed_level",
			HIGH_SCORE = "com.quavolin.roundBall.high_score",
			CRIT_LEVEL = "com.quavolin.roundBall.crit_level",
			SOUND_STRING = "com.quavolin.roundball.soundEffect",
			MUSIC_STRING = "com.quavolin.roundball.music",
			rateGecenSure = "com.quavolin.roundball.rateGecenSure1",
			isDelayed = "com.quavolin.roundball.isDelayed3",
			isRated = "com.quavolin.roundball.isRated3";
	

}
