/*
 * Declares what the game core asks of the platform: ads, connectivity check, store navigation and
 * shutdown, plus the reward flows an ad serves.
 */
package com.quavolin.roundfire;

import java.io.IOException;

public interface AdHandler {

    float getAdHeight();

    void openMarket();

    boolean showAds(AdType t);

    boolean showHideGecisAd(boolean s);

    boolean showHideRewardAd(boolean s,int type);

    boolean isConnected() throws InterruptedException, IOException;

    void closeApp();

    void close(boolean b);

    public static enum AdType {
        DOUBLEREWARD,OYNAMAYADEVAM;
    }
}
