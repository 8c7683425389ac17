/*
 * Runs one round of a falling-ball catching game as a libGDX screen, driven each frame by
 * render(float): it draws the stages and batch overlays, then advances the state held in `state`
 * (ready, running, paused, over, win). While ready, input goes to levelsStage, where a
 * LevelListener picks a level and starts the round after a short delay. While running, touches are
 * polled to steer the catcher bucket, press the pause button and rotate three coloured buckets.
 * Balls fall and are scored against centerBucketColor until the level's maxScore is reached or a
 * miss ends the game. Speed and spawn-interval fields tighten after each correct catch and reset
 * when a won level returns to the picker.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Iterator;

/**
 * Only Screen.render(float) does real work; the ApplicationListener callbacks are empty and every
 * InputProcessor method returns false, so once this object is the input processor, touches are
 * read by polling Gdx.input.
 */
public class GameScreen implements Screen, ApplicationListener, InputProcessor 
{
	
	
	/**
	 * The values are only compared for equality in render's two switch statements, so they need
	 * only be distinct.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_OVER = 3;
	static final int GAME_WIN = 4;
	/**
	 * Only startTimer[0] is read, as the starting scrTimer; a quarter of scrTimer is the bucket
	 * rotation time in seconds, so 3 gives 0.75 s.
	 */
	public static final float[] startTimer = 
			{3f, 2f, 3f,};
	
	/**
	 * Only decTimer[1] is read: scrTimer drops by it on each correct catch.
	 */
	public static final float[] decTimer = 
			{0f, 0.02f, 0.02f,};
    
	GlyphLayout glyphLayout = new GlyphLayout();
	final BucketBall game;
    int state;
    public float scrTimer;
    /**
     * Fall speed in pixels per second, because updateRunning scales it by the frame time; each
     * correct catch adds ITEM_SPEED_FACTOR to itemSpeedFactor.
     */
    public static final float ITEM_SPEED_INIT_FACTOR = 100f;
    public static final float ITEM_SPEED_FACTOR = 0.2f;
    public float itemSpeedFactor;
    /**
     * Nanoseconds between spawns, compared against TimeUtils.nanoTime() differences.
     */
    public float deltaTimeBetweenItems; 
    /**
     * Set by GenerateNewItem and LevelInfoActorsReInit, not by the constructor.
     */
    long lastItemTime;
    int lastScore;
    private LevelInfo levelInfo;
    
    String scoreString;
    String strScoreFinal;
    
	OrthographicCamera camera;
	
	SpriteBatch batch;
	
	Vector3 touchPos;

	int cntItems;
	
	private Stage stage;
	private Stage bgStage;
	private Stage levelsStage;
	
	Rectangle boundsSwapLeft;
	TextureActor  swapBucketLeft;

	Rectangle boundsSwapRight;
	TextureActor  swapBucketRight;
	
	/**
	 * Touch targets on the game-over and win screens; their x and y match where drawGameOver and
	 * drawGameWin draw those textures.
	 */
	Rectangle gameOverBounds;
	Rectangle winLevelBounds;

	Rectangle pauseBounds;
	
	

	/**
	 * Each index names the bucketActors entry currently in one slot: Red is the upper-left slot,
	 * Green the lower centre and Blue the upper right, whatever colour that actor shows.
	 */
	int bucketIdxRed;
	int bucketIdxGreen;
	int bucketIdxBlue;
	private BucketActor[] bucketActors;

	TextureActor bucket;
	/**
	 * Slot positions: one lower centre slot in the left panel, and two upper slots 64 px to either
	 * side and 120 px higher.
	 */
	float floor1CenterX;
	float floor1CenterY;
	
	float floor2LeftX;
	float floor2LeftY;
	float floor2RightX;
	float floor2RightY;
	
	/**
	 * Colour index of the bucket in the centre slot; a caught ball scores only if its colorIdx
	 * equals this.
	 */
	private int centerBucketColor;
	/**
	 * True for BACKT_MOVE_TIME after a rotation starts, so held or repeated swap touches do not
	 * queue more rotations.
	 */
	private boolean bucketsMoves;
	 
	Array<RectBall> balls;

	
	private BackTextureActor bkTexture;

	private static final float BACKT_MOVE_TIME = 0.5f;


	Rectangle resumeBounds;
	Rectangle soundBounds;
	Rectangle quitBounds;

	/**
	 * Translucent overlay on the main stage, shown behind the pause, game-over and win buttons and
	 * hidden while a round runs.
	 */
	private BackTextureActor bkTrans;
	
	private LevelActor [] levelActors;


    /**
     * All three stages share one SpriteBatch and one virtual size, so stage coordinates and
     * camera-unprojected touch coordinates agree.
     */
    public GameScreen(final BucketBall passed_game)
    {
    	game = passed_game;
		state = GAME_READY;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Assets.scrWnew , Assets.scrHnew);

		
		batch = new SpriteBatch();
		
		touchPos = new Vector3();
		
		cntItems = 0;
		
		stage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
		bgStage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
		levelsStage = new Stage(new StretchViewport(Assets.scrWnew, Assets.scrHnew), batch);
		
		speedTimersInit();
		
        Texture t = Assets.rotateLeft;
		// Both swap buttons sit 20 px up and centred at a quarter and three quarters of the left
		// panel width; with leftDelta 200 and a 64 px texture they start at x 18 and x 118.
		boundsSwapLeft = new Rectangle(Assets.leftDelta/4 - t.getWidth() / 2 , 20, t.getWidth(),t.getHeight());
		swapBucketLeft = new TextureActor(t); 
        swapBucketLeft.setPosition(Assets.leftDelta/4 - t.getWidth() / 2 , 20);
        swapBucketLeft.setSize(t.getWidth(), t.getHeight());
		
		t = Assets.rotateRight;
		boundsSwapRight = new Rectangle(Assets.leftDelta/4 *3 - t.getWidth() / 2 , 20, t.getWidth(),t.getHeight());
		swapBucketRight = new TextureActor(Assets.rotateRight);  
        swapBucketRight.setPosition(Assets.leftDelta/4 *3 - t.getWidth() / 2 , 20);
        swapBucketRight.setSize(t.getWidth(), t.getHeight());
		
		t = Assets.gameOver;
		gameOverBounds = new Rectangle(Assets.scrWnew/2- t.getWidth() /2 , 50, t.getWidth(),t.getHeight());

		t = Assets.levelTextureWin;
		winLevelBounds = new Rectangle(Assets.scrWnew/2- t.getWidth() /2 , 10, t.getWidth(),t.getHeight());
		
		t = Assets.pause.getTexture();
		pauseBounds = new Rectangle(3 , Assets.scrHnew - t.getHeight() - 3, t.getWidth(),t.getHeight());
		
		bucketIdxRed = 0;
		bucketIdxGreen = 1;
		bucketIdxBlue = 2;

		bucketActors = new BucketActor[3];
		
		// The second argument is the actor's colour index, matching the positions in the array and
		// the ball colours 0 to 2.
		bucketActors[bucketIdxRed] = new BucketActor(new Texture("bucket/bcktRed.png"), 0);
		bucketActors[bucketIdxGreen] = new BucketActor(new Texture("bucket/bcktGreen.png"), 1);
		bucketActors[bucketIdxBlue] = new BucketActor(new Texture("bucket/bcktBlue.png"), 2);
		    
		t = bucketActors[bucketIdxGreen].getTexture();

		bucket = new TextureActor(t);
        // The catcher starts centred in the play area right of leftDelta and 20 px above
        // bottomDelta; updateRunning keeps that y.
        bucket.setPosition(Assets.leftDelta + (Assets.scrWnew-Assets.leftDelta)/2 - 32, Assets.bottomDelta + 20);
        bucket.setSize(64, 64);
        
		floor1CenterX = Assets.leftDelta/2 - 32;
		floor1CenterY = Assets.bottomDelta + 20;
		
		floor2LeftX = Assets.leftDelta/2 - 32 - 64;
		floor2LeftY = Assets.bottomDelta + 20 + 120;
		
		floor2RightX = Assets.leftDelta/2 - 32 + 64;
		floor2RightY = Assets.bottomDelta + 20 + 120;
		
		//floors
		
		bucketActors[bucketIdxRed].setPosition(floor2LeftX,floor2LeftY);
		bucketActors[bucketIdxGreen].setPosition(floor1CenterX,floor1CenterY);
		bucketActors[bucketIdxBlue].setPosition(floor2RightX,floor2RightY);
		
		
		stage.addActor(bucketActors[bucketIdxRed]);
		stage.addActor(bucketActors[bucketIdxGreen]);
		stage.addActor(bucketActors[bucketIdxBlue]);

		stage.addActor(bucket);

		
		stage.addActor(swapBucketLeft);
		stage.addActor(swapBucketRight);
		
		// Green starts in the centre slot, so the catcher and centerBucketColor start as colour 1.
		centerBucketColor = bucketIdxGreen;
		bucketsMoves = false;
		
		balls = new Array<RectBall>();
		
		bkTexture = new BackTextureActor(Assets.bgGameTexture);
		bkTexture.toBack();
		
		bgStage.addActor(bkTexture);
		
		t = Assets.btnResumePlay;
		resumeBounds = new Rectangle(Assets.scrWnew/6 - t.getWidth()/2, Assets.scrHnew/2-t.getHeight()/2, t.getWidth(), t.getHeight());

        if ( Assets.soundEnabled == GameInfo.SOUND_ON )
        	t = Assets.btnVolumeOn;
        else
        	t = Assets.btnVolumeOff;
        
		// The size comes from whichever volume texture is current at construction; the rectangle
		// is not rebuilt when sound is toggled.
		soundBounds = new Rectangle(Assets.scrWnew/2 - t.getWidth()/2, Assets.scrHnew/2-t.getHeight()/2, t.getWidth(), t.getHeight());

		t = Assets.btnExitToMenu;
		quitBounds = new Rectangle(Assets.scrWnew / 6 * 5 - t.getWidth() / 2,
                Assets.scrHnew / 2 - t.getHeight() / 2, t.getWidth(),
                t.getHeight());

		ScoreInfoInit();
		
		bkTrans = new BackTextureActor(Assets.bgTrans);
		// Added last so it draws over the buckets and buttons; it is visible on start, dimming the
		// stage under the level picker.
		stage.addActor(bkTrans);
		
		levelActors = new LevelActor[Assets.numLevelsX * Assets.numLevelsY];
		
		LevelInfoActorsInit();

    }

	private void speedTimersInit() {
		scrTimer = startTimer[0];
		itemSpeedFactor = ITEM_SPEED_INIT_FACTOR;
		// 2e9 nanoseconds, so the first balls spawn two seconds apart.
		deltaTimeBetweenItems =  (float) 2e9;
		
	}

	private void ScoreInfoInit() {
		lastScore =  0;
		scoreString = "Score: 0";
		strScoreFinal = "0";
	}

	/**
	 * Resets the round after a win: empties the picker stage and balls, restores speed, spawn
	 * timing and score, then rebuilds the level actors so a newly passed level unlocks the next.
	 */
	private void LevelInfoActorsReInit() {
		levelsStage.clear();
		balls.clear();
		
		speedTimersInit();
		lastItemTime =  TimeUtils.nanoTime();
		
		ScoreInfoInit();

		LevelInfoActorsInit();
	}

	/**
	 * Builds one LevelActor per entry in the numLevelsX by numLevelsY grid, so Assets.levelInfo
	 * needs at least that many entries.
	 */
	private void LevelInfoActorsInit() {
		for ( int i = 0; i < Assets.numLevelsX*Assets.numLevelsY; i++ )
		{
			if ( i==0 || i == 10 ) // levels 0 and 10 are always unlocked
			{
				levelActors[i] = new LevelActor(Assets.levelInfo[i], true);
				levelActors[i].addListener(new LevelListener(Assets.levelInfo[i].idx));
			}
			else
			{
				// Any other level is unlocked only when the level before it is passed; a locked
				// actor gets no listener, so touching it does nothing.
				levelActors[i] = new LevelActor(Assets.levelInfo[i], Assets.levelInfo[i-1].passed);
				if ( Assets.levelInfo[i-1].passed == true )
					levelActors[i].addListener(new LevelListener(Assets.levelInfo[i].idx));
			}
			levelsStage.addActor(levelActors[i]);
		}
	}

	/**
	 * Saves the current sound setting before forcing it off; resumeSound restores whatever the
	 * latest call saved, so each resume should follow one suspend.
	 */
	public void suspendSound()
	{
		System.out.println("suspendSound");
		Assets.soundStateBeforeCall = Assets.soundEnabled;
		Assets.soundEnabled = GameInfo.SOUND_OFF;
	}

	public void resumeSound()
	{
		System.out.println("resumeSound");
		Assets.soundEnabled = Assets.soundStateBeforeCall;
	}

    @Override
    public void create() 	    
    {
	}
    
    @Override
    public void resize(int width, int height) 	    
    {
	    
    }

    @Override
    public void render() 	    
    {
    	
    }
    
    @Override
    public void pause() 	    
    {
    	System.out.println( "gameScreen pause: state: " + state);
    	// Only a running game pauses; the level picker, game-over and win screens stay as they are.
    	if (state == GAME_RUNNING) {
    		System.out.println( "gameScreen set state GAME_PAUSED");
    		state = GAME_PAUSED;
    	}
    }
    
    @Override
    public void resume() 	    
    {
	    
    }
    
    @Override
    public void hide() 	    
    {
	    
    }
    
    @Override
    public void show() 	    
    {
	    // Records in the shared GameInfo that the game screen is showing.
	    GameInfo.gameScreen = GameInfo.GAME_SCREEN_GAME;

	}

    /**
     * The bucket textures were created by this screen with new Texture, so it disposes them here
     * along with its batch, stages and several Assets resources.
     */
    @Override
    public void dispose() 	    
    {
		Assets.dropImage.dispose();
        Assets.dropSound.dispose();
        Assets.bgMusic.dispose();
        batch.dispose();
        for (BucketActor a : bucketActors)
            a.getTexture().dispose();
        stage.dispose();
        bgStage.dispose();
        levelsStage.dispose();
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

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	/**
	 * Steps a colour or slot index forward with wrap-around at Assets.maxBallsColors; with a count
	 * of 3, 2 becomes 0.
	 */
	public int IncrementBucketIdx(int i)
	{
		i++;
		if(i == Assets.maxBallsColors)
			i=0;
		return i;
	}

	public int DecrementBucketIdx(int i)
	{
		i--;
		if(i<0)
			i=Assets.maxBallsColors-1;
		return i;
	}

	/**
	 * Shifting every slot index by one records the rotation already animated by
	 * UpdateBucketsRight; the catcher then takes the new centre colour's texture.
	 */
	public void MoveBucketsIdxRight()
	{
		bucketIdxRed = IncrementBucketIdx(bucketIdxRed);
		bucketIdxGreen = IncrementBucketIdx(bucketIdxGreen);
		bucketIdxBlue = IncrementBucketIdx(bucketIdxBlue);
		bucket.SetTexture(bucketActors[centerBucketColor].getTexture());
	}
    
    public void MoveBucketsIdxLeft()
	{
		bucketIdxRed = DecrementBucketIdx(bucketIdxRed);
		bucketIdxGreen = DecrementBucketIdx(bucketIdxGreen);
		bucketIdxBlue = DecrementBucketIdx(bucketIdxBlue);
	    bucket.SetTexture(bucketActors[centerBucketColor].getTexture());
	}

	/**
	 * Rotates right: the upper-right bucket moves to the centre, the centre one to the upper left
	 * and the upper-left one to the upper right. From slots 0, 1, 2 the actors end as 1 in the
	 * left slot, 2 in the centre and 0 on the right, matching the indices after
	 * MoveBucketsIdxRight.
	 */
	public void UpdateBucketsRight()
    {
		// At the starting scrTimer of 3 the move takes 0.75 s; after ten correct catches scrTimer
		// is 2.8 and it takes 0.7 s.
		float moveTime = scrTimer / 4;
		centerBucketColor = IncrementBucketIdx(centerBucketColor);
		// Buckets coming forward are raised to the front and the one going to the back is lowered,
		// so the draw order follows the depth they move to.
		bucketActors[bucketIdxBlue].toFront();
	    bucketActors[bucketIdxBlue].addAction(Actions.moveTo(floor1CenterX, floor1CenterY,moveTime));

		bucketActors[bucketIdxGreen].toFront();
	    bucketActors[bucketIdxGreen].addAction(Actions.moveTo(floor2LeftX, floor2LeftY,moveTime));
		
	    bucketActors[bucketIdxRed].toBack();
	    bucketActors[bucketIdxRed].addAction(Actions.moveTo(floor2RightX, floor2RightY,moveTime));
	    
		// Slot indices and the catcher texture change halfway through the move, while the
		// animation is still running on the old indices.
		Timer.schedule(new Timer.Task()
		{

			@Override
			public void run() {
				MoveBucketsIdxRight();
			}
			
		}, moveTime/2);
    }

    /**
     * Mirror of UpdateBucketsRight: upper left to centre, centre to upper right and upper right to
     * upper left.
     */
    public void UpdateBucketsLeft()
    {
		float moveTime = scrTimer / 4;
	
		centerBucketColor = DecrementBucketIdx(centerBucketColor);
		bucketActors[bucketIdxRed].toFront();
	    bucketActors[bucketIdxRed].addAction(Actions.moveTo(floor1CenterX, floor1CenterY,moveTime));

		bucketActors[bucketIdxGreen].toFront();
	    bucketActors[bucketIdxGreen].addAction(Actions.moveTo(floor2RightX, floor2RightY,moveTime));
		
	    bucketActors[bucketIdxBlue].toBack();
	    bucketActors[bucketIdxBlue].addAction(Actions.moveTo(floor2LeftX, floor2LeftY,moveTime));
	    
		Timer.schedule(new Timer.Task()
		{

			@Override
			public void run() {
				MoveBucketsIdxLeft();
			}
			
		}, moveTime/2);
    }

	/**
	 * Runs for every frame a pointer is held, not only on the first touch, so a held swap button
	 * rotates again each time bucketsMoves clears.
	 */
	private void checkTouchButtons() {
		
		if(pauseBounds.contains(touchPos.x, touchPos.y)){
			Assets.playSound(Assets.clickSound);
			state = GAME_PAUSED;
			bkTrans.setVisible(true);
			return;
		}

		
		if(boundsSwapLeft.contains(touchPos.x, touchPos.y))
		{
			if(!bucketsMoves)
			{
				Assets.playSound(Assets.moveBucketSound);
				UpdateBucketsLeft();
				// Set after the rotation starts; the timer clears it 0.5 s later, independent of
				// the rotation time.
				bucketsMoves = true;
				
				Timer.schedule(new Timer.Task()
				{

					@Override
					public void run() {
						bucketsMoves = false;
					}
					
				}, BACKT_MOVE_TIME);
			}
			
		}
		
		if(boundsSwapRight.contains(touchPos.x, touchPos.y))
		{
			if(!bucketsMoves)
			{
				Assets.playSound(Assets.moveBucketSound);
				UpdateBucketsRight();
				bucketsMoves = true;
				
				Timer.schedule(new Timer.Task()
				{

					@Override
					public void run() {
						bucketsMoves = false;
					}
					
				}, BACKT_MOVE_TIME);
			}
			
		}
	}

	   public int getCenterBucketColor()
	   {
		   return centerBucketColor;
	   }
	    
		/**
		 * Banks the round's score and saves; the update switch then moves to updateGameOver from
		 * the next frame.
		 */
		private void gameOver() {
			state = GAME_OVER;
			Assets.playSound(Assets.gameOverSound);
			
			Assets.addScore(lastScore);
			Assets.saveDB();
		}
		
		/**
		 * Marks the level passed both through Assets.updatePassedLevelInfo and directly in
		 * Assets.levelInfo, which LevelInfoActorsInit reads when unlocking levels.
		 */
		private void levelWin() {
			Assets.playSound(Assets.applauseSound);
			Assets.addScore(lastScore);

			Assets.updatePassedLevelInfo(levelInfo);
			Assets.levelInfo[levelInfo.idx].passed =  true;
			
			state = GAME_WIN;
		}
		
	    /**
	     * Spawns a 64 px ball at the top edge with a random colour 0 to 2 and restarts the spawn
	     * interval.
	     */
	    private void GenerateNewItem()
    	{
    		RectBall ball = new RectBall();
    		// Keeps the spawn x within the play area right of the left panel.
    		ball.x = MathUtils.random(Assets.leftDelta + 64, Assets.scrWnew - 64);
    		ball.y = Assets.scrHnew;
    		ball.width = 64;
    		ball.height = 64;
    		ball.colorIdx =	MathUtils.random(0, 2);
    		balls.add(ball);
    		
    		lastItemTime =  TimeUtils.nanoTime();
    	}
	    
	    /**
	     * Pointer 0 both presses buttons and steers the catcher; pointer 1 only presses buttons,
	     * so one finger can steer while another rotates buckets.
	     */
	    private void updateRunning(float delta)
		{
	    	float newpos = -1;

	    	if (Gdx.input.isTouched(0)) {
	    		
	    		camera.unproject(touchPos.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
	    		checkTouchButtons();
	    		
	    	    // Touches over the left panel press buttons but leave the catcher where it is.
	    	    if(touchPos.x > Assets.leftDelta)
	    	    {
	    			// Subtracting half of the 64 px width centres the catcher under the finger.
	    			newpos = (int) (touchPos.x - 32);
	    	    }
	    	}
	    	
	    	if (Gdx.input.isTouched(1))
	    	{
	    		camera.unproject(touchPos.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
	    		checkTouchButtons();
	    	}

			if(newpos!=-1)
			{
				// Clamps the catcher to the play area; with leftDelta 200, a touch at x 210 gives
				// 178, which becomes 200.
				if(newpos<Assets.leftDelta)
					newpos = Assets.leftDelta;
				
				if(newpos>Assets.scrWnew-64)
					newpos = Assets.scrWnew-64;
				
				bucket.setPosition(newpos, Assets.bottomDelta + 20);					
			}
	    	    	
	    	// The long nanosecond difference is compared with a float interval.
	    	if(TimeUtils.nanoTime() - lastItemTime > deltaTimeBetweenItems)
	    		GenerateNewItem();
	    	
	    	Iterator<RectBall> iter = balls.iterator();
	    	
	    	while(iter.hasNext())
	    	{
	    		RectBall ball = iter.next();
	
	    		// At speed 100 and a 1/60 s frame a ball drops about 1.7 px.
	    		ball.y-= itemSpeedFactor*Gdx.graphics.getDeltaTime();
	    		
	    		// ball fell below the bucket
	    		if(ball.y + 64 < Assets.bottomDelta + 20 + 64)
	    		{
	    			// A ball whose bottom passes below the catcher's bottom edge ends the game at
	    			// once; the loop stops because the state has already changed.
	    			iter.remove();
	    			
	    			gameOver();
	    			break;
	    		}
	    		
	    		// Overlap with the catcher, not the coloured slot buckets, is what counts as a
	    		// catch.
	    		if(ball.overlaps(bucket.getX(), bucket.getY(), bucket.getWidth(), bucket.getHeight()))
	    		{
	    			iter.remove();
	    			
	    			if(centerBucketColor == ball.colorIdx)
	    			{
	    				Assets.playSound(Assets.dropSound);
	    				
	    				lastScore++;
	    				scoreString = "Score: "+ lastScore; 

	    				// Reaching the level's maxScore wins before the speed-up below is applied.
	    				if (lastScore >= levelInfo.maxScore) {
	    					levelWin();
	    					break;
	    				}
	    				
	    	    		scrTimer -= decTimer[1];
	    	    		
	    	    		itemSpeedFactor+=ITEM_SPEED_FACTOR;
	    	    		// On the first correct catch the speed becomes 100.2 and the interval
	    	    		// drops by 100.2 × 100000 ns to about 1.99 s.
	    	    		deltaTimeBetweenItems = deltaTimeBetweenItems - itemSpeedFactor*100000;
	    	    		
	    			}
					else
					{
						
						// Levels that allow it subtract a point for a wrong colour, never going
						// below zero; other levels end the game.
						if(levelInfo.scoreMayBeDecreased)
						{
							Assets.playSound(Assets.wrongBallSound);
							
							lastScore--;
							if(lastScore<0)
								lastScore = 0;
							
							scoreString = "Score: "+ lastScore;
						}
						else
						{
							gameOver();
							break;
						}
					}

	    		}
	    	}
		}
	    
	    /**
	     * Handles one new touch per frame on the resume, quit and sound buttons.
	     */
	    private void updatePaused() {	    	
	    	if (Gdx.input.justTouched()) {

	    		camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

	    		if (resumeBounds.contains(touchPos.x, touchPos.y)) {
	    			Assets.playSound(Assets.clickSound);
	    			state = GAME_RUNNING;

	    			bkTrans.setVisible(false);
	    			return;
	    		}

	    		if (quitBounds.contains(touchPos.x, touchPos.y)) {
	    			Assets.playSound(Assets.clickSound);
	    			BucketBall.getInstance().showMenu();
	    			
	    			return;
	    		}

	    		if (soundBounds.contains(touchPos.x, touchPos.y)) 
	    		{
	    			Assets.playSound(Assets.clickSound);
	    			// Flips the sound setting, saves it, and starts or pauses the background music
	    			// to match.
	    			Assets.soundEnabled = (Assets.soundEnabled != GameInfo.SOUND_ON) ? GameInfo.SOUND_ON : GameInfo.SOUND_OFF;
	    			Assets.saveDB();
	    			
                    if (Assets.soundEnabled == GameInfo.SOUND_ON)
                    	Assets.bgMusic.play();
                    else
                    	Assets.bgMusic.pause();
	    			return;
	    		}	    		
	    	}
		}

	    /**
	     * Touching the game-over texture returns to the menu and counts a session; every third
	     * session shows an interstitial ad.
	     */
	    private void updateGameOver() 
	    {	   
	    		if (Gdx.input.justTouched()) 
	    		{

	    			camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	    			
	    			if(gameOverBounds.contains(touchPos.x, touchPos.y)){
	    				state = GAME_READY;
						Assets.cntSessions++;
		    	   		System.out.println("Quit cnt:" + Assets.cntSessions);

		    	   		// interstitial ad every third session
		    	   		if(Assets.cntSessions % 3 == 0)
		    	   			BucketBall.getInstance().adsController.showInterstitialAd();    			 

	    				BucketBall.getInstance().showMenu();
	    			}
	    		}
	    }

	    /**
	     * Touching the win texture counts a session like the game-over screen, then resets the
	     * round and returns to the level picker on this screen.
	     */
	    private void updateGameWin() 
	    {	    	
	    	if (Gdx.input.justTouched()) {
	    		camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	    		if(winLevelBounds.contains(touchPos.x, touchPos.y)){
	    			Assets.cntSessions++;
	    			
	    			System.out.println("Quit cnt:" + Assets.cntSessions);

	    	   		// interstitial ad every third session
	    	   		if(Assets.cntSessions % 3 == 0)
	    	   			BucketBall.getInstance().adsController.showInterstitialAd();    			 
	    	        
	    			
	    			LevelInfoActorsReInit();
	    			
	    			state = GAME_READY;
	    		}

	    	}	    	
	    }

		/**
		 * The pause icon is drawn at 64 by 66 px; pauseBounds takes its size from the texture, so
		 * the two agree only when the texture is that size.
		 */
		private void drawGameRunning() {
			batch.draw(Assets.pause, 3, Assets.scrHnew - 66 - 3, 64, 66);    		
			glyphLayout.setText(Assets.font, scoreString);
			Assets.font.draw(batch, scoreString, 80,  Assets.scrHnew - 20);
			
			for( RectBall ball : balls)
	    	{
	    		batch.draw(Assets.ballTexture[ball.colorIdx], ball.x, ball.y);	
	    	}
		}

		/**
		 * Moves the overlay above the other stage actors; the buttons drawn here by the batch
		 * still appear above it because the stage is drawn before the batch.
		 */
		private void drawGamePaused() {
			bkTrans.toFront();
			
			Texture t = Assets.btnResumePlay;
			batch.draw(t, Assets.scrWnew/6 - t.getWidth()/2, Assets.scrHnew/2-t.getHeight()/2);
			
			if ( Assets.soundEnabled == GameInfo.SOUND_ON )
				t = Assets.btnVolumeOn;
			else
				t = Assets.btnVolumeOff;
			
			batch.draw(t, Assets.scrWnew / 6 * 3 - t.getWidth() / 2, 
					Assets.scrHnew / 2 - t.getHeight() / 2); 
			
			t = Assets.btnExitToMenu;
			batch.draw(t, Assets.scrWnew / 6 * 5 - t.getWidth() / 2, 
					Assets.scrHnew / 2 - t.getHeight() / 2); 
			
		}

		/**
		 * Called every frame in GAME_OVER, so the overlay is forced visible and the final score
		 * text rebuilt each time.
		 */
		private void drawGameOver() {

			bkTrans.setVisible(true);
			bkTrans.toFront();
			
			glyphLayout.setText(Assets.font, scoreString);
			strScoreFinal = ": "+ lastScore;
			Assets.fontScore.draw(batch, strScoreFinal, Assets.scrWnew/2 - 30, 380);
			
			Texture t = Assets.kubok;
	    	batch.draw(t,  Assets.scrWnew/2 - t.getWidth() - 60, 270);
							
			t = Assets.gameOver;
			
			batch.draw(t, Assets.scrWnew / 2 - t.getWidth() / 2, 0); 	    	
		}
		
		private void drawGameWin() {

			bkTrans.setVisible(true);
			bkTrans.toFront();
			
			glyphLayout.setText(Assets.font, scoreString);
			strScoreFinal = ": "+ lastScore;
			Assets.fontScore.draw(batch, strScoreFinal, Assets.scrWnew/2 - 30, 380);
			
			Texture t = Assets.kubok;
	    	batch.draw(t,  Assets.scrWnew/2 - t.getWidth() - 60, 270);
							
			t = Assets.levelTextureWin;

			batch.draw(t, Assets.scrWnew / 2 - t.getWidth() / 2, 10);	 	    	
		}

		/**
		 * Each frame draws first and updates after, so a state change made by an update shows from
		 * the next frame.
		 */
		@Override
		public void render(float delta) {
			
	        Gdx.gl.glClearColor(0, 0, 0.2f, 1);

	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	        camera.update();
			
	        bgStage.draw();
	        
			stage.act(delta);
			stage.draw();
						
			// The input processor is chosen every frame: levelsStage in the picker, otherwise this
			// screen, whose listener methods do nothing, leaving input to polling.
			if(state==GAME_READY)
			{ 
				Gdx.input.setInputProcessor(levelsStage);
				levelsStage.draw();    		    					
			}
			else
				Gdx.input.setInputProcessor(this);
				
			
			batch.setProjectionMatrix(camera.combined);

			batch.begin();

			switch(state)
			{
			case GAME_PAUSED:
				drawGamePaused();
				break;
			
			case GAME_RUNNING:
				drawGameRunning();
				break;
				
			case GAME_OVER:
				drawGameOver();
				break;
				
			case GAME_WIN:
				drawGameWin();
				break;
				
			}
        
			batch.end();
			

			switch(state)
			{
			case GAME_PAUSED:
				updatePaused();
				break;
			
			case GAME_RUNNING:
				updateRunning(delta);
				break;
			
			case GAME_OVER:
				updateGameOver();
				break;
				
			case GAME_WIN:
				updateGameWin();
				break;
				
			}
		}



		/**
		 * Attached only to unlocked level actors; it remembers which Assets.levelInfo entry to
		 * start.
		 */
		class LevelListener extends InputListener {
			private int level;

			public LevelListener(int level) {
				this.level = level;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				System.out.println("touchDown Level : " + level);

				// only if returning true for touchDown we will get touchUp event!
				Assets.playSound(Assets.clickSound);
				levelInfo = Assets.levelInfo[level];
				bkTrans.setVisible(false);
				// The state stays GAME_READY for 0.5 s, so levelsStage still takes touches and
				// another level touch in that time replaces levelInfo and schedules another start.
				Timer.schedule(new Timer.Task() {
					
					@Override
					public void run() {
						System.out.println ("touchDown update state to GAME_RUNNING");
						
						state = GAME_RUNNING;
					}
				}, 0.5f);

				return true;
			}
		}

}
