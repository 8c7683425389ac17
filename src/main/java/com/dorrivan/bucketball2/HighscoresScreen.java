/*
 * Reads Assets.highscores[0] to [4] once, in the constructor. A screen built before a score is
 * added shows the old list, and the array must hold at least five entries.
 */
package com.dorrivan.bucketball2;

/**
 * The five Assets.highscores, best first, over Assets.bgScores.
 */
public class HighscoresScreen extends TextScreen {

    public HighscoresScreen(BucketBall gam) {
        super(gam, Assets.bgScores, GameInfo.GAME_SCREEN_SCORES,
                "High scores",
                "1. " + Assets.highscores[0],
                "2. " + Assets.highscores[1],
                "3. " + Assets.highscores[2],
                "4. " + Assets.highscores[3],
                "5. " + Assets.highscores[4]);
    }
}
