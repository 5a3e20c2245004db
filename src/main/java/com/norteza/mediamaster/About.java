/*
 * Runs the about screen: three image links and a banner. onCreate wires the links to onClick,
 * which starts Splash, Main or ContactUs for the tapped id and then finishes this screen. onResume
 * makes, adds and loads a new banner in the aboutadd container each time, and onPause removes and
 * destroys it. The two must stay paired for the container to hold one banner after each pause and
 * resume.
 */
package com.norteza.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * The about screen. Its image links start Splash, Main and ContactUs and finish this activity,
 * as the links of the other screens do.
 */
public class About extends Activity implements View.OnClickListener
{
	ImageView splashButton,mainButton,contactUsButton;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		splashButton=(ImageView)findViewById(R.id.aboutsplash);
		mainButton=(ImageView)findViewById(R.id.aboutmain);
		contactUsButton=(ImageView)findViewById(R.id.aboutcontactus);
		
		splashButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		contactUsButton.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.aboutadd); 
		adLayout.addView(adView);
		adView.loadAd(new AdRequest());   
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		((RelativeLayout) findViewById(R.id.aboutadd)).removeView(adView);
		adView.destroy();
	}

	@Override
	public void onBackPressed() 
	{
		 // Back only finishes; unlike the links, it starts no screen.
		 finish();
	} 

	@Override
	public void onClick(View v) 
	{
		// An id other than the three falls through the switch and does nothing.
		switch(v.getId())
		{
			case R.id.aboutsplash:
				Intent a=new Intent(getBaseContext(),Splash.class);
				startActivity(a);
				finish();
				break;
			case R.id.aboutmain:
				Intent b=new Intent(getBaseContext(),Main.class);
				startActivity(b);
				finish();
				break;
			case R.id.aboutcontactus:
				Intent c=new Intent(getBaseContext(),ContactUs.class);
				startActivity(c);
				finish();
				break;
		}
	}
}
