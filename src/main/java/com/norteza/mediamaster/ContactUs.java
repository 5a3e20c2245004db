/*
 * Shows a contact screen with four action buttons and four image buttons, all handled by one
 * onClick switch keyed on view ids. The action buttons pass work to other apps through intents: a
 * store page, a store search, an email composer and a plain-text share. The navigation buttons
 * open another screen of the app and finish this one. A banner ad exists only between onResume and
 * onPause, and the adView field carries it from one call to the other.
 */
package com.norteza.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ContactUs extends Activity implements View.OnClickListener
{
	ImageView splashButton,mainButton,contactUsButton,aboutButton;
	Button rateButton,mailButton,moreAppsButton,shareButton;
	TextView titleText;
	/**
	 * Holds the banner made by the latest onResume; onPause removes and destroys this same one, so
	 * banners do not pile up across resumes.
	 */
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		
		splashButton=(ImageView)findViewById(R.id.contactussplash);
		mainButton=(ImageView)findViewById(R.id.contactusmain);
		contactUsButton=(ImageView)findViewById(R.id.contactuscontactus);
		aboutButton=(ImageView)findViewById(R.id.contactusabout);
		
		splashButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		contactUsButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		
		
		rateButton=(Button)findViewById(R.id.Button01);
		mailButton=(Button)findViewById(R.id.Button02);
		moreAppsButton=(Button)findViewById(R.id.Button03);
		shareButton=(Button)findViewById(R.id.Button04);

		titleText=(TextView)findViewById(R.id.contactustitle);
		
		rateButton.setOnClickListener(this);
		mailButton.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
	    // The font is loaded from assets once per onCreate and shared by the four action buttons
	    // and the title.
	    Typeface tf=Typeface.createFromAsset(getAssets(),"fonts/khalaadsara.ttf");
	    rateButton.setTypeface(tf);
	    mailButton.setTypeface(tf);
	    moreAppsButton.setTypeface(tf);
	    shareButton.setTypeface(tf);
	    titleText.setTypeface(tf);
     	
	}

	
	/**
	 * A new AdView is built and added on every resume; onPause takes it away again.
	 */
	@Override
    protected void onResume()
    {
    	super.onResume();
    	// Create the adView
        adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.contactusadd); 
        // Add the adView to it
        adLayout.addView(adView);
    	 adView.loadAd(new AdRequest());   
    }

	@Override
    protected void onPause()
    {
    	// Removing the banner before destroying it leaves the layout with no destroyed view; the
    	// next onResume adds a fresh one.
    	super.onPause();
        ((RelativeLayout) findViewById(R.id.contactusadd)).removeView(adView);
        adView.destroy();
    }


	@Override
	public void onBackPressed() 
	{
		 finish();
	} 

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.Button01:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.norteza.mediamaster"));
				startActivity(browserIntent);
				break;
			case R.id.Button03:
				Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=mediamaster"));
				startActivity(browserIntent1);
				break;
			case R.id.Button02:
				String  mailcontact="contact@app.example";	
				// MailTo.parse splits the mailto string and getTo returns the address part;
				// EXTRA_EMAIL takes a String array, hence the one-element array.
				MailTo mt = MailTo.parse("mailto:"+mailcontact);
				Intent sendIntent =new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ mt.getTo() } );
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" );
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "من وصايا الرسول : إرسال أقتراح أو تبليغ عن مشكلة");
	            // message/rfc822 is the MIME type of an email message, so the chooser lists apps
	            // that handle mail instead of every app that can send.
	            sendIntent.setType("message/rfc822");   
	            startActivity(Intent.createChooser(sendIntent, "إرسال بواسطة..."));
				
				break;
			case R.id.Button04:
				String share="https://play.google.com/store/apps/details?id=com.norteza.mediamaster"	;			
			    final String breaks = "\n";		
		    	Intent shareIntent= new Intent(android.content.Intent.ACTION_SEND);		
		    	// EXTRA_EMAIL gets two entries here, a text string and an empty string, rather
		    	// than addresses.
		    	String[] recipients = {"من فضلك...أدخل بريدك الأليكتروني",""};		    	
		    	shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);		    	
		    	shareIntent.putExtra(Intent.EXTRA_SUBJECT,"من وصايا الرسول");		    	
		    	// The body joins a short text, a newline and the store link, which puts the link
		    	// on its own line.
		    	shareIntent.putExtra(Intent.EXTRA_TEXT,"مشاركة برنامج أعجبني...."+breaks+share);	    	
		    	shareIntent.setType("text/plain");		    	
		    	startActivity(Intent.createChooser(shareIntent, "مشاركة بواسطة..."));
			    break;
			case R.id.contactusabout:
				// Each navigation case starts the target screen and then finishes this one, so
				// Back from the new screen does not return to this instance.
				Intent a=new Intent(getBaseContext(),About.class);
				startActivity(a);
				finish();
				break;
			case R.id.contactusmain:
				Intent b =new Intent(getBaseContext(),Main.class);
				startActivity(b);
				finish();
				break;
			case R.id.contactussplash:
				Intent c=new Intent(getBaseContext(),Splash.class);
				startActivity(c);
				finish();
				break;
		}
		
	}
}
