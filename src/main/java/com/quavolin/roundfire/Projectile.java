/*
 * Runs one shot: a bouncing Box2D circle launched at a given angle, held at a constant speed and
 * drawn as a normal or crit sprite. The constructor numbers the shot, picks its remaining hits and
 * crit roll, and creates the body. Player calls update each frame; move re-normalises the speed
 * and sets silinecekMi once the shot leaves the screen, and updateCan sets it when hits run out.
 * Player then destroys the body and drops the shot.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class Projectile{
	List<Projectile> projectiles=new ArrayList<Projectile>();
	private int projectileSize=30, projectileSpeed=1000;
	private double coorX, coorY;
	private double angle;
	/**
	 * Removal flag read by Player.update, which destroys the body and drops the shot from its
	 * list.
	 */
	public boolean silinecekMi=false;
	Rectangle kare;
	public String userData="";
	/**
	 * Sequence number of this shot, also stored as the body's user data.
	 */
	public int numara=0;
	public int can=3;
	public boolean isCrit = false;
	/**
	 * Counter shared by all shots; each constructor takes the next value.
	 */
	public static int n;
	public Body body;
	World world;

	public Projectile(World world, float spawnX, float spawnY, float spawnAngle, List<Enemy> enemies) {
		numara=n++;
		this.coorX = spawnX - 35;
		this.coorY = spawnY - 35;
		this.angle = spawnAngle;
		kare=new Rectangle((float)this.coorX,(float)this.coorY,projectileSize,projectileSize);
		body=createBody(world, (float)coorX, (float)coorY);
		this.world=world;
		// Replaces the default of 3 with the configured number of hits.
		this.can = Config.projectileLife;
		// A roll in [0, 100) is compared to a percentage, so a critChance of 25 makes about a
		// quarter of the shots crits.
		if ((float)(Math.random() * 100) < Config.critChance) {
			this.isCrit = true;
		}
		
	}

	/**
	 * Counts one hit; when the count reaches zero or below, the shot is flagged for removal.
	 */
	public void updateCan(){
		can--;
		if(can<=0)
			silinecekMi=true;
	}
	
	public void render(SpriteBatch batch) {
		// The body position is the circle's centre, so the sprite is moved back by half its
		// 30-pixel size.
		float x = body.getPosition().x * Config.PPM, y = body.getPosition().y * Config.PPM;
		if (isCrit)
			batch.draw(Sprites.projectileCrit, x - projectileSize / 2, y
					- projectileSize / 2);
		else
			batch.draw(Sprites.projectile, 
					x- projectileSize / 2, y-projectileSize / 2);
	}

	public void update(float delta, List<Enemy> enemies){
		move(delta, enemies);
	}

	private Body createBody(World world, float posX, float posY) {
		Body block;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(posX/Config.PPM, posY/Config.PPM);
		bodyDef.fixedRotation = true;
		
		block = world.createBody(bodyDef);
		block.setUserData(this.numara);
		
		CircleShape circle = new CircleShape();
		// A 15-pixel radius matches half of projectileSize.
		circle.setRadius(15/Config.PPM);
		FixtureDef fDef = new FixtureDef();
		fDef.shape = circle;
		// Full restitution and no friction let bounces keep all the speed.
		fDef.restitution=1.0f;
		fDef.friction=0;
		fDef.filter.categoryBits=0x0002;
		// Category bit 2 with mask bit 1: the shot touches only fixtures in category 1 whose mask
		// includes bit 2, so shots never collide with each other or the player.
		fDef.filter.maskBits=0x0001;
		
		block.createFixture(fDef);
		// Speed of 1000 pixels per second along the angle, e.g. angle 0 gives (1000/PPM, 0).
		block.setLinearVelocity((float)Math.cos(Math.toRadians(this.angle))
									*this.projectileSpeed/Config.PPM,
									(float)Math.sin(Math.toRadians(this.angle))*this.projectileSpeed/Config.PPM);
		circle.dispose();

		return block;
	}

	private void move(float delta, List<Enemy> enemies){
		
		this.coorX=body.getPosition().x*Config.PPM;
		this.coorY=body.getPosition().y*Config.PPM;
		// keep the speed constant along the current direction of travel
		float velAngle=body.getLinearVelocity().angle();
		body.setLinearVelocity((float)Math.cos(Math.toRadians(velAngle))
									*this.projectileSpeed/Config.PPM,
									(float)Math.sin(Math.toRadians(velAngle))
									*this.projectileSpeed/Config.PPM);
		// Flagged once the centre passes the right or top edge, or goes more than 30 pixels past
		// the left or bottom edge, e.g. x of -31.
		if(this.coorX>Config.WIDTH || this.coorX+this.projectileSize<0){
			this.silinecekMi=true;
		}
		if(this.coorY>Config.HEIGHT || this.coorY+this.projectileSize<0){
			this.silinecekMi=true;
		}
	}
	private void addListener(List<Enemy> enemies){
		world.setContactListener(new ContactListener() {
			
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				
				
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				
				
			}
			
			@Override
			public void endContact(Contact contact) {
				Body a= contact.getFixtureA().getBody();
				Body b= contact.getFixtureB().getBody();
				for(Enemy enemy : enemies){
					if(a!=null)
						if(a.getUserData().toString().equalsIgnoreCase("Player"))
							break;
					if(enemy.numara==Integer.parseInt(a.getUserData().toString())){
						enemy.Hit();
					}
				}
					
				
			}
			
			@Override
			public void beginContact(Contact contact) {
				
			}
		});
	}
	private float getAngle(float x1, float y1,float x2, float y2) {
		double angle= Math.toDegrees(Math.atan2(y2-y1, x2-x1));
		if(angle<0)
			angle+=360;
		return (float)angle;
	}
	private double getDistance(double x1,double y1,double x2,double y2){
		return Math.sqrt(((y2-y1)*(y2-y1))+((x2-x1)*(x2-x1)));
	}
}
