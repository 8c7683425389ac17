/*
 * Keeps persisted settings and the current-screen marker in one instance, created when the class
 * loads. Its constructor opens the "My Preferences" store and reads the vibration setting, so the
 * class must first be used after the libGDX application exists. updateVibroState writes the value
 * back, and vibro() checks it. Each screen records which one is showing in the static gameScreen
 * field from its show().
 */
package com.dorrivan.bucketball2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameInfo {
    public static final int ALIK_RELEASE = 1;
	public static final int CHINA_APPTUTTI = 1;

    public boolean bGooglePlaySupported = true;

    public enum Market {
        MARKET_GOOGLE,
        MARKET_SAMSUNG,
        MARKET_LG,
        MARKET_NARANYA,
        MARKET_NUM;

        /**
         * Returns the position in declaration order, from 0 for MARKET_GOOGLE up to 4 for
         * MARKET_NUM. fromInteger reverses this and returns null for any other number.
         */
        public static int toInt(Market x) {
            int val = 0;
			switch(x) {
				case MARKET_GOOGLE: val = 0;
					break;
				case MARKET_SAMSUNG: val = 1;
					break;
				case MARKET_LG: val = 2;
					break;
				case MARKET_NARANYA: val = 3;
					break;
				case MARKET_NUM: val = 4;
					break;
			}
            return val;
        }

        public static Market fromInteger(int x) {
            Market val = null;
			switch(x) {
				case 0: val = Market.MARKET_GOOGLE;
					break;
				case 1: val = Market.MARKET_SAMSUNG;
					break;
				case 2: val = Market.MARKET_LG;
					break;
				case 3: val = Market.MARKET_NARANYA;
					break;
				case 4: val = Market.MARKET_NUM;
					break;
			}
            return val;
        }
    };

    public static final int GOOGLE_PLAY = 0;

    public static final int SOUND_ON  = 0;
    public static final int SOUND_OFF = 1;

    public int scrnWidth = (int) Assets.scrWnew;
    public int scrnHeight = (int) Assets.scrHnew;
    
    private static GameInfo instance = new GameInfo();

    Preferences prefs;

    String strVibroState;
    Integer vibroState;

    public Integer getVibroState() { return vibroState; }

    /**
     * Vibrates for 100 ms as feedback whatever the new state is. It then stores the state under
     * "vibro_state" and flushes, so the setting survives a restart.
     */
    public void updateVibroState(Integer state) {
        System.out.println("updateVibroState: " + state);
        vibroState = state;
        Gdx.input.vibrate(100);
        prefs.putInteger(strVibroState, state);
        prefs.flush();

    }
    public void vibro() {
        // Reuses the sound constants, so SOUND_ON (0) means vibration is enabled.
        if (getVibroState() == SOUND_ON)
            Gdx.input.vibrate(100);
    }
    
    private GameInfo() {
        prefs = Gdx.app.getPreferences("My Preferences");
        ReadConfData();

        gameScreen = GAME_SCREEN_MENU;
    }

    public void ReadConfData () {

        strVibroState = "vibro_state";

        vibroState    = prefs.getInteger(strVibroState, SOUND_ON);
    }

    public static GameInfo getInstance() {
        return instance;
    }
    
    public static final int GAME_SCREEN_MENU = 0;
    public static final int GAME_SCREEN_GAME = 1;
    public static final int GAME_SCREEN_SCORES = 2;
    public static final int GAME_SCREEN_HELP = 3;
    public static final int GAME_SCREEN_RATE = 4;
    public static int gameScreen = GAME_SCREEN_MENU;
}
