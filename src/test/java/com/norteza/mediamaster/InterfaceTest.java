/*
 * Drives the Interface player screen under Robolectric, whose shadow MediaPlayer plays every
 * source for LENGTH ms. Tests open the screen on an item through the position extra and press its
 * buttons. They then run the main looper so that queued preparation, seeks and completion take
 * effect, and read the screen's private mediaPlayer field to check its state. Network state comes
 * from the shadow ConnectivityManager. Downloads go to the local AudioHost server through the
 * JVM's HTTP proxy properties and are saved in folder.
 */
package com.norteza.mediamaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import audiohost.AudioHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterfaceTest
{
	/**
	 * Sixty seconds, so the total-duration label reads 1:00, and seek steps of 15000 ms stay
	 * inside one item until near its end.
	 */
	private static final int LENGTH = 60000;

	private static final String PLAY_FAILED = "تعذر تشغيل السورة....";

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	/**
	 * Where the player saves and looks for downloaded items, one file per title named title plus
	 * .mp3.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "من وصايا الرسول - الشعراوي");

	@Before
	public void everySourceLastsAMinute()
	{
		// Robolectric's MediaPlayer is the device here: it plays any source for LENGTH ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
	}

	@Test
	public void opensOnTheTitleWithTheEndsDisabled()
	{
		// Position 0 is the first item, so backward has nothing to go to and starts disabled.
		Interface first = open(0);
		assertEquals(Interface.Title[0], text(first, R.id.titleinterface));
		assertFalse(first.findViewById(R.id.btnBackward).isEnabled());
		assertTrue(first.findViewById(R.id.btnForward).isEnabled());

		// Position 26 is the last of the 27 items; reaching it by forward from 25 must disable
		// forward just as opening on it does.
		assertFalse(open(26).findViewById(R.id.btnForward).isEnabled());
		Interface beforeLast = open(25);
		beforeLast.findViewById(R.id.btnForward).performClick();
		assertEquals(Interface.Title[26], text(beforeLast, R.id.titleinterface));
		assertFalse(beforeLast.findViewById(R.id.btnForward).isEnabled());
		Screens.assertBanner(first, R.id.interfaceadd);
	}

	@Test
	public void playStreamsTheItemAndASecondTapPauses()
	{
		Interface player = open(3);
		player.findViewById(R.id.btn_play).performClick();
		MediaPlayer mediaPlayer = mediaPlayer(player);
		// The number in the URL is one-based: position 3 streams the file numbered 04.
		assertEquals(DataSource.toDataSource("http://www.audio-host.example/media/mwr/mwr_04.mp3"), shadowOf(mediaPlayer).getDataSource());
		// The stream is prepared off the main thread; it starts once it is ready.
		assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(mediaPlayer).getState());
		// Running the looper delivers the prepared callback; after it the item plays and the
		// button shows its pause drawable.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_pause, background(player, R.id.btn_play));
		assertEquals("1:00", text(player, R.id.songTotalDurationLabel));

		player.findViewById(R.id.btn_play).performClick();
		assertFalse(mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_play, background(player, R.id.btn_play));
	}

	@Test
	public void offlinePlayAndDownloadOnlyToast()
	{
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the online check answers false, so neither play nor download may
		// touch the player or the disk.
		shadowOf(manager).setActiveNetworkInfo(null);
		Interface player = open(0);
		player.findViewById(R.id.btn_play).performClick();
		assertEquals("من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التشغيل...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(mediaPlayer(player)).getDataSource());

		player.findViewById(R.id.download).performClick();
		assertEquals("من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التحميل...", ShadowToast.getTextOfLatestToast());
		assertFalse(folder.exists());
	}

	@Test
	public void aSourceThatFailsIsToldAndNotSkipped() throws Exception
	{
		// The shadow throws this IOException when the player is given the first item's URL, which
		// tests a failure while the source is being set.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.audio-host.example/media/mwr/mwr_01.mp3"), new IOException("unreadable"));
		Interface player = open(0);
		player.findViewById(R.id.btn_play).performClick();
		assertEquals(PLAY_FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_play, background(player, R.id.btn_play));

		player = open(1);
		player.findViewById(R.id.btn_play).performClick();
		// Then an error is reported during playback: the screen must stay on item 1, not move on
		// as it does on completion, and playback must stop.
		shadowOf(mediaPlayer(player)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Interface.Title[1], text(player, R.id.titleinterface));
		assertEquals(PLAY_FAILED, ShadowToast.getTextOfLatestToast());
		assertFalse(mediaPlayer(player).isPlaying());
	}

	@Test
	public void fastForwardAndBackwardMoveFifteenSecondsWithinTheItem()
	{
		Interface player = play(open(0));
		MediaPlayer mediaPlayer = mediaPlayer(player);
		int start = mediaPlayer.getCurrentPosition();
		assertEquals(start + 15000, seekWith(player, R.id.fffwddd));
		assertEquals(start, seekWith(player, R.id.bbbwddd));
		assertEquals(0, seekWith(player, R.id.bbbwddd));
		mediaPlayer.seekTo(50000);
		shadowOf(Looper.getMainLooper()).idle();
		// Example of the cap: 50000 plus 15000 is 65000, which is past LENGTH, so the forward seek
		// is held at 60000.
		player.findViewById(R.id.fffwddd).performClick();
		// Done, this seek would end the item and start the next one.
		assertEquals(LENGTH, shadowOf(mediaPlayer).getPendingSeek());
	}

	@Test
	public void aTouchOnTheSeekBarSeeksToThatShare()
	{
		Interface player = play(open(0));
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar);
		// The centre of the bar, so the tap lands at about half of the range.
		float x = seekBar.getWidth() / 2f, y = seekBar.getHeight() / 2f;
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50, seekBar.getProgress(), 1);
		// Position follows progress in hundredths of the length: at progress 50 it is 60000 / 100
		// * 50 = 30000 ms.
		assertEquals(LENGTH / 100 * seekBar.getProgress(), mediaPlayer(player).getCurrentPosition());
	}

	@Test
	public void forwardAndBackwardChangeTheItemAndTheNextPlaysAtTheEnd() throws Exception
	{
		// A one-byte file named after Title[2] makes that item count as downloaded, which shows
		// the green check when it is the current item.
		folder.mkdirs();
		Files.write(new File(folder, Interface.Title[2] + ".mp3").toPath(), new byte[] { 1 });
		Interface player = play(open(1));
		MediaPlayer playing = mediaPlayer(player);

		player.findViewById(R.id.btnForward).performClick();
		assertEquals(Interface.Title[2], text(player, R.id.titleinterface));
		assertEquals(View.VISIBLE, player.findViewById(R.id.greencheck).getVisibility());
		// Changing item stops the item that was playing and leaves the new one paused until play
		// is pressed.
		assertFalse(playing.isPlaying());
		assertFalse(mediaPlayer(player).isPlaying());

		player.findViewById(R.id.btnBackward).performClick();
		assertEquals(Interface.Title[1], text(player, R.id.titleinterface));
		assertEquals(View.GONE, player.findViewById(R.id.greencheck).getVisibility());
		assertTrue(player.findViewById(R.id.btnBackward).isEnabled());
		player.findViewById(R.id.btnBackward).performClick();
		assertEquals(Interface.Title[0], text(player, R.id.titleinterface));
		assertFalse(player.findViewById(R.id.btnBackward).isEnabled());

		player.findViewById(R.id.btn_play).performClick();
		// Idling a second past the end lets completion run, which loads and plays the next item,
		// number 02.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 1000));
		assertEquals(Interface.Title[1], text(player, R.id.titleinterface));
		assertEquals(DataSource.toDataSource("http://www.audio-host.example/media/mwr/mwr_02.mp3"), shadowOf(mediaPlayer(player)).getDataSource());
		assertTrue(mediaPlayer(player).isPlaying());
	}

	@Test
	public void downloadSavesTheServedItemThenPlaysIt() throws Exception
	{
		byte[] audio = "the first item's audio".getBytes(StandardCharsets.UTF_8);
		// The host serves by file name, so only the first item's file exists; a request for the
		// third item gets 404.
		Files.write(new File(served.getRoot(), "mwr_01.mp3").toPath(), audio);
		HttpServer host = AudioHost.start(served.getRoot());
		// These properties route the app's HTTP requests to the local host without changing its
		// URLs; finally clears them again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
		try
		{
			File saved = new File(folder, Interface.Title[0] + ".mp3");
			Interface player = open(0);
			player.findViewById(R.id.download).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			// The download runs on its own thread behind a progress dialog that shows at once.
			assertTrue(progress instanceof ProgressDialog && progress.isShowing());
			awaitPlaying(player, saved);
			assertArrayEquals(audio, Files.readAllBytes(saved.toPath()));
			assertFalse(progress.isShowing());

			// Corrupting the saved file and downloading again brings up a question first, since
			// the file exists; the positive button replaces the file with the served bytes.
			Files.write(saved.toPath(), new byte[] { 1 });
			player.findViewById(R.id.download).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(ask.isShowing());
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			awaitPlaying(player, saved);
			assertArrayEquals(audio, Files.readAllBytes(saved.toPath()));

			// A cancelled download leaves the next one to end as it should; the host does not serve the third item.
			player.findViewById(R.id.btnForward).performClick();
			player.findViewById(R.id.download).performClick();
			((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
			// Idling delivers the cancellation before the next item is chosen.
			shadowOf(Looper.getMainLooper()).idle();
			player.findViewById(R.id.btnForward).performClick();
			player.findViewById(R.id.download).performClick();
			Dialog failing = ShadowDialog.getLatestDialog();
			// The third item gets 404, so the dialog closes, a failure toast shows, nothing plays
			// and no partial file is left.
			idleUntil(() -> !failing.isShowing());
			assertFalse(failing.isShowing());
			assertEquals("تعذر تحميل السورة....", ShadowToast.getTextOfLatestToast());
			assertFalse(mediaPlayer(player).isPlaying());
			assertFalse(new File(folder, Interface.Title[2] + ".mp3").exists());
		}
		finally
		{
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			host.stop(0);
		}
	}

	@Test
	public void linksAndBackStopPlaybackAndFinish()
	{
		Intent intent = new Intent().putExtra("position", 0);
		// Each of the four links starts its screen and finishes the player; the same position
		// extra as open(0) gives the screen an item to open on.
		Screens.assertLinks(Interface.class, intent, true, new int[] { R.id.splashinterface, R.id.maininterface, R.id.aboutusinterface, R.id.questioninterface }, Splash.class, Main.class, ContactUs.class, About.class);

		// Runs once leaving by a link and once by back, with an item playing each time, and checks
		// that both stop it.
		for (boolean back : new boolean[] { false, true })
		{
			Interface player = play(open(0));
			MediaPlayer playing = mediaPlayer(player);
			if (back)
			{
				player.onBackPressed();
			}
			else
			{
				player.findViewById(R.id.splashinterface).performClick();
			}
			assertFalse(playing.isPlaying());
			assertTrue(player.isFinishing());
		}
	}

	private static Interface open(int position)
	{
		return Robolectric.buildActivity(Interface.class, new Intent().putExtra("position", position)).setup().get();
	}

	/** Presses play and lets the stream get ready. */
	private static Interface play(Interface player)
	{
		player.findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	private static MediaPlayer mediaPlayer(Interface player)
	{
		// mediaPlayer is a private field of Interface, so it is read by reflection; it is read
		// afresh on every call, because the tests compare the player from before an item change
		// with the current one.
		return ReflectionHelpers.getField(player, "mediaPlayer");
	}

	/** Clicks a seek button and returns the position once the seek has been done. */
	private static int seekWith(Interface player, int button)
	{
		player.findViewById(button).performClick();
		// A seek completes only when the looper runs, so the position is read after idling.
		shadowOf(Looper.getMainLooper()).idle();
		return mediaPlayer(player).getCurrentPosition();
	}

	/** Runs the main looper, while the download works on its own thread, until done holds or ten seconds pass. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException
	{
		// 500 rounds of 20 ms sleep make up the ten seconds; the loop ends early once done holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(Interface player, int id)
	{
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static int background(Interface player, int id)
	{
		// The drawable's source resource id tells btn_play from btn_pause.
		return shadowOf(player.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Runs the main looper until the download's background work has ended in playing the file. */
	private static void awaitPlaying(Interface player, File saved) throws InterruptedException
	{
		DataSource source = DataSource.toDataSource(saved.getPath());
		// Both conditions must hold, the saved file as source and playing, because the source is
		// set before preparation ends.
		idleUntil(() -> source.equals(shadowOf(mediaPlayer(player)).getDataSource()) && mediaPlayer(player).isPlaying());
		assertTrue(mediaPlayer(player).isPlaying());
		assertEquals(source, shadowOf(mediaPlayer(player)).getDataSource());
	}
}
