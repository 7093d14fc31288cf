/*
 * Runs the game's top-level loop on libGDX: create loads the font, sounds, music, preferences,
 * sprites and level data, then builds a GameScreen on a zero-gravity Box2D world and a RateScreen
 * over it. Each render frame stores the frame time in Config.delta and updates both screens. It
 * then ages the hit-sound slots, steps the world and raises difficulty once per elapsed second.
 * Drawing comes last: background, game and rate screen, in that order, inside one batch. As input
 * processor it maps each touch into virtual coordinates held in the static mouse fields and routes
 * it to the rate screen or the game screen.
 */
package com.quavolin.roundfire;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	/**
	 * A 1 by 1 rectangle moved to the pointer by coordinateUpdate, so screens can hit-test their
	 * buttons with overlaps.
	 */
	public static Rectangle mouse;
	static BitmapFont font;
	public static float mouse_x,mouse_y;
	public static InputMultiplexer multi;
	public static Preferences prefs;

	SpriteBatch batch;
	Texture img;
	Body player;


	World world;
	OrthographicCamera camera;
	Box2DDebugRenderer debugRenderer;
	BodyDef bodyDef;

	public static Sound hitSound,buttonSound,sheepSound;
	/**
	 * Elapsed seconds of each hit sound still counted as playing; its size caps how many can play
	 * at once in playSound.
	 */
	public static List<Float> openedMusics = new ArrayList<Float>();
	public static Music loopMusic;

	public static AdHandler adHandler;
	public boolean isGecisAdLoaded = false;

	GameScreen game;

	RateScreen rateScreen;

	public MyGdxGame(AdHandler adHandler) {
		MyGdxGame.adHandler = adHandler;
	}

	@Override
	public void create () {
		// The multiplexer, not this object, becomes the input processor at the end of create, so
		// processors can be added behind this one.
		multi = new InputMultiplexer();
		multi.addProcessor(this);
		mouse = new Rectangle(0,0,1,1);
		createFont();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// Passing true makes y grow downward, so drawing coordinates match the touch coordinates
		// from coordinateUpdate and the flipped font.
		camera.setToOrtho(true, Config.WIDTH, Config.HEIGHT);
		world = new World(new Vector2(0, 0), false);

		debugRenderer = new Box2DDebugRenderer();
		hitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit3.mp3"));
		buttonSound = Gdx.audio.newSound(Gdx.files.internal("sounds/button.mp3"));
		sheepSound = Gdx.audio.newSound(Gdx.files.internal("sounds/sheepSound.mp3"));

		loopMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/Patakas World.mp3"));

		prefs = Gdx.app.getPreferences(Sabitler.PREFS_NAME);

		Sprites.loadAllSprites();

		Config.getLevels();
		Config.calculateStats();

		if(Config.isMusicOn){
			loopMusic.play();
			if (!loopMusic.isLooping()){
				loopMusic.setLooping(true);
			}
		}

		game = new GameScreen(world);
		// The rate screen takes the game screen, so the game must be built first.
		rateScreen = new RateScreen(game);

		Gdx.input.setInputProcessor(multi);
		System.out.println(multi.getProcessors());
	}

	public void createFont(){
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Montserrat-Medium.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 45;
		// Flipped glyphs draw upright under the y-down camera.
		parameter.flip = true;
		font = generator.generateFont(parameter);
		generator.dispose();
	}

	/**
	 * Scales the shared font by scaleY on both axes, or back to 1 when resetToDefault is true, in
	 * which case scaleY is ignored.
	 */
	public static void setScale(float scaleY, boolean resetToDefault){
		if(resetToDefault){
			font.getData().scaleY = 1f;
			font.getData().scaleX = 1f;
		}else{
			font.getData().scaleY = scaleY;
			font.getData().scaleX = scaleY;
		}
	}

	/**
	 * Called once per second from update: spawn time falls by 0.001 per call while above 0.1, so
	 * 100 calls lower it by 0.1. Meanwhile level3 and level4 grow by 0.01 up to 50 and 40.
	 */
	private void increaseDifficulty(){
        if(Config.enemySpawnTime>0.1){
		    Config.enemySpawnTime -= 0.001;
        }
        if(Config.level3<50){
            Config.level3 += 0.01f;
        }
        if(Config.level4<40){
            Config.level4 += 0.01f;
        }
	}
	private float gecenSure = 0;
	public void update(){
		game.update(Config.delta);
		rateScreen.update(Config.delta);
		updateSounds(Config.delta);

		// The frame time is the step length, with 6 velocity and 2 position iterations.
		world.step(Config.delta,6,2);

        gecenSure += Config.delta;
        if(gecenSure>=1){
            increaseDifficulty();
            // Subtracting keeps the remainder, so 1.016 seconds leaves 0.016 and no time is lost
            // between steps.
            gecenSure -= 1;
        }
	}

	@Override
	public void render () {
		// update reads Config.delta, so it must be set first.
		Config.delta = Gdx.graphics.getDeltaTime();
		update();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		batch.draw(Sprites.background,0,0);
		game.render(batch);

		// Drawn last so the rate screen sits on top of the game.
		rateScreen.render(batch);

		batch.end();
	}

	/**
	 * Plays the hit sound only when effects are on and fewer than Config.maxSound earlier hits are
	 * still within Config.effectDuration; each play adds a slot that updateSounds later removes.
	 */
	public static void playSound(){
		if(openedMusics.size()<Config.maxSound && Config.isSoundEffectsOn){
			openedMusics.add(0f);
			System.out.println(hitSound.play());
		}
	}

	public static void updateSounds(float delta){
		// The list holds boxed Floats, so the new time replaces the old element at the same index.
		for(int i = 0;i<openedMusics.size();i++){
			float elapsed = openedMusics.get(i)+delta;
			openedMusics.remove(i);
			openedMusics.add(i,elapsed);

			if(openedMusics.get(i)>=Config.effectDuration){
				openedMusics.remove(i);
				// Stepping back keeps the element shifted into index i from being skipped.
				i--;
			}
		}
	}

	/**
	 * Preferences have no double type, so the value is stored as the long with the same bit
	 * pattern and getDouble turns it back.
	 */
	public static void putDouble(String text,double sayi){
		prefs.putLong(text,Double.doubleToRawLongBits(sayi));
	}

	public static double getDouble(String text,double def){
		System.out.println(text);
		// The default is encoded the same way, so a missing key returns def unchanged.
		return (Double.longBitsToDouble(prefs.getLong(text,Double.doubleToLongBits(def))));
	}

	/**
	 * Builds a fixed-rotation dynamic box at x 540 pixels, converted to metres by Config.PPM;
	 * half-extents of 100 pixels make it 200 by 200 pixels.
	 */
	private Body createPlayer() {
		BodyDef bodyDef = new BodyDef();

		// İlk önce BodyType belirtilmeli
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(540f/Config.PPM,0);
		bodyDef.fixedRotation = true;


		Body body = world.createBody(bodyDef);

		PolygonShape poly = new PolygonShape();
		poly.setAsBox(100/Config.PPM, 100/Config.PPM);

		body.createFixture(poly, 1f);

		// Sets 300 pixels per second along y; the shape can be disposed next because Box2D copies
		// it into the fixture.
		body.setLinearVelocity(0/Config.PPM,300/Config.PPM);
		poly.dispose();

		return body;
	}

	/**
	 * Scales window pixels to the Config.WIDTH by Config.HEIGHT space, multiplying before
	 * dividing; a touch halfway across the window lands at half of Config.WIDTH.
	 */
	public static void coordinateUpdate(){
		mouse_x = Gdx.input.getX()*Config.WIDTH/Gdx.graphics.getWidth();
		mouse_y = Gdx.input.getY()*Config.HEIGHT/Gdx.graphics.getHeight();

		mouse.x = mouse_x;
		mouse.y = mouse_y;
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		world.dispose();
		hitSound.dispose();
		loopMusic.dispose();
		buttonSound.dispose();
		sheepSound.dispose();
		font.dispose();
		debugRenderer.dispose();
	}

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

	/**
	 * Order sets priority: an open rate screen takes every touch. Next, when not playing, touches
	 * with y up to 500 or above 1620 go to the game screen. After that come touches off the menu
	 * while not playing, then touches while settings are open. Returning false lets the
	 * multiplexer offer the event to later processors.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		coordinateUpdate();
		if(rateScreen.isRateScreenOn){
			rateScreen.touchDown();
			return true;
		}
		else if( (mouse_y <= 500 || mouse_y>1620 ) && !game.isPlaying){
			game.touchDown();
			return true;
		}else{
			if(!game.isMenuScreen && !game.isPlaying){
				game.touchDown();
			}else{
				if(game.settingsScreen.isSettingsOpen){
					game.touchDown();
				}else{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Routes releases by the same rules as touchDown.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		coordinateUpdate();
		if(rateScreen.isRateScreenOn){
			rateScreen.touchUp();
			return true;
		}
		else if( (mouse_y <= 500 || mouse_y>1620 ) && !game.isPlaying){
			game.touchUp();
			return true;
		}else{
			if(!game.isMenuScreen && !game.isPlaying){
				game.touchUp();
			}else{
				if(game.settingsScreen.isSettingsOpen){
					game.touchUp();
				}else{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Drags are never forwarded; the result only says whether they count as handled, by the same
	 * band test or an open settings screen.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		coordinateUpdate();
		if( (mouse_y <= 500 || mouse_y>1620 ) && !game.isPlaying){
			return true;
		}else{
			return game.settingsScreen.isSettingsOpen;
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
