// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): no ad network is reached and
// nothing is served. It holds only the members that the app calls.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** An empty banner view: loading it shows nothing. */
public class AdView extends View
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	/**
	 * Requests nothing, unlike the SDK's AdView.
	 */
	public void loadAd(AdRequest request)
	{
	}

	/** Nothing was loaded, so nothing is held to let go of. */
	public void destroy()
	{
	}
}
