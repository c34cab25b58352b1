package com.belneno.assethomes.utilityclasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.belneno.assethomes.R;

/**
 * Helpers shared by every screen: the tap buzz, the call button, the top bar and city names.
 */
public class CommonClass {

	// a short buzz on a tap
	public static void vibrate(Activity activity) {
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
	}

	// opens the phone dialer with the company's number
	public static void makeCall(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.company_phone))));
	}

	/**
	 * Puts the shared top bar (back, page title text_page and call button call_top) at the top of
	 * the screen. The layout set just before must have a vertical LinearLayout as its root.
	 */
	public static void createNavigation(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup root = (ViewGroup) content.getChildAt(0);
		root.addView(activity.getLayoutInflater().inflate(R.layout.navigation, root, false), 0);
	}

	// "kochi" gives "Kochi"
	public static String firstToCaps(String text) {
		if (text.length() == 0) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
