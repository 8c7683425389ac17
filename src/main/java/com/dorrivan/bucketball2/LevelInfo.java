/*
 * Holds one level's index, best score and flags. LevelActor uses the index to choose the grid cell
 * and texture, and shows maxScore on the button.
 */
package com.dorrivan.bucketball2;

public class LevelInfo {
    public int idx ;
    public int maxScore;
    public boolean passed;
    public boolean isTimerEnabled;
    public boolean scoreMayBeDecreased;
    
    /**
     * This form defaults scoreMayBeDecreased to true. Neither constructor sets isTimerEnabled, so
     * it stays false.
     */
    public LevelInfo(int idx, boolean passed, int score) {
        this.idx         = idx;
        this.passed      = passed;
        this.maxScore    = score;
        this.scoreMayBeDecreased = true; 
   }

    public LevelInfo(int idx, boolean passed, int score, boolean scoreDecrInfo) {
        this.idx         = idx;
        this.passed      = passed;
        this.maxScore    = score;
        this.scoreMayBeDecreased = scoreDecrInfo;
     }
}
