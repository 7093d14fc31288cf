/*
 * Runs the player: a Box2D body that is moved by dragging, a sprite that spins at a fixed rate,
 * and a list of projectiles it fires and later removes. The constructor creates the body and a
 * matching Oval, then registers a touch handler that starts the game and moves the body while a
 * drag lasts. Each update checks the Oval against every enemy, fires volleys on a timer, updates
 * and culls projectiles, then copies the body position back into the static coorX/coorY and the
 * Oval. Those statics are shared with the drag handler, which reads them as the drag anchor.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class Player {
	/**
	 * Centre of the player in pixels, rewritten from the body at the end of every update.
	 */
	public static float coorX, coorY;
	float x, y;
	public int sizeX=90, sizeY=90;
	public List<Projectile> projectiles= new ArrayList<Projectile>();
	float angle=0;
	/**
	 * Firing time carried over between frames, in seconds.
	 */
	float gecenSureTop=0;
	
	GameScreen game;
	World world;
	Body player;
	Oval playerOval;
	boolean isDragging=false;
	boolean tiklandi=false;
	public Player(World world, GameScreen game) {
		coorX=495;
		coorY=915;
		this.game=game;
		this.world=world;
		player=createPlayer(world, coorX, coorY);
		// The Oval is placed by its lower-left corner, so half the size is taken off the centre on
		// each axis.
		playerOval=new Oval(coorX-sizeX/2, coorY-sizeY/2, sizeX);
		playerOval.name="player";
		// Each constructed Player adds one more processor to the shared multiplexer.
		addInputProcessor();
		
	}

	private Body createPlayer(World world, float posX, float posY) {
		Body block;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Box2D works in metres, so pixel positions are divided by PPM here and multiplied back
		// when read.
		bodyDef.position.set(posX/Config.PPM, posY/Config.PPM);
		bodyDef.fixedRotation = true;
		
		block = world.createBody(bodyDef);
		block.setUserData("Player");
		
		PolygonShape poly=new PolygonShape();
		// setAsBox takes half-extents, so halving sizeX and sizeY gives a box the full 90 pixels
		// across.
		poly.setAsBox(sizeX/2/Config.PPM, sizeY/2/Config.PPM);
		FixtureDef fDef = new FixtureDef();
		fDef.shape = poly;
		fDef.density = 1;
		fDef.filter.categoryBits=0x0003;
		// A mask of zero keeps this fixture from colliding with anything; enemy hits are found by
		// the Oval overlap test in update.
		fDef.filter.maskBits=0x0000;
		block.createFixture(fDef);
		block.setLinearVelocity(0/Config.PPM, 0/Config.PPM);
		// The fixture keeps its own copy of the shape, so the native shape can be freed now.
		poly.dispose();

		return block;
	}

	public void render(SpriteBatch batch) {
		for(Projectile p : projectiles){
			p.render(batch);
		}
		// Projectiles are drawn first so the player sits on top; the origin of half the size
		// rotates the sprite about its centre.
		batch.draw(Sprites.player,playerOval.x,playerOval.y,sizeX/2, sizeY/2, sizeX,sizeY, 1f, 1f, angle);
	}

	public void update(float delta, List<Enemy> enemies){
		for (Enemy enemy : enemies) {
			// In god mode the loop ends before any overlap test, so enemies never stop the game.
			if (Config.godMode) break;
			if (playerOval.overlaps(enemy.enemyOval)) {
				if (Config.isSoundEffectsOn)
					MyGdxGame.sheepSound.play(Config.buttonClickSoundVolume);
				game.stopGame();
				isDragging = false;
				// Leaving after the first hit calls stopGame at most once per frame.
				break;
			}

		}
		angle+=Config.anglePerSec*delta;
		// Keeps the angle wrapping for positive turn rates, e.g. 365 becomes 5.
		if(angle>360) angle=angle-360;
		gecenSureTop+=Config.isFiring ?  delta : 0;
		// One volley per 1/shootPerSec seconds; with shootPerSec 4 and 0.7 s stored, two volleys
		// fire and 0.2 s carries on.
		while((gecenSureTop>1.0/Config.shootPerSec)){
			Projectile p=new Projectile(world, 
					coorX+sizeX/2, coorY+sizeY/2, 
					angle-90, enemies);
			projectiles.add(p);
			// Triple fire adds two more shots 10 degrees to each side of the main one.
			if (Config.ucluAtis) {
				Projectile p1 = new Projectile(world, coorX + sizeX / 2, coorY + sizeY / 2, angle - 90 - 10, enemies);
				projectiles.add(p1);
				Projectile p2 = new Projectile(world, coorX + sizeX / 2, coorY + sizeY / 2, angle - 90 + 10, enemies);
				projectiles.add(p2);
			}

			gecenSureTop-=1.0/Config.shootPerSec;
		}
		for(int i=0;i<projectiles.size();i++){
			projectiles.get(i).update(delta,enemies);
			if(projectiles.get(i).silinecekMi){
				// The body is destroyed before the list entry goes, so no body is left in the
				// world without its Projectile.
				world.destroyBody(projectiles.get(i).body);
				projectiles.remove(i);
				// Stepping back keeps the element that slid into slot i from being skipped.
				i--;
				continue;
			}

		}
		coorX=player.getPosition().x*Config.PPM;
		coorY=player.getPosition().y*Config.PPM;
		playerOval.x=coorX-sizeX/2;
		playerOval.y=coorY-sizeY/2;
		
	}

	public void addInputProcessor(){
		// Every handler returns false, so touches are also passed on to the other processors.
		MyGdxGame.multi.addProcessor(new InputProcessor() {
			int lastX=0, lastY=0, currentX=0, currentY=0;
			float dragStartX, dragStartY;
			@Override
			public boolean keyDown(int keycode) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				MyGdxGame.coordinateUpdate();
				// Remembers where the press began so touchDragged can measure how far the finger
				// has gone.
				lastX=(int) MyGdxGame.mouse_x;
				lastY=(int) MyGdxGame.mouse_y;
				tiklandi = true;
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				isDragging=false;
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				MyGdxGame.coordinateUpdate();
				
				currentX=(int) MyGdxGame.mouse_x;
				currentY=(int) MyGdxGame.mouse_y;
				// start dragging only after the touch has moved more than 20 units
				if((Math.abs(currentX-lastX)>20 || Math.abs(currentY-lastY)>20)){
					if(!isDragging){
						if(tiklandi){
							isDragging=true;
							lastX=(int) MyGdxGame.mouse_x;
							lastY=(int) MyGdxGame.mouse_y;
							// The drag is anchored to where the player stands and where the finger
							// is at this moment.
							dragStartX = coorX;
							dragStartY = coorY;
							// Clearing the press flag limits this to one game start per touch.
							game.startGame();
							tiklandi = false;

						}
					}
				}
				if(isDragging){
					// Body goes to anchor plus finger offset: anchor (495,915), finger from
					// (300,1200) to (350,1180) puts it at (545,895).
					player.setTransform(new Vector2((dragStartX+(currentX-lastX))/Config.PPM,(dragStartY+(currentY-lastY))/Config.PPM),0);
				}
				return false;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return false;
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				return false;
			}
			
		});

	}

}
