/*
 * Holds the game's tuning values, upgrade levels, money totals and audio and rating flags as
 * static state that every class reads and writes. calculateStats turns the four upgrade levels
 * into combat stats, and calculatePrices turns them into upgrade costs. Both keep their field
 * defaults until calculateStats runs. getLevels restores levels, money and flags from
 * MyGdxGame.prefs. Each updateXLevel method spends the current price through updateMoney, raises
 * one level, recomputes everything and flushes the new level at once, while money changes are
 * flushed in batches.
 */
package com.quavolin.roundfire;

public class Config {

    /**
     * Never assigned directly; the static block sets it to the reciprocal of WORLD_TO_BOX, which
     * gives 32.
     */
    public static float BOX_TO_WORLD;

    /**
     * Screen units per Box2D meter. Enemy divides positions and velocities by it when handing them
     * to the body and multiplies by it when reading them back.
     */
    public static float PPM = 32;
    /**
     * Field initializers run in textual order, so PPM is already 32 here and this is 0.03125.
     */
    public static float WORLD_TO_BOX = 1 / PPM;

    /**
     * Starting values only; calculateStats overwrites these from the levels, for example
     * anglePerSec becomes 20 at rotateLevel 1.
     */
    public static int projectileDamage = 1;
    public static int projectileLife = 3;
    public static float shootPerSec = 1f;
    public static int anglePerSec = 30;
    public static float critChance = 10;

    public static float effectDuration = 0.38f;

    public static float enemySpawnTime = 0.2f;

    /**
     * Percent chances rolled in a chain by Enemy.setup: 30% for HARD, then 20% of those for
     * VERYHARD, then 20% of those for SUPERHARD, so SUPERHARD comes out at 0.3*0.2*0.2 = 1.2% of
     * spawns.
     */
    public static float level2 = 30;
    public static float level3 = 20;
    public static float level4 = 20;

    public static int shootPerSecLevel = 1;
    public static int pDamageLevel = 1;
    public static int rotateLevel = 1;
    public static int critLevel = 1;

    public static float delta;
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public static float buttonClickSoundVolume = 1.0f;

    public static boolean isFiring = true;

    public static boolean isMusicOn;
    public static boolean isSoundEffectsOn;

    /**
     * Money earned in the current run. Only resetKazanilanPara clears it, and setHighScore
     * compares it with highScore.
     */
    private static  double kazanilanPara;
    /**
     * getLevels replaces this initializer with the stored balance, or 0 when none is stored.
     */
    private static  double toplamPara = 10000000;
    private static  double lifeTimeMoney;
    private static  double highScore;

    /**
     * Placeholder costs until calculatePrices runs. At level 1 that gives 120, not 100.
     */
    private static double fireSpeedPrice = 100;
    private static double damagePrice = 100;
    private static double rotatePrice = 100;
    private static double critPrice = 100;

    public static int maxSound=10;

    public static boolean isVideoLoaded = false;

    public static boolean isRated = false;
    public static  boolean isDelayed = false;
    public static float rateDelaySure = 30f*40f;

    public static void updateRateGecenSure(){
        MyGdxGame.prefs.putFloat(Sabitler.rateGecenSure,gecenSureRate);
        MyGdxGame.prefs.flush();
    }
    public static float gecenSureRate = 0;

    public static boolean godMode = false;

    public static void setRated(){
        isRated=true;
        MyGdxGame.prefs.putBoolean(Sabitler.isRated, isRated);
        MyGdxGame.prefs.flush();
    }

    public static void setDelay(){
        isDelayed=true;
        MyGdxGame.prefs.putBoolean(Sabitler.isDelayed, isDelayed);
        MyGdxGame.prefs.flush();
    }

    /**
     * Counts updateMoney calls since the last batched flush.
     */
    static int paraKaydetDongu=0;

    public static float ilkRateSure=600;

   //DONDURMA
    public static float dondurmaSure =0;
    public static float dondurmaMax=0;
    public static boolean dondurma=false;

    //ÜÇÜLÜ ATIŞ
    public static boolean ucluAtis=false;
    public static float ucluAtisSure=0;
    public static float ucluMax=0;

    public static float boostGenerateGecenSure=0;
    public static float boostGenerateSure=8;

    static {
        // Runs after the field initializers above, so WORLD_TO_BOX is already set.
        BOX_TO_WORLD = 1 / WORLD_TO_BOX;
    }

    public static void resetKazanilanPara(){
        Config.kazanilanPara=0;
    }

    /**
     * id 1 toggles music and id 2 toggles sound effects; any other id changes nothing. Each toggle
     * is flushed immediately. Resumed music is set to loop only if it was not looping already.
     */
    public static void updateSounds(int id){
        if(id==1)
        {
            isMusicOn=!isMusicOn;
            MyGdxGame.prefs.putBoolean(Sabitler.MUSIC_STRING, isMusicOn);
            MyGdxGame.prefs.flush();
            if(isMusicOn){
                MyGdxGame.loopMusic.play();
                if(!MyGdxGame.loopMusic.isLooping()){
                    MyGdxGame.loopMusic.setLooping(true);
                }
            }else
                MyGdxGame.loopMusic.pause();
            }else if(id==2) {

            isSoundEffectsOn=!isSoundEffectsOn;
            MyGdxGame.prefs.putBoolean(Sabitler.SOUND_STRING, isSoundEffectsOn);
            MyGdxGame.prefs.flush();
        }
    }

    /**
     * Adds to all three totals at once, so the negative amounts passed by upgrade purchases also
     * lower kazanilanPara and lifeTimeMoney, not only the balance.
     */
    public static void updateMoney(double miktar){
        Config.kazanilanPara=Config.kazanilanPara+miktar;
        Config.toplamPara=Config.toplamPara+miktar;
        Config.lifeTimeMoney=Config.lifeTimeMoney+miktar;
        MyGdxGame.putDouble(Sabitler.LIFETIME_MONEY,Config.lifeTimeMoney);
        MyGdxGame.putDouble(Sabitler.CURRENT_MONEY,Config.toplamPara);
        paraKaydetDongu++;
        // The balance and lifetime money are put on every call but flushed only on every 15th
        // call, or by another flush such as an upgrade's.
        if(paraKaydetDongu>=15){
            MyGdxGame.prefs.flush();
            paraKaydetDongu=0;
        }
    }

    /**
     * The price is taken before the level rises, and it is not compared with the balance here.
     * Level 1 costs 100*1.2 = 120, and the next price at level 2 is 144. calculateStats already
     * calls calculatePrices, so prices are recomputed twice.
     */
    public static void updateFireSpeedLevel(){
        updateMoney(-fireSpeedPrice);
        shootPerSecLevel=shootPerSecLevel+1;
        calculateStats();
        calculatePrices();
        MyGdxGame.prefs.putInteger(Sabitler.FIRESPEED_LEVEL,shootPerSecLevel);
        MyGdxGame.prefs.flush();
    }

    public static void updateDamageLevel(){
        updateMoney(-damagePrice);
        pDamageLevel=pDamageLevel+1;
        calculateStats();
        calculatePrices();
        MyGdxGame.prefs.putInteger(Sabitler.DAMAGE_LEVEL,pDamageLevel);
        MyGdxGame.prefs.flush();
    }

    public static void updateRotateSpeedLevel(){
        updateMoney(-rotatePrice);
        rotateLevel=rotateLevel+1;
        calculateStats();
        calculatePrices();
        MyGdxGame.prefs.putInteger(Sabitler.ROUND_LEVEL,rotateLevel);
        MyGdxGame.prefs.flush();
    }

    public static void updateCritChanceLevel(){
        updateMoney(-critPrice);
        critLevel=critLevel+1;
        calculateStats();
        calculatePrices();
        MyGdxGame.prefs.putInteger(Sabitler.CRIT_LEVEL,critLevel);
        MyGdxGame.prefs.flush();
    }

    public static double getKazanilanPara(){return kazanilanPara;}
    public static double getToplamPara(){
        return toplamPara;
    }
    public static double getLifeTimeMoney(){return lifeTimeMoney;}
    public static double getHighScore(){return highScore;}

    /**
     * Each cost grows geometrically with its own factor. Damage level 3 costs 100*1.41^3 ≈ 280.3,
     * and crit level 2 costs 100*1.7^2 = 289. Also prints the fire-speed price to standard output.
     */
    public static void calculatePrices(){
        fireSpeedPrice=100*(Math.pow(1.2,shootPerSecLevel));
        damagePrice=100*(Math.pow(1.41,pDamageLevel));
        rotatePrice=100*(Math.pow(1.1,rotateLevel));
        critPrice=100*(Math.pow(1.7,critLevel));
        System.out.println(fireSpeedPrice);
    }

    /**
     * Reads each value under the same Sabitler key it is written with. Levels default to 1 and
     * money to 0.
     */
    public static void getLevels(){
        pDamageLevel = MyGdxGame.prefs.getInteger(Sabitler.DAMAGE_LEVEL,1);
        shootPerSecLevel = MyGdxGame.prefs.getInteger(Sabitler.FIRESPEED_LEVEL,1);
        critLevel = MyGdxGame.prefs.getInteger(Sabitler.CRIT_LEVEL,1);
        rotateLevel = MyGdxGame.prefs.getInteger(Sabitler.ROUND_LEVEL,1);
        lifeTimeMoney = MyGdxGame.getDouble(Sabitler.LIFETIME_MONEY,0);
        toplamPara = MyGdxGame.getDouble(Sabitler.CURRENT_MONEY,0);
        highScore=MyGdxGame.getDouble(Sabitler.HIGH_SCORE,0);

        // Music and sound effects default to on when nothing is stored.
        isMusicOn = MyGdxGame.prefs.getBoolean(Sabitler.MUSIC_STRING, true);
        isSoundEffectsOn = MyGdxGame.prefs.getBoolean(Sabitler.SOUND_STRING, true);

        isDelayed = MyGdxGame.prefs.getBoolean(Sabitler.isDelayed, false);
        isRated = MyGdxGame.prefs.getBoolean(Sabitler.isRated, false);

        gecenSureRate=MyGdxGame.prefs.getFloat(Sabitler.rateGecenSure,0);
    }

    /**
     * Linear in each level with level 1 as base. For example, shootPerSecLevel 4 gives 1+3*0.3 =
     * 1.9 shots per second, rotateLevel 3 gives 30, critLevel 5 gives 14 and pDamageLevel 3 gives
     * damage 3.
     */
    public static void calculateStats(){
        projectileDamage=1*pDamageLevel;
        shootPerSec=1f+((shootPerSecLevel-1)*0.3f);
        anglePerSec=20+5*(rotateLevel-1);
        critChance=10+(critLevel-1)*1f;
        calculatePrices();
    }

    /**
     * Writes and flushes highScore even when the run did not beat it.
     */
    public static void setHighScore(){
        if(kazanilanPara>highScore)
            highScore=kazanilanPara;
        MyGdxGame.putDouble(Sabitler.HIGH_SCORE,highScore);
        MyGdxGame.prefs.flush();
    }

    /**
     * Formatting is done by NumberEssentials, and kisalt is passed through unchanged. The price
     * string getters below always pass true.
     */
    public static String getKazanilanParaString(boolean kisalt){
        return NumberEssentials.newString(kazanilanPara,kisalt);
    }

    public static String getToplamParaString(boolean kisalt){
        return NumberEssentials.newString(toplamPara,kisalt);
    }

    public static String getLifeTimeMoneyString(boolean kisalt){
        return NumberEssentials.newString(lifeTimeMoney,kisalt);
    }

    public static String getHighScoreString(boolean kisalt){
        return NumberEssentials.newString(highScore, kisalt);
    }


    public static String getKazanilanParaString(boolean kisalt,int length){
        return NumberEssentials.newString(kazanilanPara,kisalt,length);
    }

    public static String getToplamParaString(boolean kisalt,int length){
        return NumberEssentials.newString(toplamPara,kisalt,length);
    }

    public static String getLifeTimeMoneyString(boolean kisalt,int length){
        return NumberEssentials.newString(lifeTimeMoney,kisalt,length);
    }

    public static String getHighScoreString(boolean kisalt,int length){
        return NumberEssentials.newString(highScore, kisalt,length);
    }

    public static double getFireSpeedPrice(){
        return fireSpeedPrice;
    }

    public static String getFireSpeedPriceString(){
        return NumberEssentials.newString(fireSpeedPrice, true);
    }

    public static double getDamagePrice(){
        return damagePrice;
    }

    public static String getDamagePriceString(){
        return NumberEssentials.newString(damagePrice, true);
    }

    public static double getRotatePrice(){
        return rotatePrice;
    }

    public static String getRotatePriceString(){
        return NumberEssentials.newString(rotatePrice, true);
    }

    public static double getCritPrice(){
        return critPrice;
    }

    public static String getCritPriceString(){
        return NumberEssentials.newString(critPrice, true);
    }


    /**
     * Linear remap without clamping, so x outside [in_min, in_max] maps outside the output range.
     * For example, map(1.5,0,3,0,1) = 0.5. When in_max equals in_min, the float division yields
     * Infinity or NaN.
     */
    public static final float map(float x, float in_min, float in_max, float out_min, float out_max)
    {
        float result = (x - in_min) / (in_max - in_min);
        result *= (out_max - out_min);
        result += out_min;
        return result;
    }


}
