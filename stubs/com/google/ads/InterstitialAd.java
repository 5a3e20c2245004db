// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): no ad network is reached and
// nothing is served. It holds only the members that the app calls.
package com.google.ads;

import android.app.Activity;

/** A full-screen ad that never loads: its listener is told of a network error. */
public class InterstitialAd implements Ad
{
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		if (listener != null)
		{
			// Always fails here, unlike the SDK.
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
		}
	}

	public boolean isReady()
	{
		return false;
	}

	public void show()
	{
	}
}
