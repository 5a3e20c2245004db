package com.norteza.mediamaster;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared checks of the screens' image links and banners. */
final class Screens
{
	/**
	 * Clicks each link on a newly started screen and checks which screen it starts and whether it
	 * finishes the screen that was clicked.
	 */
	static void assertLinks(Class<? extends Activity> screen, Intent intent, boolean finishes, int[] links, Class<?>... targets)
	{
		for (int i = 0; i < links.length; i++)
		{
			// A fresh screen for each link, since a click may finish the screen.
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			activity.findViewById(links[i]).performClick();
			// links[i] pairs with targets[i], so targets must be at least as long as links.
			assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertEquals(finishes, activity.isFinishing());
		}
	}

	/** Checks that the screen's container holds one banner, also after the screen is paused and resumed. */
	static void assertBanner(Activity activity, int container)
	{
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		// Pause removes the banner and resume adds a new one; a single child afterwards shows none
		// was left behind or doubled.
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
		ViewGroup group = (ViewGroup) activity.findViewById(container);
		assertEquals(1, group.getChildCount());
		assertTrue(group.getChildAt(0) instanceof AdView);
	}
}
