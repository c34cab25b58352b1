package com.belneno.assethomes.utilityclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by every screen for CONNECTIVITY_ACTION. status is "connected" while the active network
 * is connected and "disconnected" otherwise; the screens read it to choose the online or the cached
 * path.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	public static String status = "disconnected";

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		status = network != null && network.isConnected() ? "connected" : "disconnected";
	}
}
