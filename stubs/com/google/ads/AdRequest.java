// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): no ad network is reached and
// nothing is served. It holds only the members that the app calls.
package com.google.ads;

public class AdRequest
{
	public enum ErrorCode
	{
		NETWORK_ERROR
	}
}
