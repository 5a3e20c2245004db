/*
 * Shows a start screen whose image buttons open other screens, keeps the display awake, and shows
 * a banner ad while visible. onResume builds and attaches a fresh banner and onPause detaches and
 * destroys it, so adView holds only the banner now on screen.
 */
package com.norteza.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Splash extends Activity implements View.OnClickListener {
	ImageView splashButton,mainButton,aboutButton,questionButton;
	 private AdView adView;
	 private static String APPLICATION_ID = "YOUR_APPLICATION_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		Install();
}
    private void Install() {
    	// The flag lasts only while this window is shown.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	splashButton = (ImageView) findViewById(R.id.splashsplash);
		mainButton = (ImageView) findViewById(R.id.splashmain);
		aboutButton = (ImageView) findViewById(R.id.aboutussplash);
		questionButton = (ImageView) findViewById(R.id.questionsplash);
		splashButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		questionButton.setOnClickListener(this);
		// Runs on each creation of this activity, after all four listeners are set.
		AppRater.app_launched(Splash.this);
		
	} 

    @Override
	protected void onResume() {
		super.onResume();
		// A new AdView is needed on every resume because onPause destroyed the previous one.
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");

	    // Look up the RelativeLayout that holds the ad
	    RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.splashadd);

	    // Add the adView to it
	    adLayout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume adds a new banner
		((RelativeLayout) findViewById(R.id.splashadd)).removeView(adView);
		// adView is set here because onResume always runs before onPause in the Activity
		// lifecycle.
		adView.destroy();
	}


	@Override
	public void onClick(View v) {
		// All four buttons share this listener, so the clicked view's id picks the screen to
		// start.
		switch (v.getId())
		{
		case R.id.questionsplash:
		startActivity(new Intent(getBaseContext(),About.class));
			break;
		case R.id.aboutussplash:
			startActivity(new Intent(getBaseContext(),ContactUs.class));
				break;
		case R.id.splashmain:
			startActivity(new Intent(getBaseContext(),Main.class));
		
			break;
		case R.id.splashsplash:
			
				break;
		}
		
		
		
	}
	

}
