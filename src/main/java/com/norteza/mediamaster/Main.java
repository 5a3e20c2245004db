/*
 * Shows a list of fixed titles, a banner ad and image buttons for moving between screens. Tapping
 * a row opens Interface with that row's title and index while Main stays open beneath it. Tapping
 * a navigation button opens another screen and finishes Main. The banner is created in onResume
 * and removed and destroyed in onPause, and the adView field links the two calls.
 */
package com.norteza.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Main extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener 
{
	 /**
	  * Holds 27 entries, so row positions run from 0 to 26; reordering the entries changes which
	  * title and index each row sends to Interface.
	  */
	 static final String[] TITLES = new String[] 
     {
		"إسمعْ و أطعْ و لو لعبدٍ مجدوعِ الأنفِ",
		"يا معاذ أوصيك بتقوى اللهِ و صدقِ الحديثِ",
		"بحبِ المساكين و أن أدنو منهم و أن أنظرَ إلى من هو أسفلَ",
		"زُرِ القبور فإنها تذكر الآخرةَ و غسل الموتى",
		"أوصيكم بتقوى اللهِ و السمعِ و الطاعةِ",
		"أوصاني ربي بتسعٍ أوصيك بها : أوصاني بالإخلاصِ",
		"قلت يا رسول الله إني إذا رأيتُك طابت نفسي",
		"يا معاذ واللهِ إني لأحبُك ثم أوصيك يامعاذ",
		"من يأخذ عني هؤلاءِ الكلمات فيعملَ بهِن",
		"ياغلام إني أُعلمُك كلماتٍ احفظِ الله يحفظك",
		"لا تحاسدوا و لا تناجشوا و لا تباغضوا و لا تدابروا",
		"بصيامِ ثلاثةِ أيامٍ من كلِ شهرٍ و صلاةِ الضحى",
		"إن اللهَ عز\u0651\u064e و جل\u0651\u064e كتبَ الإحسانَِ",
		"كلوا و اشربوا و البسوا و تصدقوا",
		"إغتنمْ خمساً قبل خمسٍ شبابَك قبل هِرمِك",
		"إضمنوا لي ستاً من أنفسِكم أضمنْ لكم الجنةِ",
		"السفرُ قطعةٌ من العذاب يمنع أحدَكم نومَه و طعامَه",
		"إذا أويت إلى فراشِك فقل اللهم إني أسلمت",
		"ما يمنعك أن تسمعي ما أوصيكي به",
		"من استعاذكم بالله فأعيذوه و من سألكم باللهِ",
		"المؤمنُ القويُ خيرٌ و أحبُ إلى اللهِ من المؤمنِ الضعيفِ",
		"إتقوا الظلمَ فإن الظلمَ ظلماتٌ يومَ القيامةِ",
		"إجتنبوا السبعَ الموبقات قالوا يا رسول الله و ما هن",
		"غطوا الإناءَ و أوكئوا السقاءَ و أطفئوا السراجَ",
		"بادروا بالأعمالِ سبعاً ما تنتظرون إلا فقراً منسياً",
		"يا أبا ذر أحكمْ السفينةَ فإن البحرَ عميقٌ",
		"إن أفضلَ أيامِكم يومَ الجمعةِ"
     };

	 private AdView adView;
	 private ListView titleList;
	 ImageView splashButton,mainButton,aboutButton,questionButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Keeps the display on while this window is visible instead of letting it dim on timeout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		titleList = (ListView) findViewById(R.id.listitems);
	    titleList.setAdapter(new MobileArrayAdapter(this, TITLES));
	    // Main itself handles row taps, so they arrive in onItemClick below.
	    titleList.setOnItemClickListener(this);
	    titleList.setSmoothScrollbarEnabled(true);		
		
		splashButton=(ImageView)findViewById(R.id.mainsplash);
		mainButton=(ImageView)findViewById(R.id.mainmain);
		aboutButton=(ImageView)findViewById(R.id.aboutusmain);
		questionButton=(ImageView)findViewById(R.id.questionmain);
		
		splashButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		questionButton.setOnClickListener(this);
		
	}

	@Override
	protected void onResume()
	{
    	super.onResume();
        // Runs on every resume; onPause takes the banner away again.
        adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.mainadd); 
        adLayout.addView(adView);
    	adView.loadAd(new AdRequest());   
	}

	@Override
	protected void onPause()
	{
		// Removes and then destroys the banner made by the matching onResume, so repeated pause
		// and resume cycles never stack banners in mainadd.
		super.onPause();
		((RelativeLayout) findViewById(R.id.mainadd)).removeView(adView);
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
			// Each case opens one screen and finishes Main; unlike a row tap, Back from there does
			// not return to this list.
			case R.id.mainsplash:
				Intent a=new Intent(getBaseContext(),Splash.class);
				startActivity(a);
				finish();
				break;
			case R.id.aboutusmain:
				Intent b=new Intent(getBaseContext(),ContactUs.class);
				startActivity(b);
				finish();
				break;
			case R.id.questionmain:
				Intent c=new Intent(getBaseContext(),About.class);
				startActivity(c);
				finish();
				break;
			
		}
		
	}

	/**
	 * The position indexes TITLES directly, which relies on the adapter being built from this
	 * same array in this order.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Example: tapping the third row gives position 2, so Interface gets name TITLES[2] and
		// position 2 as extras.
		Intent c=new Intent(this,Interface.class);
        c.putExtra("name",TITLES[position]);
        c.putExtra("position", position);
		startActivity(c);
	}
		

}
