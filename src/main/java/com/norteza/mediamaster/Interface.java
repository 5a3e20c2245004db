/*
 * Plays one item from a fixed list of 27 audio tracks, picked by the launching intent's "position"
 * extra. It uses a file saved on external storage when one exists, otherwise streams the matching
 * URL, and can download that URL to the same saved path. Title and URL are index-matched through
 * pos, which Forward and Backward move and from which every saved-file path is built. Stop
 * discards and recreates the MediaPlayer and resets sourceState to "new", so the next playAudio
 * loads a fresh source. updateSeekProgress reposts itself every second while audio plays, and
 * downloads run in the inner AsyncTask, whose progress dialog and cancel button share the download
 * and downloadState fields.
 */
package com.norteza.mediamaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Acts as its own listener for clicks, seek-bar touches, player callbacks and ad events, so all of
 * these handlers read and write the same fields below.
 */
public class Interface extends Activity implements View.OnClickListener,View.OnTouchListener, MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener,AdListener{
	ImageView splashButton,mainButton,aboutButton,questionButton;
	TextView titleView;
	private Button btn_play,btn_forward,btn_backward,btn_fast_forward,btn_fast_backward,btn_download;
	private SeekBar seekBar;	
	/**
	 * Dialog id passed to showDialog and removeDialog; onCreateDialog builds the download progress
	 * dialog for it.
	 */
	public static final int progress_bar_type = 0;
	/**
	 * Display titles, also used as the saved file name; entry i pairs with URL[i], so both arrays
	 * have to keep the same order and the same 27 entries.
	 */
	static final String[] Title = new String[]{"إسمعْ و أطعْ و لو لعبدٍ مجدوعِ الأنفِ","يا معاذ أوصيك بتقوى اللهِ و صدقِ الحديثِ","بحبِ المساكين و أن أدنو منهم و أن أنظرَ إلى من هو أسفلَ",
			"زُرِ القبور فإنها تذكر الآخرةَ و غسل الموتى","أوصيكم بتقوى اللهِ و السمعِ و الطاعةِ","أوصاني ربي بتسعٍ أوصيك بها : أوصاني بالإخلاصِ","قلت يا رسول الله إني إذا رأيتُك طابت نفسي",
			"يا معاذ واللهِ إني لأحبُك ثم أوصيك يامعاذ","من يأخذ عني هؤلاءِ الكلمات فيعملَ بهِن","ياغلام إني أُعلمُك كلماتٍ احفظِ الله يحفظك","لا تحاسدوا و لا تناجشوا و لا تباغضوا و لا تدابروا",
			"بصيامِ ثلاثةِ أيامٍ من كلِ شهرٍ و صلاةِ الضحى","إن اللهَ عزَّ و جلَّ كتبَ الإحسانَِ","كلوا و اشربوا و البسوا و تصدقوا","إغتنمْ خمساً قبل خمسٍ شبابَك قبل هِرمِك",
			"إضمنوا لي ستاً من أنفسِكم أضمنْ لكم الجنةِ","السفرُ قطعةٌ من العذاب يمنع أحدَكم نومَه و طعامَه","إذا أويت إلى فراشِك فقل اللهم إني أسلمت",
			"ما يمنعك أن تسمعي ما أوصيكي به","من استعاذكم بالله فأعيذوه و من سألكم باللهِ","المؤمنُ القويُ خيرٌ و أحبُ إلى اللهِ من المؤمنِ الضعيفِ","إتقوا الظلمَ فإن الظلمَ ظلماتٌ يومَ القيامةِ",
			"إجتنبوا السبعَ الموبقات قالوا يا رسول الله و ما هن","غطوا الإناءَ و أوكئوا السقاءَ و أطفئوا السراجَ","بادروا بالأعمالِ سبعاً ما تنتظرون إلا فقراً منسياً",
			"يا أبا ذر أحكمْ السفينةَ فإن البحرَ عميقٌ","إن أفضلَ أيامِكم يومَ الجمعةِ"};
	/*------------------------File Hosted Online-------------------*/
	private final String[] URL = new String[]
    		{"http://www.audio-host.example/media/mwr/mwr_01.mp3","http://www.audio-host.example/media/mwr/mwr_02.mp3","http://www.audio-host.example/media/mwr/mwr_03.mp3",
			"http://www.audio-host.example/media/mwr/mwr_04.mp3","http://www.audio-host.example/media/mwr/mwr_05.mp3","http://www.audio-host.example/media/mwr/mwr_06.mp3",
			"http://www.audio-host.example/media/mwr/mwr_07.mp3","http://www.audio-host.example/media/mwr/mwr_08.mp3","http://www.audio-host.example/media/mwr/mwr_09.mp3",
			"http://www.audio-host.example/media/mwr/mwr_10.mp3"   ,  "http://www.audio-host.example/media/mwr/mwr_11.mp3" , "http://www.audio-host.example/media/mwr/mwr_12.mp3",
			"http://www.audio-host.example/media/mwr/mwr_13.mp3","http://www.audio-host.example/media/mwr/mwr_14.mp3","http://www.audio-host.example/media/mwr/mwr_15.mp3",
			"http://www.audio-host.example/media/mwr/mwr_16.mp3","http://www.audio-host.example/media/mwr/mwr_17.mp3","http://www.audio-host.example/media/mwr/mwr_18.mp3",
			"http://www.audio-host.example/media/mwr/mwr_19.mp3","http://www.audio-host.example/media/mwr/mwr_20.mp3","http://www.audio-host.example/media/mwr/mwr_21.mp3",
			"http://www.audio-host.example/media/mwr/mwr_22.mp3","http://www.audio-host.example/media/mwr/mwr_23.mp3","http://www.audio-host.example/media/mwr/mwr_24.mp3",
			"http://www.audio-host.example/media/mwr/mwr_25.mp3","http://www.audio-host.example/media/mwr/mwr_26.mp3","http://www.audio-host.example/media/mwr/mwr_27.mp3"};
	/*---------------------------------------------------------------------------*/
	private MediaPlayer mediaPlayer;
	/**
	 * Duration in ms, captured once a source is prepared; updateSeekProgress and onTouch scale the
	 * 0-100 seek bar against it.
	 */
	private int lengthOfAudio;
	ImageView greenCheck;
	/**
	 * Index of the current item, moved between 0 and 26 by the navigation buttons; every title,
	 * URL and saved-path lookup reads it.
	 */
	int pos;
	/**
	 * "new" means the player holds no source and playAudio must load one; "stop" means a source is
	 * loaded and playAudio only resumes it.
	 */
	String sourceState="new";
	/**
	 * onPostExecute only finishes a download while this is "go"; the dialog's cancel button sets
	 * it to "disdis".
	 */
	public String downloadState="go";
	private ProgressDialog pDialog;
	/**
	 * Set in onPreExecute so the cancel button built in onCreateDialog can reach the running task.
	 */
	private DownloadFileFromURL download;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	/**
	 * Both jump sizes are in ms, matching MediaPlayer positions.
	 */
	private int seekForwardTime = 15000; // 15 seconds
	private int seekBackwardTime = 15000;
	Bundle extras;
	/**
	 * Created on the main thread, so seekUpdater runs there and may touch views directly.
	 */
	private final Handler handler = new Handler();
	private final Runnable seekUpdater = new Runnable() {
	  public void run() {
	      updateSeekProgress();
	  }
	};
	/**
	 * Loaded in onCreate and shown from onReceiveAd once ready.
	 */
	private InterstitialAd interstitialAds;
	private AdView adView;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.interface1);
        init();
        Typeface tf= Typeface.createFromAsset(getAssets(), "fonts/khalaadsara.ttf");  
        titleView.setTypeface(tf);
		extras = getIntent().getExtras();
		// position indexes both Title and URL, so it has to be within 0..26.
		pos = extras.getInt("position");
		titleView.setText(Title[pos]);	
        interstitialAds = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAds.setAdListener(this);
		AdRequest adr=new AdRequest();
		interstitialAds.loadAd(adr);
		// Index 0 is the first item, so there is nothing to go back to.
		if ( pos < 1 ){
				btn_backward.setEnabled(false);
				btn_backward.setBackgroundResource(R.drawable.img_btn_backward_pressed);			
			}
		// Index 26 is the last of the 27 items, so there is nothing to go forward to.
		if ( pos > 25 ){
			btn_forward.setEnabled(false);
			btn_forward.setBackgroundResource(R.drawable.img_btn_forward_pressed);
			}
	}   
	@Override
	protected void onResume() {
		super.onResume();
	    // A fresh banner on every resume; onPause removes and destroys it, so banners do not pile
	    // up in the layout.
	    adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_BANNER_AD_UNIT_ID");
	    RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.interfaceadd);
	    adLayout.addView(adView);
	    adView.loadAd(new AdRequest());
        /*---------Check if the file saved before,ready for play---------*/
		 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
			// The green check marks items already downloaded to the path that playAudio and the
			// downloader both use.
			if(savedFile.exists()){
				greenCheck.setVisibility(View.VISIBLE);}
			else{
				greenCheck.setVisibility(View.GONE);
			}
		/*---------------------------------------------------------------*/
	}
	@Override
	protected void onPause() {
		super.onPause();
		// onResume adds a new banner
		((RelativeLayout)findViewById(R.id.interfaceadd)).removeView(adView);
		// The destroyed banner is not reused; onResume always builds a new one.
		adView.destroy();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending once-a-second update so it does not run against the released player.
		handler.removeCallbacks(seekUpdater);
		mediaPlayer.release();
	}
	private void init(){
	/*-----------------------------------------------------*/
	    splashButton = (ImageView) findViewById(R.id.splashinterface);
	    mainButton = (ImageView) findViewById(R.id.maininterface);
	    aboutButton = (ImageView) findViewById(R.id.aboutusinterface);
	    questionButton = (ImageView) findViewById(R.id.questioninterface);
		greenCheck = (ImageView) findViewById(R.id.greencheck);
        splashButton.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        
    /*-----------------------------------------------------*/
		btn_play=(Button)findViewById(R.id.btn_play);
		btn_play.setOnClickListener(this);
		btn_forward =(Button)findViewById(R.id.btnForward);
		btn_forward.setOnClickListener(this);
		btn_backward = (Button)findViewById(R.id.btnBackward);
		btn_backward.setOnClickListener(this);
		btn_fast_forward = (Button)findViewById(R.id.fffwddd);
		btn_fast_forward.setOnClickListener(this);
		btn_fast_backward = (Button)findViewById(R.id.bbbwddd);
		btn_fast_backward.setOnClickListener(this);	   
		btn_download= (Button)findViewById(R.id.download);
		btn_download.setOnClickListener(this);
		seekBar=(SeekBar)findViewById(R.id.seekBar);
		seekBar.setOnTouchListener(this);
	    
        titleView = (TextView)findViewById(R.id.titleinterface);
		// First player; Stop later replaces this instance and re-registers only the buffering
		// listener, while playAudio adds the prepared, error and completion listeners.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
       
	}		
	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		// Buffered percent shown as secondary progress, on the same 0-100 scale as the playback
		// progress.
		seekBar.setSecondaryProgress(percent);
	}
	
	public void onPrepared(MediaPlayer mp) {
		// Reached only on the streaming path, which uses prepareAsync; starting playback here also
		// restarts the progress updates.
		lengthOfAudio = mp.getDuration();
		mp.start();
		updateSeekProgress();
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Stop throws away the failed player and builds a fresh one; returning true marks the
		// error as handled, so MediaPlayer does not also call the completion listener.
		Stop();
		Toast.makeText(getApplicationContext(), "تعذر تشغيل السورة....", 9000).show();
		return true;
	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {
		updateSeekProgress();
	} 
	
	public void onCompletion(MediaPlayer mp) {
	}
	/**
	 * Update timer on seekbar
	 * */
	private void updateSeekProgress(){
	    // The chain of reposts ends once playback pauses or stops; the next play, click or prepare
	    // starts it again.
	    if(mediaPlayer.isPlaying()){
		    long    totalDuration = mediaPlayer.getDuration();
		    long     currentDuration = mediaPlayer.getCurrentPosition();
	    	songTotalDurationLabel.setText(milliSecondsToTimer(totalDuration));
	        songCurrentDurationLabel.setText(milliSecondsToTimer(currentDuration));
	        // Playback position as a percentage, e.g. 30000 ms of 120000 ms gives 0.25 * 100 = 25.
	        seekBar.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/lengthOfAudio)*100));
		    handler.postDelayed(seekUpdater, 1000);
	    }
	  }
    
    @Override   
    public void onBackPressed() {
    	StopMP();
    	finish();
    }	
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	private String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}
		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		// return timer string
		return finalTimerString;
	}		
	@Override
	public void onClick(View view) {
		// The navigation cases start the target screen, stop playback and finish this one; every
		// case falls through to the seek-display refresh at the end.
		switch(view.getId()){
		case R.id.questioninterface:
			startActivity(new Intent(getBaseContext(), About.class));
			StopMP();
			finish();
		break;
		case R.id.aboutusinterface:
			startActivity(new Intent(getBaseContext(), ContactUs.class));
			StopMP();
			finish();			
		break;	
		case R.id.maininterface:
			startActivity(new Intent(getBaseContext(), Main.class));
			StopMP();
			finish();
		break;	
		case R.id.splashinterface:
			startActivity(new Intent(getBaseContext(), Splash.class));
			StopMP();
			finish();
		break;		
		case R.id.bbbwddd:
			FastBackward();
			break;
		case R.id.btn_play:
			playAudio();
			break;
		case R.id.download:
			// Checked before any dialog, so offline users only get the toast.
			if (AppStatus.getInstance(this).isOnline(this)) {
				File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
				// An existing file asks for confirmation; "yes" deletes it and downloads it again,
				// while "no" leaves it untouched.
				if (savedFile.exists()){
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("تنبيه");
						builder.setMessage(Title[pos]+" موجودة مسبقاْ...هل ترغب في إعادة التحميل مرة أخري ؟");
						builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
								savedFile.delete();
								StopMP();
								downloadState="go";
								// downloadState is reset first so onPostExecute of this new task
								// is not skipped after an earlier cancel.
								new DownloadFileFromURL().execute(URL[pos]);
								dialog.dismiss();
						    }
						});
						builder.setNegativeButton("لا",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create();
						builder.show();						
				}			
				else
					new DownloadFileFromURL().execute(URL[pos]);
		    } else {
		        Toast.makeText(getApplicationContext(), "من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التحميل...", 9000).show();    
		    }
			break;
		case R.id.btnForward:
			Forward();
			break;
		case R.id.fffwddd:
			FastForward();				
			break;
		case R.id.btnBackward:
			Backward();
			break;
		}
		// Refreshes the labels after any button and restarts the repost chain if audio is still
		// playing.
		updateSeekProgress();
	}	
	/**
	 * Clamps at the start, e.g. 10000 ms minus 15000 would be negative, so it seeks to 0.
	 */
	private void FastBackward(){
		  int currentPosition = mediaPlayer.getCurrentPosition();
		  // check if seekBackward time is greater than 0 sec
		  if(currentPosition - seekBackwardTime >= 0){
		        // backward song
			  mediaPlayer.seekTo(currentPosition - seekBackwardTime);
		    }else{
		        // backward to starting position
			  mediaPlayer.seekTo(0);
		    }	
	}	
	/**
	 * Full reset used before leaving the screen or downloading; it also clears the current-time
	 * label and progress.
	 */
	private void StopMP(){
    	Stop();
    	mediaPlayer.stop();
    	seekBar.setProgress(0);
    	songCurrentDurationLabel.setText("0:00");
    }	
	/**
	 * Clamps at the end, e.g. 110000 + 15000 past a 120000 ms track seeks to 120000.
	 */
	private void FastForward(){
		  int currentPosition = mediaPlayer.getCurrentPosition();
		  // check if seekForward time is lesser than song duration
		  if(currentPosition + seekForwardTime <= mediaPlayer.getDuration()){
		        // forward song
			  mediaPlayer.seekTo(currentPosition + seekForwardTime);
		    }else{
		        // forward to end position
			  mediaPlayer.seekTo(mediaPlayer.getDuration());
		    }
	}
	/**
	 * Always stops playback first, so the previous item never keeps playing under the new title.
	 */
	private void Backward(){	
		try{		
			Stop();
	    	// From index 1 this lands on 0, the first item, so the back button is disabled;
	    	// otherwise forward is re-enabled, since leaving the end frees it.
	    	if(pos <= 1){
	    		--pos;
				titleView.setText(Title[pos]);
				btn_backward.setEnabled(false);
				btn_backward.setBackgroundResource(R.drawable.img_btn_backward_pressed);
				 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
					if(savedFile.exists()){
						greenCheck.setVisibility(View.VISIBLE);}
					else{
						greenCheck.setVisibility(View.GONE);}						
	    	}		    		
	    	else{
	    		btn_forward.setBackgroundResource(R.drawable.btn_forward);
	    		--pos;	    		
	    		titleView.setText(Title[pos]);
	    		btn_forward.setEnabled(true);
	    		 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
						if(savedFile.exists()){
							greenCheck.setVisibility(View.VISIBLE);}
						else{
							greenCheck.setVisibility(View.GONE);}					
	    	}
		}
		catch  (Exception ex) {}		
	}	    	
	/**
	 * Mirror of Backward: stops playback, moves pos by one and refreshes the title and the green
	 * check.
	 */
	private void Forward(){
		try{		
			Stop();
			// From index 25 this lands on 26, the last item, so the forward button is disabled;
			// otherwise back is re-enabled.
			if(pos >= 25){
				++pos;		
	    		titleView.setText(Title[pos]);
		    	btn_forward.setEnabled(false);
				btn_forward.setBackgroundResource(R.drawable.img_btn_forward_pressed);
				 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
					if(savedFile.exists()){
						greenCheck.setVisibility(View.VISIBLE);}
					else{
						greenCheck.setVisibility(View.GONE);}				
		    	}
		    else{
				btn_backward.setBackgroundResource(R.drawable.btn_backward);
		    	++pos;		
	    		titleView.setText(Title[pos]);
	    		btn_backward.setEnabled(true);
	    		 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
					if(savedFile.exists()){
						greenCheck.setVisibility(View.VISIBLE);}
					else{
						greenCheck.setVisibility(View.GONE);}						
		    	}
	    	
		}
		catch  (Exception ex) {}				
	}	    
    /**
     * Puts the player and the controls into the "no source" state; fast seek stays disabled until
     * playAudio loads or resumes a source.
     */
    private void Stop(){
	 	 try{
	 		btn_fast_backward.setEnabled(false);
	 		btn_fast_forward.setEnabled(false);
	 		btn_fast_backward.setBackgroundResource(R.drawable.img_btn_bbackward_pressed);
	 		btn_fast_forward.setBackgroundResource(R.drawable.img_btn_fforward_pressed);
			 if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			        mediaPlayer.stop();
			    }
	    	sourceState="new";		    
		    // The player is stopped and released in every case, then replaced, so the next source
		    // starts from an idle player.
		    mediaPlayer.stop();
	    	mediaPlayer.release();    	
	    	mediaPlayer = null;
			mediaPlayer = new MediaPlayer();                   
			// Only the buffering listener is restored here; the others are set again by playAudio.
			mediaPlayer.setOnBufferingUpdateListener(this);
			songCurrentDurationLabel.setText("0:00");
			songTotalDurationLabel.setText("0:00");
			seekBar.setProgress(0);
	    	seekBar.setSecondaryProgress(0);			
			btn_play.setBackgroundResource(R.drawable.btn_play);
			}catch (Exception e) {
				e.printStackTrace();
				System.out.println ("I can't believe you get here !");
			}
	}
	/**
	 * Toggles playback: pause if playing, resume if a source is loaded, otherwise load the saved
	 * file or stream the URL for pos.
	 */
	private void playAudio() {
		  if (this.mediaPlayer.isPlaying()) {
			  mediaPlayer.pause();
			  btn_play.setBackgroundResource(R.drawable.btn_play);
			  btn_fast_backward.setEnabled(false);
			  btn_fast_forward.setEnabled(false);
			  btn_fast_backward.setBackgroundResource(R.drawable.img_btn_bbackward_pressed);
			  btn_fast_forward.setBackgroundResource(R.drawable.img_btn_fforward_pressed);
		  }
		  else{
	 // sourceState decides whether a new data source is needed; setDataSource may only be called
	 // once per player, which Stop guarantees by recreating it.
	 if(sourceState.contentEquals("new")){
	  try{		 
		           //Set mediaPlayer to play the saved file, or streamed audio if there is none
		 File savedFile = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
		 if(savedFile.exists()){
		           this.mediaPlayer.setDataSource(savedFile.getPath());
		           // A local file is prepared synchronously, so its duration is known and playback
		           // can start on the next lines without onPrepared.
		           this.mediaPlayer.prepare();
		           lengthOfAudio = this.mediaPlayer.getDuration();
		           this.mediaPlayer.start();
		            // Updating progress bar
					updateSeekProgress();					
		          btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
		          btn_fast_backward.setEnabled(true);		          
		          btn_play.setBackgroundResource(R.drawable.btn_pause);
		          btn_fast_forward.setEnabled(true);
		          btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);
				  sourceState="stop";		
		 }       
			else{				    
			    // Check if Internet present
				    if (AppStatus.getInstance(this).isOnline(this)) {
				   	     // The streamed path prepares asynchronously; onPrepared starts playback
				   	     // once buffering allows, and onError resets on failure.
				   	     this.mediaPlayer.setDataSource(URL[pos]);
				        // onPrepared starts it once it is buffered
				        this.mediaPlayer.setOnPreparedListener(this);
				        this.mediaPlayer.setOnErrorListener(this);
				        this.mediaPlayer.prepareAsync();
				        btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
				        btn_fast_backward.setEnabled(true);
				        btn_play.setBackgroundResource(R.drawable.btn_pause);
				        btn_fast_forward.setEnabled(true);
				        btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);
						// Marked loaded as soon as preparation is requested, so a second press
						// before onPrepared resumes instead of setting the source again.
						sourceState="stop";
				    } else {
				        // Internet connection is not present
				        // Ask user to connect to Internet
				        Toast.makeText(getApplicationContext(), "من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التشغيل...", 9000).show();
				    }			        
			    }
			}
	  catch (Exception e) {
		  // Any failure in loading a source is routed through the same reset and toast as a player
		  // error.
		  onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);}
	    	}
	else{
		  // A source is already loaded, so this resumes from the paused position.
		  this.mediaPlayer.start();
		  btn_fast_backward.setBackgroundResource(R.drawable.btn_bbackward);
		  btn_fast_backward.setEnabled(true);		  
		  btn_play.setBackgroundResource(R.drawable.btn_pause);
		  btn_fast_forward.setEnabled(true);
		  btn_fast_forward.setBackgroundResource(R.drawable.btn_fforward);	
	    }
		  }
		//Auto Play
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			   public void onCompletion(MediaPlayer mediaPlayer){
			      // Items 0..25 advance: Forward stops and moves pos, leaving sourceState "new",
			      // so playAudio loads the next item; the last item, 26, stops instead.
			      if(pos <= 25){
			    	  Forward();
			    	  playAudio();
			   	   }
			      else{
	    		    StopMP();
			    	  }
			   }});	  
	  }	  
	/**
	 * Touching the seek bar only seeks while playing; a paused or unloaded player ignores it.
	 */
	public boolean onTouch(View v, MotionEvent event) {
	if (mediaPlayer.isPlaying()) {
	    SeekBar tmpSeekBar = (SeekBar) v;
	    // Integer division runs first, e.g. 120000 / 100 * 40 = 48000 ms for a touch at 40%.
	    mediaPlayer.seekTo(lengthOfAudio / 100 * tmpSeekBar.getProgress());
	     }// End check mediaPlayer.isPlaying()
			// Returning false lets the SeekBar still handle the touch and move its thumb.
			return false;
} //End onTouch(View v, MotionEvent event)		



/*-------------------Download Function----------------*/
class DownloadFileFromURL extends AsyncTask<String, String, String> {
    // the item's file, named before the item can change
    File saved = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي/"+Title[pos]+".mp3");
    /**
     * saved above is resolved when the task is built, so the file name stays tied to that item
     * even if pos changes during the download.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        download = this;
        downloadState="go";
        // Stops playback so the player does not read the file that is about to be written.
        StopMP();
        // a new dialog, with this item's title
        removeDialog(progress_bar_type);
        // Because removeDialog drops the cached dialog, onCreateDialog runs again and reads the
        // current title.
        showDialog(progress_bar_type);
    }
    @Override
    protected String doInBackground(String... f_url) {
        int count;
        try {
            URL url = new URL(f_url[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lengthOfFile = connection.getContentLength();
            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // Output stream to write file
            File direct = new File(Environment.getExternalStorageDirectory() + "/من وصايا الرسول - الشعراوي");
            // Creates the target folder the first time; later runs reuse it.
            if(!direct.exists()) {
                direct.mkdir();}                
            OutputStream output = new FileOutputStream(saved);
            byte data[] = new byte[1024];
            long total = 0;
            // Checks for cancellation between chunks; progress is the byte share, e.g. 512000 of
            // 2048000 bytes gives 25.
            while ((count = input.read(data)) != -1 && !isCancelled()) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                publishProgress(""+(int)((total*100)/lengthOfFile));
                // writing data to file
                output.write(data, 0, count);}
            // flushing output
            output.flush();
            // closing streams
            output.close();
            input.close();
            // A cancelled copy skips the return and falls through to the delete below.
            if (!isCancelled())
                return saved.getPath();
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
        }
        // a part of the file is no saved item
        saved.delete();
        // null signals onPostExecute that nothing was saved.
        return null;}
    /**
     * Updating progress bar
     * */
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        pDialog.setProgress(Integer.parseInt(progress[0]));}
    @Override
    protected void onPostExecute(String savedPath) {
    	// Skipped when the cancel button has set downloadState to "disdis".
    	if(downloadState.contentEquals("go")){
    	    // dismiss the dialog after the file was downloaded, or failed to
    	    dismissDialog(progress_bar_type);	    
    	    // The dialog is dismissed in both cases; only the failure shows the error toast and
    	    // stops here.
    	    if(savedPath == null){
    	        Toast.makeText(getApplicationContext(), "تعذر تحميل السورة....", 9000).show();
    	        return;}
	        Toast.makeText(getApplicationContext(), "تم تحميل السورة بنجاح....", 10000).show();
	        // onPreExecute left the player reset with sourceState "new", so this loads and plays
	        // the newly saved file.
	        playAudio();
	    	}
    }
   }
@SuppressWarnings("deprecation")
@Override
protected Dialog onCreateDialog(int id) {
    // Only progress_bar_type builds a dialog; any other id returns null.
    switch (id) {
    case progress_bar_type:
        pDialog = new ProgressDialog(this);
		// The cancel button marks the state first so onPostExecute stays silent, then cancels the
		// task, which ends its read loop.
		pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "الغاء", new DialogInterface.OnClickListener(){
           public void onClick(DialogInterface dialog, int which){
           dialog.dismiss();
           downloadState="disdis";
           download.cancel(true);
       }});
        pDialog.setMessage("من فضلك أنتظر قليلاْ...جاري تحميل "+Title[pos]);
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so back does not dismiss the dialog while the download continues; only
        // the cancel button ends it.
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    default:
        return null;
    }}
/*-------------------Download Function End----------------*/

@Override
public void onDismissScreen(Ad arg0) {
	
}

@Override
public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	// Only the interstitial is given this listener, so failures reported here come from it.
	String message = "Load Ads Failed: (" + errorCode + ")";
    Toast.makeText(getApplicationContext(), message, 9000).show();
}

@Override
public void onLeaveApplication(Ad arg0) {
	
}

@Override
public void onPresentScreen(Ad arg0) {
	
}

@Override
public void onReceiveAd(Ad arg0) {
    // The interstitial is shown as soon as it finishes loading, if the ad reports it is ready.
    if (interstitialAds.isReady()){
    	interstitialAds.show();
    }	
}

}
