/*
 * Shows full-screen images in a swipeable pager. onCreate reads a list of URLs and a start index
 * from the launching intent, under the two keys a subclass passes to the constructor. It then
 * builds a PagerAdapter whose pages are ImageViews filled through the inherited imageLoader, and
 * moves to the start index. super.onCreate must run first, so the shared loader is initialised
 * before any page asks it for an image.
 */
package com.belneno.assethomes;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * A full-screen, swipeable pager of the image URLs put under imagesKey, opened at the position put
 * under positionKey. ImagePagerFloorActivity and ImagePagerGalleryActivity name the keys.
 */
public class ImagePagerActivity extends BaseActivity {
	/**
	 * Fixed per subclass, so each subclass reads only its own pair of extras.
	 */
	private final String imagesKey, positionKey;

	protected ImagePagerActivity(String imagesKey, String positionKey) {
		this.imagesKey = imagesKey;
		this.positionKey = positionKey;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		final ArrayList<String> images = getIntent().getStringArrayListExtra(imagesKey);
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image).showImageOnFail(R.drawable.no_image)
				.cacheInMemory(true).cacheOnDisc(true).build();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ImagePagerActivity.this);
				// Pages are built only when the pager asks for them. An empty URL or a failed load
				// shows no_image, and loaded images are cached in memory and on disc, so swiping
				// back reuses them.
				imageLoader.displayImage(images.get(position), image, options);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object page) {
				container.removeView((View) page);
			}

			@Override
			public boolean isViewFromObject(View view, Object page) {
				return view == page;
			}
		});
		// Runs after setAdapter, so the index refers to an existing page. Without the extra the
		// pager opens at 0; tapping the second floor plan passes 1.
		pager.setCurrentItem(getIntent().getIntExtra(positionKey, 0));
	}
}
