package com.norteza.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.robolectric.Robolectric;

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
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			activity.findViewById(links[i]).performClick();
			assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertEquals(finishes, activity.isFinishing());
		}
	}

	/** Checks that the screen's banner was added to its container. */
	static void assertBanner(Activity activity, int container)
	{
		ViewGroup group = (ViewGroup) activity.findViewById(container);
		assertTrue(group.getChildAt(group.getChildCount() - 1) instanceof AdView);
	}
}
