/*
 * Holds the game's shared state in static fields: screen size, textures, sounds, fonts, the level
 * table, the sound setting and the high scores. load must run before any of these are used. It
 * sets sizes, builds the 20-entry level table and opens the preferences. It then calls loadDB to
 * restore saved values into that table, loads the media, and starts music if sound is on. The DB
 * methods all go through the same Preferences handle, while addScore keeps the five high scores
 * sorted only in memory until saveDB writes them.
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Assets {

	public static float scrWnew;
	public static float scrHnew;
	
	public static Preferences prefs;
	
	/**
	 * Defaults to on until loadDB reads the saved value, and loadDB copies that value into
	 * soundStateBeforeCall as well.
	 */
	public static Integer soundEnabled = GameInfo.SOUND_ON;
	public static Integer soundStateBeforeCall = GameInfo.SOUND_ON;
	
	public static float bottomDelta;
	public static float leftDelta;
	
	public static Texture dropImage;
	public static Texture items;
	/**
	 * Length of ballTexture; indexes 0, 1 and 2 hold the red, green and blue ball images in load's
	 * order.
	 */
	public static int maxBallsColors;
	public static Texture[] ballTexture;
	public static Texture rotateLeft;
	public static Texture rotateRight;
	
	public static Texture bgGameTexture;
	public static Texture bgRateTexture;
	
	public static Texture kubok;
	
	public static Texture level1Texture;
	public static Texture level1TextureDis;
	public static Texture level2Texture;
	public static Texture level2TextureDis;
	public static Texture levelTexturePass;
	public static Texture levelTextureWin;
	
	public static Sound dropSound;
	public static Sound wrongBallSound;
	public static Sound moveBucketSound;
	public static Music bgMusic;
	
	public static Texture menuStartGame;
	public static Texture menuScore;
	public static Texture menuMoreGames;
	public static Texture menuHelp;
	public static Texture menuExit;
	public static Texture moveBucket;
	public static Texture btnVolumeOn;
	public static Texture btnVolumeOff;
	public static Texture btnResumePlay;
	public static Texture btnExitToMenu;
	public static Texture btnRate;
	public static Texture btnRemindLater;

	public static Texture bgTexture;
	public static Texture bgTrans;
	public static Texture bgScores;
	public static TextureRegion pause;

	public static Label.LabelStyle style;	
	public static BitmapFont font;
	public static BitmapFont fontScore;
	public static Color fntColor;
	
	public static float btnH;   // button height
	public static float btnW;	
	/**
	 * Reset to 0 on every load and never written to preferences.
	 */
	public static int   cntSessions;
	
	public static Sound clickSound;
	public static Sound gameOverSound;
	public static Sound applauseSound;
	
	public static Texture gameOver;
	/**
	 * Kept in descending order by addScore; loadDB replaces these defaults, using 0 for any score
	 * not yet saved.
	 */
	public static int[] highscores = {100,80,50,30,10};
	public static Texture starTexture;
	public static Animation animStar;
	
	public static int numLevelsX;
	public static int numLevelsY;
	/**
	 * Holds numLevelsX * numLevelsY entries; each entry's idx also forms its levelPassed
	 * preference key.
	 */
	public static LevelInfo[] levelInfo;
	
	/**
	 * Loads from internal assets; the Texture(String) calls in load resolve their paths the same
	 * way.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static void load () {

		scrWnew = 800;
		scrHnew = 480;
		// The grid must give exactly 20 entries, because the table below fills indexes 0 to 19 by
		// hand.
		numLevelsX = 5; numLevelsY = 4; // 20 levels;
		bottomDelta = 120;
		leftDelta = 300;
		
		// Built before the preferences are read, because loadDB writes the passed flag of every
		// entry.
		levelInfo = new LevelInfo[numLevelsX*numLevelsY];
	    // Entries 0 to 9 use the three-argument constructor and entries 10 to 19 add a fourth
	    // false argument; the third value rises from 10 to 300 in the first set and from 10 to 900
	    // in the second.
	    levelInfo[0] = new LevelInfo(0,false,10);
	    levelInfo[1] = new LevelInfo(1,false,20);
	    levelInfo[2] = new LevelInfo(2,false,40);
	    levelInfo[3] = new LevelInfo(3,false,60);
	    levelInfo[4] = new LevelInfo(4,false,80);
	    levelInfo[5] = new LevelInfo(5,false,100);
	    levelInfo[6] = new LevelInfo(6,false,150);
	    levelInfo[7] = new LevelInfo(7,false,200);
	    levelInfo[8] = new LevelInfo(8,false,250);
	    levelInfo[9] = new LevelInfo(9,false,300);	    
	    levelInfo[10] = new LevelInfo(10,false,10,false);
	    levelInfo[11] = new LevelInfo(11,false,20,false);
	    levelInfo[12] = new LevelInfo(12,false,40,false);
	    levelInfo[13] = new LevelInfo(13,false,60,false);
	    levelInfo[14] = new LevelInfo(14,false,80,false);
	    levelInfo[15] = new LevelInfo(15,false,100,false);
	    levelInfo[16] = new LevelInfo(16,false,150,false);
	    levelInfo[17] = new LevelInfo(17,false,200,false);	    
	    levelInfo[18] = new LevelInfo(18,false,500,false);
	    levelInfo[19] = new LevelInfo(19,false,900,false);
		
		level1Texture = new Texture("bucket/level1.gif");
		level1TextureDis = new Texture("bucket/level1Dis.png");
		level2Texture = new Texture("bucket/level2.gif");
		level2TextureDis = new Texture("bucket/level2Dis.png");
		levelTexturePass = new Texture("bucket/pass.png");
		levelTextureWin = new Texture("bucket/btnWin.gif");
		
		// Every DB method uses this handle, so none of them can work before load reaches this
		// point.
		prefs = Gdx.app.getPreferences("PrefBuckeBall2");
		
		// Runs before the music check below, so the saved sound setting decides whether the music
		// starts.
		loadDB();
		
		dropImage = new Texture("bucket/ballRed.png");
		maxBallsColors = 3;
		ballTexture = new Texture[maxBallsColors];		
	    ballTexture[0] = new Texture("bucket/ballRed.png");
	    ballTexture[1] = new Texture("bucket/ballGreen.png");
	    ballTexture[2] = new Texture("bucket/ballBlue.png");
	    rotateLeft = new Texture("bucket/ballGreenLeft.gif");
	    rotateRight = new Texture("bucket/ballGreenRight.gif");
		
		dropSound = Gdx.audio.newSound(Gdx.files.internal("bucket/drop.mp3"));
		wrongBallSound = Gdx.audio.newSound(Gdx.files.internal("bucket/hit.wav"));
		moveBucketSound = Gdx.audio.newSound(Gdx.files.internal("bucket/moveBucket.wav"));
		
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("bucket/music_game.mp3"));
		bgMusic.setLooping(true);
		if (Assets.soundEnabled == GameInfo.SOUND_ON) 
			bgMusic.play();

		bgGameTexture = new Texture("bucket/bg001.jpg");
		bgRateTexture = new Texture("bucket/rateScreen.jpg");

		menuStartGame = new Texture("bucket/btnStartGame.gif");
		menuScore = new Texture("bucket/btnScores.gif");
		menuMoreGames = new Texture("bucket/btnMoreGames4.gif");
		menuHelp = new Texture("bucket/btnHelp.gif");
		menuExit = new Texture("bucket/btnExit.gif");

		btnVolumeOn = new Texture("bucket/btnVolumeOn.gif");
		btnVolumeOff = new Texture("bucket/btnVolumeOff.gif");
		btnResumePlay = new Texture("bucket/btnResumePlay.gif");
		btnExitToMenu = new Texture("bucket/btnExitMenu.gif");
		
		gameOver = new Texture("bucket/gameOver250.gif");
		btnRate = new Texture("bucket/btnRate2.gif");
		btnRemindLater = new Texture("bucket/btnRemLater.gif");
		kubok = new Texture("bucket/kubok.gif");
		
		// Uses only the 64x66 area at the top left of pause.png.
		pause = new TextureRegion(loadTexture("bucket/pause.png"),0,0,64,66);
		
		gameOverSound = Gdx.audio.newSound(Gdx.files.internal("bucket/vistrel.mp3"));
		applauseSound = Gdx.audio.newSound(Gdx.files.internal("bucket/applause.mp3"));	
		
		starTexture = loadTexture("bucket/zvezda64.png");
		// Cuts zvezda64.png into a 3x3 grid of 64x64 cells and passes them left to right, then top
		// to bottom, after the 0.30f argument.
		animStar = new Animation(0.30f,new TextureRegion(starTexture,0,0,64,64),
				new TextureRegion(starTexture,64,0,64,64),
				new TextureRegion(starTexture,2*64,0,64,64),
				new TextureRegion(starTexture,0*64,64,64,64),
				new TextureRegion(starTexture,1*64,64,64,64),
				new TextureRegion(starTexture,2*64,64,64,64),
				new TextureRegion(starTexture,0*64,2*64,64,64),
				new TextureRegion(starTexture,1*64,2*64,64,64),
				new TextureRegion(starTexture,2*64,2*64,64,64));
		
		cntSessions = 0;
		btnH = 37;
		btnW = 192;

		bgTexture = new Texture("bucket/bgMenu-orig.jpg");
		bgTrans = new Texture("bucket/bgMenuTrans.png");
		
		bgScores = new Texture("bucket/bgScores2.jpg");
		
		font = new BitmapFont(Gdx.files.internal( "font/test03.fnt" ) );
		fntColor = new Color(0.2f, 0.6f, 1f, 1f);
		style = new Label.LabelStyle(font, fntColor);
		
		// A second font loaded from the same file, so scaling it by 2 leaves the label font
		// unchanged.
		fontScore = new BitmapFont(Gdx.files.internal("font/test03.fnt"));
		fontScore.getData().scale(2f);
		
		clickSound = Gdx.audio.newSound(Gdx.files.internal("bucket/click.wav"));
		
	}

	public static void loadDB() {
		// Any failure, such as prefs not yet opened, is printed and swallowed, which keeps the
		// values read so far plus the defaults for the rest.
		try {
				String strTmp = "sound_state";
				soundEnabled = prefs.getInteger(strTmp,GameInfo.SOUND_ON);
				System.out.println("Settings:load: soundEnabled: "+soundEnabled);
				soundStateBeforeCall = soundEnabled;
				// Reads keys score0 to score4; a missing key gives 0.
				for (int i=0; i<5; i++)	{
					strTmp = String.format("score%d", i);
					highscores[i] = prefs.getInteger(strTmp,0);
					System.out.println("Settings:load: highscore:: " + highscores[i]);
				}
				// Reads one levelPassed<i> key per level; a missing key means the level is not
				// passed.
				for (int i=0; i<numLevelsX*numLevelsY; i++)	{
					strTmp = String.format("levelPassed%d", i);
					levelInfo[i].passed = prefs.getBoolean(strTmp,false);
				}
		} catch ( Throwable e ) {
				System.out.println ("Settings:load: Failed !!!: "+e.toString());
		}
	}
	
	/**
	 * Writes the sound state and the five scores, and each updateDB flushes on its own; level
	 * flags are not saved here but through updatePassedLevelInfo.
	 */
	public static void saveDB() {
		try 
		{
		    System.out.println("Settings:save: filehandle ok");
			updateDB("sound_state",soundEnabled);
		    System.out.println("Settings:save: soundEnabled: "+soundEnabled);
		    for (int i=0; i<5; i++)	{
			    String strTmp = String.format("score%d", i);
			    updateDB(strTmp,highscores[i]);
		    }
		} catch ( Throwable e ) {
		    System.out.println("Settings:save: fail:! " + e.toString());
		}
	}
	
	/**
	 * Clears only the stored flags; the passed values in levelInfo stay as they are until loadDB
	 * reads them again.
	 */
	public static void resetLevelInfoDB() {
		System.out.println("<<<< ====  RESET LEVEL INFO DB ===== >>>>>");
		for (int i=0; i<numLevelsX*numLevelsY; i++)	{
			String strTmp = String.format("levelPassed%d", i);
			prefs.putBoolean(strTmp, false);
		}
		prefs.flush();
	}
	
	/**
	 * Stores the flag and flushes, but does not set info.passed in memory.
	 */
	public static void updatePassedLevelInfo (LevelInfo info) {
	    String strTmp = String.format("levelPassed%d", info.idx);
		prefs.putBoolean(strTmp, true);
	    prefs.flush();
	}
	
	/**
	 * Finds the first slot holding a lower score, shifts the lower entries down one place and
	 * drops the last. For example, {100,80,50,30,10} with 60 stops at i=2 and becomes
	 * {100,80,60,50,30}. A tie goes after the existing score, and a score not above the fifth is
	 * ignored.
	 */
	public static void addScore (int score) {
		int i=0;
		while (i<5) {
			if (highscores[i] < score) break;	
			i++;
		}
		if (i<5) { // found position in Highscores
			for (int j=4; j>i; j--) {
				highscores[j] = highscores[j-1];
			}
			highscores[i] = score;
		}
	}
	
	/**
	 * Plays at full volume, and only when sound is on.
	 */
	public static void playSound (Sound sound) {
		if (Assets.soundEnabled == GameInfo.SOUND_ON)
			sound.play(1);
	}
	
	/**
	 * Flushes after every single write, so each call reaches storage immediately.
	 */
	public static void updateDB (String param, Integer val) {
		prefs.putInteger(param,val);
		prefs.flush();
	}
}
