/*
 * Models one enemy that spawns at a screen edge, rolls a tier that sets its size and health, and
 * moves toward Player through a kinematic Box2D body. update steers the body and copies its
 * position into coorX/coorY, kare and enemyOval, which render then draws from. During movement,
 * overlap with other enemies in the shared list is checked, and merge pairs are marked through
 * merge, mergeWith and getMerge. Hit lowers life, pays money for the damage dealt and sets
 * silinecekMi at zero. Delete and merge destroy the body; this class never removes itself from the
 * list.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;
import java.util.Random;

public class Enemy {

    /**
     * size is the side length in screen units for the physics box and the sprite, and half of it
     * is the overlap radius.
     */
    private enum enemyType{
        NORMAL(90),HARD(120),VERYHARD(150),SUPERHARD(170);

        int size=0;

        enemyType(int size){
            this.size=size;
        }
    }

    Random rnd;
    public int life = 10;
    private enemyType enemyTuru = enemyType.NORMAL;

    /**
     * Heading in whole degrees from 0 up to 360, always recomputed to point at Player.
     */
    private int angle=0;

    /**
     * Centre in screen units, which is the body position times PPM.
     */
    private double coorX=0,coorY=0;
    private float speed=10;
    float scale=1f;

    Body enemy;
    /**
     * Only x and y follow the body centre and anchor the health text; the 225 width and height are
     * never updated.
     */
    Rectangle kare;
    World world;
    public Enemy mergeWith;

    /**
     * Holds the sprite's bottom-left corner, which is the centre minus half the size.
     */
    Oval enemyOval;

    public boolean silinecekMi=false;
    public boolean merge=false;
    /**
     * Set on an enemy chosen as a merge target so other enemies skip it. merge() clears it on the
     * target.
     */
    public boolean getMerge=false;

    String healthText="";
    /**
     * Overlay alpha during dondurma; it stays 1 otherwise.
     */
    float colorAlpha=1f;
    GlyphLayout layout = new GlyphLayout();


    public static int n;
    // takes the counter value before the constructor increments it
    public  int numara=n;


    /**
     * spawn runs before setup picks the tier, so spawn offsets always use the NORMAL size of 90.
     * The body and oval are built after setup, so they use the final size.
     */
    public Enemy(World world) {
        n++;
        rnd = new Random();
        angle = rnd.nextInt(360);
        spawn();
        setSpeed(50);
        this.world=world;
        setup();
        kare = new Rectangle((float)coorX,(float)coorY,225f,225f);
        enemy = createBody(world,(float)coorX,(float)coorY);
        enemyOval = new Oval((float)coorX-enemyTuru.size/2,(float)coorY-enemyTuru.size/2,enemyTuru.size);
        enemyOval.name="Enemy";
    }

    /**
     * At most one multiplier applies because the tier is exclusive. With damage 3 and 1.6 shots
     * per second, the base is 4.8*[1,3)/3, truncated to 1 to 4, and then a SUPERHARD enemy gets 20
     * times that.
     */
    public void setup(){
        if((float)(Math.random()*100)<Config.level2)
            enemyTuru=enemyType.HARD;
        if(enemyTuru==enemyType.HARD){
            if((float)Math.random()*100<Config.level3){
                enemyTuru=enemyType.VERYHARD;
            }
        }
        if(enemyTuru==enemyType.VERYHARD){
            if((float)Math.random()*100<Config.level4){
                enemyTuru=enemyType.SUPERHARD;
            }
        }
        int can=(int)(Config.projectileDamage*Config.shootPerSec*(Math.random()*2+1)/3f);
        if(can<1)can=1;
        can=enemyTuru==enemyType.HARD?can*2:can;
        can=enemyTuru==enemyType.VERYHARD?can*10:can;
        can=enemyTuru==enemyType.SUPERHARD?can*20:can;
        life=can;
        healthText=NumberEssentials.newString(life,true);
    }

    /**
     * A kinematic body moves only by the velocity set in move and ignores forces. The filter lets
     * it collide only with fixtures whose category includes bit 0x0002. Half extents use integer
     * division first, so 90 gives 45/32 = 1.40625 m. Box2D copies the shape into the fixture, so
     * disposing it afterwards is allowed.
     */
    private Body createBody(World world,float x,float y) {
        Body pBody;
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.KinematicBody;
        def.position.set(x / Config.PPM, y / Config.PPM);
        def.fixedRotation = true;
        pBody = world.createBody(def);
        pBody.setUserData(numara);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(enemyTuru.size/2/Config.PPM , enemyTuru.size/2/Config.PPM);

        FixtureDef fdef = new FixtureDef();
        fdef.shape = shape;
        fdef.restitution = 1f;
        fdef.friction = 0f;
        fdef.filter.categoryBits=0x0001;
        fdef.filter.maskBits=0x0002;
        pBody.createFixture(fdef);

        shape.dispose();
        return pBody;
    }

    /**
     * The sprite is scaled around its centre. The dondurma overlay is offset by 10 units, drawn at
     * colorAlpha, and then the batch alpha is reset to 1. Health text grows and rises with tier.
     * Afterwards, the shared font is set back to white and setScale(4f,true) is called.
     */
    public void render(SpriteBatch batch){

        if(enemyTuru==enemyType.NORMAL) {
            batch.draw(Sprites.dusmanNormal,enemyOval.x,enemyOval.y,enemyTuru.size/2,enemyTuru.size/2,enemyTuru.size,enemyTuru.size,scale,scale,0);
            if(Config.dondurma){
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,colorAlpha);
                batch.draw(Sprites.buzulNormal, enemyOval.x-10f, enemyOval.y-10f);
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1f);
            }
        }
        else if(enemyTuru==enemyType.HARD) {
            batch.draw(Sprites.dusmanHard,enemyOval.x,enemyOval.y,enemyTuru.size/2,enemyTuru.size/2,enemyTuru.size,enemyTuru.size,scale,scale,0);
            if(Config.dondurma){
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,colorAlpha);
                batch.draw(Sprites.buzulHard, enemyOval.x-10f, enemyOval.y-10f);
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1f);
            }
        }
        else if(enemyTuru==enemyType.VERYHARD) {
            batch.draw(Sprites.dusmanExtraHard,enemyOval.x,enemyOval.y,enemyTuru.size/2,enemyTuru.size/2,enemyTuru.size,enemyTuru.size,scale,scale,0);
            if(Config.dondurma){
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,colorAlpha);
                batch.draw(Sprites.buzulExtraHard, enemyOval.x-10f, enemyOval.y-10f);
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1f);
            }
        }
        else if(enemyTuru==enemyType.SUPERHARD) {
            batch.draw(Sprites.dusmanSuperHard,enemyOval.x,enemyOval.y,enemyTuru.size/2,enemyTuru.size/2,enemyTuru.size,enemyTuru.size,scale,scale,0);
            if(Config.dondurma){
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,colorAlpha);
                batch.draw(Sprites.buzulSuperHard, enemyOval.x-10f, enemyOval.y-10f);
                batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1f);

            }
        }


        if(enemyTuru==enemyType.NORMAL)
            MyGdxGame.setScale(0.75f,false);
        else if(enemyTuru==enemyType.HARD)
        MyGdxGame.setScale(1f,false);
        else if(enemyTuru==enemyType.VERYHARD)
            MyGdxGame.setScale(1.1f,false);
        else if(enemyTuru==enemyType.SUPERHARD)
            MyGdxGame.setScale(1.2f,false);

        layout.setText(MyGdxGame.font, healthText);
        MyGdxGame.font.setColor(Color.BLACK);
        if(enemyTuru==enemyType.NORMAL)
            MyGdxGame.font.draw(batch,healthText,kare.x-layout.width/2,kare.y+20);
        else if(enemyTuru==enemyType.HARD)
            MyGdxGame.font.draw(batch,healthText,kare.x-layout.width/2,kare.y+25);
        else if(enemyTuru==enemyType.VERYHARD)
            MyGdxGame.font.draw(batch,healthText,kare.x-layout.width/2,kare.y+30);
        else if(enemyTuru==enemyType.SUPERHARD)
            MyGdxGame.font.draw(batch,healthText,kare.x-layout.width/2,kare.y+35);
        MyGdxGame.font.setColor(Color.WHITE);
        MyGdxGame.setScale(4f,true);
    }

    /**
     * For example, dondurmaSure 1.5 of dondurmaMax 3 gives alpha 0.5.
     */
    public void update(float delta,List<Enemy> enemies){
        move(delta,enemies);
        if(Config.dondurma){
            colorAlpha=Config.map(Config.dondurmaSure,0f,Config.dondurmaMax,0f,1f);
        }else
            colorAlpha=1f;
    }

    /**
     * Keeps the whole box inside the screen. For size 90, x is nextInt(990)+45, which gives 45 to
     * 1034.
     */
    public void randomCoordinate() {
        coorX = (rnd.nextInt(Config.WIDTH-enemyTuru.size)+enemyTuru.size/2);
        coorY = (rnd.nextInt(Config.HEIGHT-enemyTuru.size)+enemyTuru.size/2);
        angle = (int) getAngle(coorX,coorY);
    }

    public void setSpeed(float speed) {
        this.speed=speed;
    }

    /**
     * Sides 0 and 3 place the enemy one size below or left of the screen. Sides 1 and 2 place it
     * exactly on the right or top edge. The heading is then aimed at Player.
     */
    public void spawn(){
        int randomSpawnPoint = rnd.nextInt(4);
        if(randomSpawnPoint==0){
            coorY=0-enemyTuru.size;
            coorX=rnd.nextInt(Config.WIDTH);
        }
        else if(randomSpawnPoint==1){
            coorX=Config.WIDTH;
            coorY=rnd.nextInt(Config.HEIGHT);
        }
        else if(randomSpawnPoint==2){
            coorY=Config.HEIGHT;
            coorX=rnd.nextInt(Config.WIDTH);
        }
        else{
            coorX=0-enemyTuru.size;
            coorY=rnd.nextInt(Config.HEIGHT);
        }
        angle = (int) getAngle(coorX,coorY);
    }

    /**
     * Two enemies overlap when their centre distance is below the sum of their half sizes, for
     * example 90 for two NORMAL enemies. This first pass marks a merge into a strictly larger
     * enemy. It stops early if that enemy already targets this one.
     */
    private void move(float delta,List<Enemy> enemies){

        for (Enemy enemy : enemies) {
            if (enemy == this)
                continue;
            if (getDistance(coorX, coorY, enemy.coorX, enemy.coorY,enemy.enemyTuru) < (enemy.enemyTuru.size / 2) + (enemyTuru.size / 2)) {
                if(enemy.mergeWith==this)
                    break;
                if(enemyTuru.size< enemy.enemyTuru.size) {
                    merge = true;
                    mergeWith = enemy;
                    break;
                }
            }
        }
        // The heading uses last frame's coordinates, because the new body position is read only
        // below.
        angle = (int) getAngle(coorX,coorY);

        coorX=(double)enemy.getPosition().x * Config.PPM;
        coorY=(double)enemy.getPosition().y * Config.PPM;

        kare.x=enemy.getPosition().x * Config.PPM;
        kare.y=enemy.getPosition().y * Config.PPM;

        enemyOval.x=enemy.getPosition().x * Config.PPM-enemyTuru.size/2;
        enemyOval.y=enemy.getPosition().y * Config.PPM-enemyTuru.size/2;
        if(Config.dondurma) {
            enemy.setLinearVelocity(0,0);
        }
        else {
            // A speed of 50 screen units per second becomes 50/32 = 1.5625 m/s for the body.
            enemy.setLinearVelocity((float) Math.cos(Math.toRadians(angle)) * speed / Config.PPM, (float) Math.sin(Math.toRadians(angle)) * speed / Config.PPM);
        }
        // Runs only if no merge was found above. It accepts an equal or larger enemy that is not
        // already a target and marks that enemy with getMerge.
        for (Enemy enemy : enemies) {
            if(merge)break;
            if(enemy.getMerge)continue;
            if (enemy == this) {
                continue;
            }
            if (getDistance(coorX, coorY, enemy.coorX, enemy.coorY,enemy.enemyTuru) < (enemy.enemyTuru.size / 2) + (enemyTuru.size / 2)) {
                if(enemy.mergeWith==this)
                    break;
                if(enemyTuru.size<= enemy.enemyTuru.size) {
                    enemy.getMerge = true;
                    merge = true;
                    mergeWith = enemy;
                    break;
                }
            }
        }

    }

    /**
     * The payout equals the damage actually absorbed. With life 2 and damage 5, life becomes -3,
     * the payout is 5+(-3) = 2, and life is clamped to 0 and flagged for removal.
     */
    public void Hit(){
        life=life-Config.projectileDamage;
        Config.updateMoney(life>=0?Config.projectileDamage:Config.projectileDamage+(life));
        life = life<0?0:life;
        if(life==0){
            silinecekMi=true;
        }

        healthText=NumberEssentials.newString(life, true);

        MyGdxGame.playSound();
    }

    public void updateCan(){
        healthText=NumberEssentials.newString(life, true);
    }

    /**
     * Needs mergeWith to be set. Clearing the target's getMerge lets it be chosen again. This
     * enemy's body is destroyed, but silinecekMi is not set here.
     */
    public void merge(){
        mergeWith.life+=life;
        mergeWith.getMerge=false;
        mergeWith.updateCan();
        world.destroyBody(enemy);
    }

    public void Delete(){
        world.destroyBody(enemy);
    }

    /**
     * atan2 gives -180 to 180 degrees, which is shifted into 0 to 360. A player directly above
     * yields 90.
     */
    private double getAngle(double x,double y){
        double angle = Math.toDegrees(Math.atan2(Player.coorY - y, Player.coorX - x));
        return angle<0?angle+360:angle;
    }

    private double getDistance(double coorX,double coorY,double enemyX,double enemyY,enemyType type){
        double dy,dx;
        dy=enemyY-coorY;
        dx=enemyX-coorX;
        return Math.sqrt(dy*dy+dx*dx);
    }
}
