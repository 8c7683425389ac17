/*
 * Builds the help page by handing TextScreen a title and six rule lines. TextScreen stacks them 40
 * px apart, and its show() records GAME_SCREEN_HELP as the current screen for the back handling.
 */
package com.dorrivan.bucketball2;

/**
 * How to play: the rules that GameScreen implements.
 */
public class HelpScreen extends TextScreen {

    public HelpScreen(BucketBall gam) {
        super(gam, Assets.bgScores, GameInfo.GAME_SCREEN_HELP,
                "How to play",
                "Pick an open level. Pass a level to open the next one.",
                "Drag the bucket right of the buckets to catch the falling balls.",
                "The arrows swap the buckets: only the centre colour scores.",
                "Levels 1 to 10: a wrong colour takes a point. Levels 11 to 20: it ends the game.",
                "A ball that falls past the bucket ends the game.",
                "Reach the level's score to win.");
    }
}
