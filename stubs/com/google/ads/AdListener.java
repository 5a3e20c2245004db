// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): no ad network is reached and
// nothing is served. It holds only the members that the app calls.
package com.google.ads;

public interface AdListener
{
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
