/*
 * Callbacks the screens use to hand exit, rating and more-games actions to the platform.
 */
package com.dorrivan.bucketball2;

public interface GameController {

    public static final boolean bGooglePlaySupported = true;

    void showAppBrainOnExitAdd();
    void rateApp();
    void exitGame();
    void showMoreGames();
}
