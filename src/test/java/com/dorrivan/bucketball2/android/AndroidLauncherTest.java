/*
 * Starts the game activity under Robolectric via GameHost, then checks what the first frames leave
 * behind: the activity wired into the BucketBall singleton as both controllers, the fragment view
 * in its container, a bottom banner request, loaded assets, music and the menu screen.
 */
package com.dorrivan.bucketball2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrivan.bucketball2.Assets;
import com.dorrivan.bucketball2.BucketBall;
import com.dorrivan.bucketball2.GameInfo;
import com.dorrivan.bucketball2.MenuScreen;
import com.qhad.ads.sdk.adcore.Qhad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: what a person sees when the app opens. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launchShowsMenuWithMusicAndBanner() {
        // The stub keeps requests in a static list shared across tests, so clearing it first
        // limits the banner check to this launch.
        Qhad.requests.clear();
        GameHost host = GameHost.launch();

        BucketBall game = BucketBall.getInstance();
        assertSame(host.activity, game.adsController);
        assertSame(host.activity, game.gameController);
        assertSame(host.fragment.getView().getParent(), host.activity.findViewById(R.id.GameView));
        assertTrue(Qhad.requests.contains("floatbanner QIHOO_BANNER_ID SIZE_DEFAULT BOTTOM"));
        assertEquals(3, Assets.ballTexture.length);
        assertTrue(Assets.bgMusic.isPlaying());
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals(GameInfo.GAME_SCREEN_MENU, GameInfo.gameScreen);
    }
}
