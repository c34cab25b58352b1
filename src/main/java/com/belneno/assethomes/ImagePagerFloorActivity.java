package com.belneno.assethomes;

/**
 * The floor plan images, full screen, from FloorPlan.
 */
public class ImagePagerFloorActivity extends ImagePagerActivity {
	public ImagePagerFloorActivity() {
		super("com.belneno.assethomes.FLOOR_IMAGES", "com.belneno.assethomes.FLOOR_POSITION");
	}
}
