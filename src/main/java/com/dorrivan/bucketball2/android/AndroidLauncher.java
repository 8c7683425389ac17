/*
 * Hosts the game on Android. On create it logs the signing-key hashes, registers itself with the
 * BucketBall singleton as ads and game controller, places a GameFragment running that singleton,
 * and starts the SuperSDK banner. The game then calls back into it to show interstitials, open the
 * games page, rate or quit. Back presses are routed by GameInfo.gameScreen into game calls, and
 * quitting goes through onDestroy.
 */
package com.dorrivan.bucketball2.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.dataeye.apptutti.supersdk.SuperSDK;
import com.dataeye.apptutti.supersdk.ad.AdStyle;
import com.dorrivan.bucketball2.AdsController;
import com.dorrivan.bucketball2.BucketBall;
import com.dorrivan.bucketball2.GameController;
import com.dorrivan.bucketball2.GameInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidLauncher extends FragmentActivity implements AdsController,AndroidInterfaces,
																	AndroidFragmentApplication.Callbacks, GameController
{
	private static final String TAG = "AndroidLauncher";

	AdView adView;
	InterstitialAd interstitialAd;
	/**
	 * Self-reference passed to every SuperSDK call in this class.
	 */
	final AndroidLauncher context = this;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		System.out.println("Start OnCreate ... ");
		try {
			// Prints the Base64 SHA digest of each certificate the package is signed with; the
			// caught failures are only logged and startup carries on.
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.dorrivan.bucketball2.android",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				System.out.println("KeyHash:"
						+ Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("ALIK_DBG NameNotFoundException " + e.toString());
		} catch (NoSuchAlgorithmException e) {
			System.out.println("ALIK_DBG NoSuchAlgorithmException " + e.toString());
		}

		// The controllers are set on the singleton before the fragment is attached, so they are in
		// place when the game starts.
		BucketBall.getInstance().setAdsController(this);
		BucketBall.getInstance().setGameController(this);
		setContentView(R.layout.main_layout);
		GameFragment gameFragment = new GameFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The game view fills the GameView container; commit is asynchronous, so the fragment
		// attaches after onCreate returns.
		transaction.replace(R.id.GameView, gameFragment);
		transaction.commit();
		// Runs after setContentView, since it looks up the adView in that layout.
		setBannerAd();				
	}


	public void exit() {
		System.out.println("AndroidLauncher - exit");
		SuperSDK.exit(context);
	}


	protected void onDestroy() {
		System.out.println("AndroidLauncher - onDestroy");	
		// The SDKs are torn down before the process ends. super.onDestroy is not reached: run from
		// exitGame on the render thread, the fragment teardown it starts would wait on that thread.
		SuperSDK.onDestory(context);
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * Called from the game to quit; it runs the teardown in onDestroy directly rather than
	 * finishing the activity.
	 */
	public void exitGame() {
		System.out.println("AndroidLauncher-exitGame");

		onDestroy();
		Gdx.app.exit();
	}

	public void showAppBrainOnExitAdd() {
		System.out.println("showAppBrainOnExitAdd DEBUG !!!");
		
		onDestroy();
		Gdx.app.exit();
	}

	/**
	 * super.onBackPressed is never called, so back never closes the activity by itself: on the
	 * menu screen it asks the game to exit, on the other listed screens it returns to the menu,
	 * and any other screen value is ignored.
	 */
	public void onBackPressed () {
		System.out.println("onBackPressed! GameInfo.gameScreen: "+GameInfo.gameScreen);
		switch(GameInfo.gameScreen) {
		case GameInfo.GAME_SCREEN_MENU :
			BucketBall.getInstance().menuExitGame();
			break;
		case GameInfo.GAME_SCREEN_GAME :
			BucketBall.getInstance().showMenu();
			break;
		case GameInfo.GAME_SCREEN_SCORES :
			BucketBall.getInstance().showMenu();
			break;
		case GameInfo.GAME_SCREEN_HELP :
			BucketBall.getInstance().showMenu();
			break;
		case GameInfo.GAME_SCREEN_RATE :
			BucketBall.getInstance().showMenu();
			break;

		}
	}

	@Override
	public void rateApp() {
		System.out.println("RateApp...");
	}

	@Override
	public void showMoreGames() {
		Gdx.net.openURI("http://studio.example/games");
	}

	/**
	 * The banner view's height is forced to wrap content before SuperSDK is initialised and asked
	 * for an ad in its default style.
	 */
	private void setBannerAd() {
		adView = findViewById(R.id.adView);
		ViewGroup.LayoutParams params;
		params=adView.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adView.setLayoutParams(params);
		SuperSDK.init(context);
		SuperSDK.onCreate(context);
		SuperSDK.showAd(context);
	}

	public void addMobInterstitialAdInit() {		
		// Prepare an Interstitial Ad
		  interstitialAd = new InterstitialAd(this);
		  // Insert the Ad Unit ID
		  interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		  // Request for Ads
		  AdRequest adRequest = new AdRequest.Builder().build();

		  // Load ads into Interstitial Ads
		  interstitialAd.loadAd(adRequest);
		  // On close a fresh request is loaded, so a new interstitial is ready for the next show.
		  interstitialAd.setAdListener(new AdListener() {
		      public void onAdClosed() {
		    	  AdRequest adRequest = new AdRequest.Builder().build();		    	  
					// Begin loading your interstitial.
		    	  interstitialAd.loadAd(adRequest);
		      }
		  });
	}

	@Override
	protected void onStart() {super.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("Alik:AndroidLauncher: onStop");		
		super.onStop();
	}



	@Override
	public void showInterstitialAd() {
		System.out.println("AndroidLauncher-showInterstitialAd ");
		SuperSDK.init(context);
		SuperSDK.onCreate(context);
		SuperSDK.showAd(context, AdStyle.InterAd);

	}
}
