/*
 * Stand-in for Google Play services' BitmapDescriptorFactory.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static final float HUE_GREEN = 120.0f;

	// the default marker in the given hue, 0 to 360 degrees
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
