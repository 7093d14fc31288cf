/*
 * Hosts the libGDX game in an Android activity and implements AdHandler, so game code can show
 * AdMob interstitial and rewarded video ads. Game requests become Handler message codes that show
 * the ads on the activity's thread. Ad listeners write load state into game.isGecisAdLoaded and
 * Config.isVideoLoaded and request new ads after a close or failed load. The ad type stored by
 * showAds is read later by the reward callbacks to pay out or close the matching screen.
 */
package com.quavolin.roundfire;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;

public class AndroidLauncher extends AndroidApplication implements AdHandler {

    private static final String TAG = "AndroidLauncher";
    private final String gecisAdString = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String rewardAdString = "YOUR_REWARDED_AD_UNIT_ID";
    MyGdxGame game;
    protected InterstitialAd gecisAd;
    boolean isBannerShowing = false;
    /**
     * Message codes for handler; only SHOW_ADS, SHOW_REWARD_AD, SHOW_GECIS_AD and TOAST are acted
     * on, any other code is ignored.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int SET_HEIGHT = 2;
    private final int SET_HEIGHT_ZERO = 3;
    private final int SHOW_REWARD_AD = 5;
    private final int HIDE_REWARD_AD = 6;
    private final int SHOW_GECIS_AD = 7;
    private final int HIDE_GECIS_AD = 8;
    private final int TOAST = 9;
    public static RewardedVideoAd rewAd;
    protected AdRequest.Builder builder;
    /**
     * Built during field initialisation, so it is bound to the Looper of the thread constructing
     * the activity; calls from the game thread post here so show() and Toast run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_ADS:
                    gecisAd.show();
                    Gdx.app.log("ASdfsad","asdfsdfas");
                    break;

                case SHOW_REWARD_AD:
                    rewAd.show();
                    break;
                case SHOW_GECIS_AD:
                    Gdx.app.log("REKLAM", "GOSTERILECEK");
                    gecisAd.show();
                    break;
                case TOAST:

                    Toast.makeText(getApplicationContext(), "Please Try Again Later", Toast.LENGTH_SHORT).show();
                default:

                    break;
            }
        }
    };
    private final int DOUBLE_REWARD = 1;
    private final int EARN_GEM = 2;
    private int type = 0;
    /**
     * Set by onRewarded and cleared on every close, so the close callback knows whether this video
     * already paid out.
     */
    boolean isRewarded = false;
    /**
     * Reward flow of the current rewarded video; written by showAds and read by AdWatched and
     * AdClosed.
     */
    AdType reklamTipi;
    private boolean kapatilacakmi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game receives this activity as its AdHandler and must exist before initializeForView
        // starts it.
        game = new MyGdxGame(this);
        Log.i("Create", "Oluşturuluyor");
        RelativeLayout layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        layout.addView(initializeForView(game, config));
        // Shared by every interstitial load, including reloads from its listener.
        builder = new AdRequest.Builder();
        // The rewarded listener is attached before the first load so the loaded callback sets
        // Config.isVideoLoaded.
        rewAd = MobileAds.getRewardedVideoAdInstance(this);
        adRewardListener();
        loadRewardedVideo();
        gecisAd = new InterstitialAd(this);
        gecisAd.setAdUnitId(gecisAdString);
        gecisAd.loadAd(builder.build());
        adGecisListener();
        setContentView(layout);
    }

    @Override
    public boolean isConnected() throws InterruptedException, IOException {
        String command = "ping -c 1 google.com";
        Process ping = Runtime.getRuntime().exec(command);
        boolean connected = ping.waitFor() == 0;
        ping.destroy();
        return connected;
    }

    @Override
    public void openMarket() {
        Uri uri = Uri.parse("market://details?id=com.example.idlebarn");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.roundfire")));
        }
    }

    @Override
    public void closeApp() {
        MyGdxGame.updateSounds(1);
        System.exit(0);
        Gdx.app.log("CLOSE", "CLOSING");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public float getAdHeight() {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                AdSize.BANNER.getHeight(), r.getDisplayMetrics());

        if (!isBannerShowing)
            return 0;

        return (px * Config.HEIGHT) / r.getDisplayMetrics().heightPixels;
    }

    /**
     * Mirrors the interstitial's state in game.isGecisAdLoaded and requests a new ad whenever one
     * is closed or fails to load.
     */
    public void adGecisListener() {
        gecisAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                game.isGecisAdLoaded = false;
                gecisAd.loadAd(builder.build());
            }

            @Override
            public void onAdLoaded() {
                Gdx.app.log("Gecis Ad", "Loaded");
                game.isGecisAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                game.isGecisAdLoaded = false;
                loadGecisAd();
            }
        });
    }

    /**
     * Keeps Config.isVideoLoaded current and turns callbacks into game actions: onRewarded pays
     * out through AdWatched, a close without a reward goes to AdClosed.
     */
    public void adRewardListener() {
        rewAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Gdx.app.log("Reward", "Loaded");
                Config.isVideoLoaded = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Gdx.app.log("Reward", "Opened");
                // Cleared as soon as the video opens, so showAds refuses further requests until
                // another video loads.
                Config.isVideoLoaded = false;
                rewAd.resume(getContext());
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Gdx.app.log("Reward", "Closed");
                // isRewarded is true here only if onRewarded ran since the last close, which
                // separates a finished view from an early exit.
                if (!isRewarded) {
                    AdClosed();
                    isRewarded = false;
                } else {
                    isRewarded = false;
                }
                // Reloads only when no video is ready, so closing never discards a loaded one.
                if (!rewAd.isLoaded()) {
                    loadRewardedVideo();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Gdx.app.log("Reward ", "Rewarded");

                AdWatched();
                isRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                rewAd.pause(getContext());
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Gdx.app.log("Reward", "Failed to load");
                loadRewardedVideo();

            }
        });
    }

    private void loadVideo() {
        if (rewAd.isLoaded()) {
            rewAd.show();
        }
    }

    private void loadRewardedVideo() {
        rewAd.loadAd(rewardAdString, new AdRequest.Builder().build());
    }

    private void loadGecisAd() {
        gecisAd.loadAd(builder.build());
    }

    @Override
    protected void onResume() {
        rewAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        rewAd.pause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean showAds(AdType t) {
        if (!Config.isVideoLoaded) {
            handler.sendEmptyMessage(TOAST);
            return false;
        }
        reklamTipi = t;
        handler.sendEmptyMessage(SHOW_REWARD_AD);
        return false;
    }

    @Override
    public void close(boolean b) {

    }


    @Override
    public boolean showHideGecisAd(boolean s) {
        handler.sendEmptyMessage(SHOW_GECIS_AD);
        return false;
    }

    /**
     * Handles a close with no reward: calls closeScoreScreen for DOUBLEREWARD or
     * closeOynamayaDevam for OYNAMAYADEVAM; a null reklamTipi does nothing.
     */
    private void AdClosed() {
        if (reklamTipi == AdType.DOUBLEREWARD) {
            game.game.closeScoreScreen();
        } else if (reklamTipi == AdType.OYNAMAYADEVAM) {
            game.game.closeOynamayaDevam();
        }
    }

    /**
     * Pays out for the recorded flow: doubles money by the score screen's katsayi, or starts the
     * second chance on oynamayaDevamScreen.
     */
    private void AdWatched() {
        if (reklamTipi == AdType.DOUBLEREWARD) {
            game.game.doubleMoney(game.game.scoreScreen.katsayi);
        } else if (reklamTipi == AdType.OYNAMAYADEVAM) {
            game.game.oynamayaDevamScreen.startSecondChance();
        }
    }

    @Override
    public boolean showHideRewardAd(boolean s, int type) {
        return false;
    }
}
