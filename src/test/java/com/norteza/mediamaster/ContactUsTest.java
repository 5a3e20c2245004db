/*
 * Checks the contact screen with Robolectric. Its four buttons start a store page, a store search,
 * a mail chooser and a share chooser without finishing the screen. Its image links start About,
 * Main or Splash and finish it.
 */
package com.norteza.mediamaster;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest
{
	@Test
	public void buttonsOpenTheStoreMailAndShare()
	{
		ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
		Screens.assertBanner(contact, R.id.contactusadd);

		assertEquals(Uri.parse("market://details?id=com.norteza.mediamaster"), click(contact, R.id.Button01).getData());
		assertEquals(Uri.parse("market://search?q=mediamaster"), click(contact, R.id.Button03).getData());

		// The mail intent is wrapped in a chooser, so the test reads it back from the chooser's
		// EXTRA_INTENT extra before it checks the type, recipient and subject.
		Intent chooser = click(contact, R.id.Button02);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "contact@app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("من وصايا الرسول : إرسال أقتراح أو تبليغ عن مشكلة", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent share = click(contact, R.id.Button04).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.norteza.mediamaster"));
		assertFalse(contact.isFinishing());
	}

	@Test
	public void linksStartTheirScreensAndFinish()
	{
		Screens.assertLinks(ContactUs.class, null, true, new int[] { R.id.contactusabout, R.id.contactusmain, R.id.contactussplash }, About.class, Main.class, Splash.class);
	}

	/**
	 * Clicks one button and takes the intent it started; each call removes that intent from the
	 * shadow's queue, so the next click's intent is the one read next.
	 */
	private static Intent click(ContactUs contact, int button)
	{
		contact.findViewById(button).performClick();
		return shadowOf(contact).getNextStartedActivity();
	}
}
