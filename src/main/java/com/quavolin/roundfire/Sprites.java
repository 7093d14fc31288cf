/*
 * Holds the game's images as public static fields that any class reads directly, filled in by
 * loadAllSprites. Almost all of them come from a single texture atlas, looked up by region name
 * and flipped vertically before being stored. The atlas itself is built during class
 * initialization, so the first access to Sprites loads the pack file, and loadAllSprites must run
 * before any field is drawn, since the fields are null until then. The sayacBar image is the
 * exception: it is its own Texture from a standalone PNG and is not flipped.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sprites {

    public static TextureRegion grayBackground , settingsGeriButton;
    public static TextureRegion settingsYazi, musicOnButton, musicOffButton, soundOnButton, soundOffButton; // Settings
    public static TextureRegion player, projectile, projectileCrit;
    public static TextureRegion buzulNormal, buzulHard, buzulExtraHard, buzulSuperHard;
    public static TextureRegion upgradeKare, fireSpeedUpgradeBox, damageUpgradeBox, rotateSpeedUpgradeBox, critChanceUpgradeBox;
    public static TextureRegion ucluBoost, freezeBoost, instaKillBoost;
    public static TextureRegion dusmanNormal, dusmanHard, dusmanExtraHard, dusmanSuperHard;
    public static TextureRegion background;
    public static TextureRegion miniKare1, miniKare2, miniKare4, instaKillAlan;
    public static TextureRegion ornekKare1, ornekKare2, ornekKare4;
    public static TextureRegion paraAlani, paraBirimi;
    public static TextureRegion handPicture, oyunYazisi;
    public static TextureRegion oynamayaDevam, kapatButton, scoreKatlaButton, geriButton;
    public static TextureRegion sheepNormal, sheepCry, kareAlani;
    public static Texture sayacBar;
    public static TextureRegion settingsButton;
    public static TextureRegion rateScreen;
    /**
     * libGDX texture creation needs a live OpenGL context, so the class must not be first touched
     * before the graphics system is up or from another thread.
     */
    private static TextureAtlas atlas = new TextureAtlas("atlasses/images.pack");

    /**
     * Several region names differ from the field names, for example buzul fields load buzEffect
     * regions and oyunYazisi loads yazi, so renaming an atlas entry means updating the string
     * here, not the field.
     */
    public static void loadAllSprites() {
        background = loadTextureRegion("background");
        dusmanNormal = loadTextureRegion("dusmanNormal");
        dusmanHard = loadTextureRegion("dusmanHard");
        dusmanExtraHard = loadTextureRegion("dusmanExtraHard");
        dusmanSuperHard = loadTextureRegion("dusmanSuperHard");
        buzulNormal = loadTextureRegion("buzEffectNormal");
        buzulHard = loadTextureRegion("buzEffectHard");
        buzulExtraHard = loadTextureRegion("buzEffectExtraHard");
        buzulSuperHard = loadTextureRegion("buzEffectSuperHard");
        paraBirimi = loadTextureRegion("paraBirimi");
        handPicture = loadTextureRegion("handPicture");
        oyunYazisi = loadTextureRegion("yazi");
        player = loadTextureRegion("player");
        projectile = loadTextureRegion("projectile");
        projectileCrit = loadTextureRegion("projectileCrit");
        upgradeKare = loadTextureRegion("upgradeBox");
        fireSpeedUpgradeBox = loadTextureRegion("fireSpeedUpgradeBox");
        damageUpgradeBox = loadTextureRegion("damageUpgradeBox");
        rotateSpeedUpgradeBox = loadTextureRegion("rotateUpgradeBox");
        critChanceUpgradeBox = loadTextureRegion("critUpgradeBox");
        ucluBoost = loadTextureRegion("ucluBoost");
        freezeBoost = loadTextureRegion("freezeBoost");
        instaKillBoost = loadTextureRegion("instaKillBoost");
        instaKillAlan = loadTextureRegion("killAlan");
        oynamayaDevam = loadTextureRegion("oynamayaDevam");
        kapatButton = loadTextureRegion("kapatButton");
        sheepNormal = loadTextureRegion("sheepNormal");
        sheepCry = loadTextureRegion("sheepCry");
        // Loaded from its own file and kept as a Texture, so it skips the vertical flip that every
        // atlas region gets.
        sayacBar = new Texture("sayacCubugu.png");
        settingsButton = loadTextureRegion("settingsButton");
        settingsGeriButton = loadTextureRegion("settingsGeriButton");
        grayBackground = loadTextureRegion("grayScreen");
        musicOnButton = loadTextureRegion("musicOnButton");
        musicOffButton = loadTextureRegion("musicOffButton");
        soundOnButton = loadTextureRegion("soundOnButton");
        soundOffButton = loadTextureRegion("soundOffButton");
        settingsYazi = loadTextureRegion("settingsYazi");
        rateScreen = loadTextureRegion("rateScreen");
        scoreKatlaButton = loadTextureRegion("scoreKatlaButton");
        geriButton = loadTextureRegion("geriButton");
    }

    private static TextureRegion loadTextureRegion(String name) {
        // findRegion returns null for a name missing from the atlas, so the flip below would then
        // throw a NullPointerException.
        TextureRegion region = atlas.findRegion(name);
        // findRegion hands back the atlas's own region object, so this flip changes it in place;
        // calling loadAllSprites a second time would flip every region back upright.
        region.flip(false, true);
        return region;
    }

    private static TextureRegion loadTextureRegion2(String name) {
        System.out.println(name);
        // Each call allocates a new Texture from name plus ".png", which belongs to no atlas and
        // is not shared between calls.
        TextureRegion region = new TextureRegion(new Texture(name+".png"));
        region.flip(false, true);
        return region;
    }

}
