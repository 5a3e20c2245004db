package com.norteza.mediamaster;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before Interface streams or downloads.
 */
public class AppStatus
{
	private static final AppStatus instance = new AppStatus();

	/**
	 * The context is ignored; every caller shares the one instance.
	 */
	public static AppStatus getInstance(Context context) 
	{
		return instance;
	}

	public boolean isOnline(Context context) 
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}
}
