package com.belneno.assethomes;

/**
 * The gallery photos, full screen, from Gallery.
 */
public class ImagePagerGalleryActivity extends ImagePagerActivity {
	public ImagePagerGalleryActivity() {
		super("com.belneno.assethomes.GALLERY_IMAGES", "com.belneno.assethomes.GALLERY_POSITION");
	}
}
