/*
 * Checks Main's list and links: 27 rows labelled with Main.TITLES in order, and a banner. A tapped
 * row opens the player without finishing Main. The image links start Splash, ContactUs or About
 * and finish Main.
 */
package com.norteza.mediamaster;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	@Test
	public void listShowsTheTitlesAndOpensThePlayerOnTheTappedOne()
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listitems);
		ListAdapter adapter = list.getAdapter();
		assertEquals(27, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// Calling getView with no recycled view builds each row, so its label can be read.
			TextView label = (TextView) adapter.getView(i, null, list).findViewById(R.id.label);
			assertEquals(Main.TITLES[i], label.getText().toString());
		}
		Screens.assertBanner(main, R.id.mainadd);

		// Tapping row 4 must pass the title as name and the index as position; Interface opens on
		// the position extra.
		shadowOf(list).performItemClick(4);
		Intent player = shadowOf(main).getNextStartedActivity();
		assertEquals(Interface.class.getName(), player.getComponent().getClassName());
		assertEquals(Main.TITLES[4], player.getStringExtra("name"));
		assertEquals(4, player.getIntExtra("position", -1));
		assertFalse(main.isFinishing());
	}

	@Test
	public void linksStartTheirScreensAndFinish()
	{
		Screens.assertLinks(Main.class, null, true, new int[] { R.id.mainsplash, R.id.aboutusmain, R.id.questionmain }, Splash.class, ContactUs.class, About.class);
	}
}
