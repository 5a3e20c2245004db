/*
 * Checks the launcher screen Splash: its four image links, its banner, and the rate prompt, which
 * depends on how often the screen has been launched. Unlike the other screens' links, Splash's
 * links start a screen without finishing Splash. The About screen's links and banner are checked
 * here too.
 */
package com.norteza.mediamaster;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void launchShowsTheFourLinksAndTheBanner()
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		for (int id : new int[] { R.id.splashsplash, R.id.splashmain, R.id.aboutussplash, R.id.questionsplash })
		{
			ImageView link = (ImageView) splash.findViewById(id);
			assertTrue(link.isShown());
			assertNotNull(link.getDrawable());
		}
		Screens.assertBanner(splash, R.id.splashadd);
		// No dialog shows on a first launch.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratePromptComesOnTheThirdLaunchUntilDeclined()
	{
		// Launches within one test keep the app's state, which is how the third launch is told
		// apart from the first two.
		launch();
		launch();
		assertNull(ShadowDialog.getLatestDialog());

		Splash splash = launch();
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(later.isShowing());
		// Choosing later only closes the dialog; nothing is started, and the next launch prompts
		// again.
		click(later, "ربما لاحقا..");
		assertFalse(later.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		splash = launch();
		Dialog download = ShadowDialog.getLatestDialog();
		assertNotSame(later, download);
		// The download choice opens the store page of another package with ACTION_VIEW and closes
		// the dialog.
		click(download, "حمل الأن");
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.qouran.all.mediamaster"), store.getData());
		assertFalse(download.isShowing());

		launch();
		Dialog no = ShadowDialog.getLatestDialog();
		assertNotSame(download, no);
		// After the no choice, later launches show no new dialog, so the latest dialog stays the
		// same object.
		click(no, "لا, شكرا");
		launch();
		launch();
		assertSame(no, ShadowDialog.getLatestDialog());
	}

	@Test
	public void splashLinksStartTheirScreensAndStay()
	{
		Screens.assertLinks(Splash.class, null, false, new int[] { R.id.splashmain, R.id.questionsplash, R.id.aboutussplash }, Main.class, About.class, ContactUs.class);
		Splash splash = launch();
		// The splash link on Splash itself starts nothing.
		splash.findViewById(R.id.splashsplash).performClick();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aboutLinksStartTheirScreensAndFinish()
	{
		Screens.assertLinks(About.class, null, true, new int[] { R.id.aboutsplash, R.id.aboutmain, R.id.aboutcontactus }, Splash.class, Main.class, ContactUs.class);
		Screens.assertBanner(Robolectric.buildActivity(About.class).setup().get(), R.id.aboutadd);
	}

	private static Splash launch()
	{
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	private static void click(Dialog dialog, String text)
	{
		// Buttons are searched in the first child of the dialog's content view and matched by
		// their text.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++)
		{
			View child = buttons.getChildAt(i);
			if (child instanceof Button && text.contentEquals(((Button) child).getText()))
			{
				child.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
