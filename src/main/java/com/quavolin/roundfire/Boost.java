/*
 * A collectible power-up placed at a random spot with one of three equally likely types, applied
 * when startAction is called. UCLU and FREEZE only add time to shared Config counters and flag
 * themselves for removal at once. INSTAKILL stays to grow and fade a square area that removes
 * every overlapping enemy from the shared list, paying each one's life as money. An untaken boost
 * expires after silinmeSuresi seconds.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;

public class Boost {
    public final Oval boostOval, instaKillOval;
    private final float size = 70;
    private final float affectArea = 500;
    private float affectAreaNow = 0;
    private float scale = 1, alpha;
    /**
     * silinecekMi flags the boost for removal; alindiMi marks it picked up.
     */
    public boolean silinecekMi = false, alindiMi = false;
    private float silinmeSuresi = 24, silinmeGecenSure = 0;
    private final float instaKillBigSure = 0.5F;
    private final float durmaSuresi = 0.5F;
    private float durmaGecenSure = 0;
    private boolean Buyudumu = false;
    private float coorX, coorY;
    BoostType type;
    List<Enemy> enemies;

    public Boost(List<Enemy> enemies) {
        // Position is uniform over [0, 1010) by [0, 1850).
        coorX = (float) (Math.random() * 1010);
        coorY = (float) (Math.random() * 1850);
        alpha = 1;
        this.enemies = enemies;
        int i = (int) (Math.random() * 3);
        if (i == 0) {
            type = BoostType.UCLU;
        } else if (i == 1) {
            type = BoostType.FREEZE;
        } else if (i == 2) {
            type = BoostType.INSTAKILL;
        }
        boostOval = new Oval(coorX, coorY, size);
        // affectAreaNow is still 0, so the kill area starts empty at the spawn point.
        instaKillOval = new Oval(coorX - affectAreaNow / 2, coorY - affectAreaNow / 2, affectAreaNow);
        instaKillOval.name = "Kill Oval";
    }

    public void render(SpriteBatch sb) {
        if (type == BoostType.UCLU && !alindiMi) {
            sb.draw(Sprites.ucluBoost, coorX, coorY);
        } else if (type == BoostType.FREEZE && !alindiMi) {
            sb.draw(Sprites.freezeBoost, coorX, coorY);
        } else if (type == BoostType.INSTAKILL && !alindiMi) {
            sb.draw(Sprites.instaKillBoost, coorX, coorY);
        }
        if (type == BoostType.INSTAKILL && alindiMi) {
            sb.setColor(sb.getColor().r, sb.getColor().g, sb.getColor().b, alpha);
            sb.draw(Sprites.instaKillAlan, instaKillOval.x, instaKillOval.y,
                    0, 0, affectAreaNow, affectAreaNow, 1, 1, 0);
            sb.setColor(sb.getColor().r, sb.getColor().g, sb.getColor().b, 1);
        }
    }

    public void update(float delta) {
        if (type == BoostType.UCLU && alindiMi) {

        } else if (type == BoostType.FREEZE && alindiMi) {

        } else if (type == BoostType.INSTAKILL && alindiMi) {
            // Grows at 500 / 0.5 = 1000 units per second, reaching 500 after 0.5 s and then
            // clamped; alpha then drops 2 per second, fading out in another 0.5 s before removal
            // is flagged.
            affectAreaNow += !Buyudumu && alindiMi ? affectArea * delta / instaKillBigSure : 0;
            if (affectAreaNow > affectArea) {
                affectAreaNow = affectArea;
                Buyudumu = true;
            }
            alpha -= Buyudumu ? delta / instaKillBigSure : 0;
            if (alpha < 0) {
                alpha = 0;
                silinecekMi = true;
            }
            // Radius follows the growing size and freezes once full; x and y keep the area centred
            // on the spawn point.
            instaKillOval.radius = Buyudumu ? instaKillOval.radius : affectAreaNow;
            instaKillOval.x = coorX - affectAreaNow / 2;
            instaKillOval.y = coorY - affectAreaNow / 2;
            for (int i = 0; i < enemies.size(); i++) {
                if (enemies.get(i).enemyOval.overlaps(instaKillOval)) {
                    Config.updateMoney(enemies.get(i).life);
                    enemies.get(i).Delete();
                    // Removal shifts the next enemy into index i, so i is decremented to check it
                    // too.
                    enemies.remove(i);
                    i--;
                }
            }
        }
        if (!alindiMi) {
            silinmeGecenSure += delta;
            if (silinmeGecenSure >= silinmeSuresi) {
                silinecekMi = true;
            }
        }
    }

    public void startAction() {
        // A pickup adds to any time left, so 1 s remaining becomes 4 s, and the Max value is set
        // to the new total; INSTAKILL is not flagged because update must still play its area.
        if (type == BoostType.UCLU && !alindiMi) {
            Config.ucluAtis = true;
            Config.ucluAtisSure += 3;
            Config.ucluMax = Config.ucluAtisSure;
            alindiMi = true;
            silinecekMi = true;
        } else if (type == BoostType.FREEZE && !alindiMi) {
            Config.dondurma = true;
            Config.dondurmaSure += 2;
            Config.dondurmaMax = Config.dondurmaSure;
            alindiMi = true;
            silinecekMi = true;
        } else if (type == BoostType.INSTAKILL && !alindiMi) {
            alindiMi = true;
        }
    }

    private enum BoostType {
        UCLU, FREEZE, INSTAKILL
    }
}
