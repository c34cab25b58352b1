/*
 * Binds floor plan entries to rows built from the floor_inflate layout, showing each floor's type
 * in capitals, its size with " SQFT" and its image. Items and image URLs are read by the same
 * position, while getCount follows the item list, so the URL list must be at least as long. An
 * empty URL string shows the no_image drawable directly, and any other string goes to the shared
 * Universal Image Loader. That loader uses the same placeholder while loading, for an empty URI
 * and on failure.
 */
package com.belneno.assethomes.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belneno.assethomes.R;
import com.belneno.assethomes.utilityclasses.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Locale;

public class FloorImageAdapter extends BaseAdapter {
	Activity mContext;
	private Item item;
	private LayoutInflater inflater_floor;
	private ImageView floor_image;
	private TextView text_bhk,text_squre_feet;
	/**
	 * Static and replaced by each call to the constructor, so every instance reads the lists
	 * passed most recently.
	 */
	public static ArrayList<String> floorimages = new ArrayList<String>();
	/**
	 * Indexed in step with floorimages; its size is the row count.
	 */
	public static ArrayList<Item> flooritems = new ArrayList<Item>();
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public FloorImageAdapter(Activity context,ArrayList<Item> items, ArrayList<String> imagefullUrl) {
		inflater_floor = LayoutInflater.from(context);
		mContext = context;
		imageLoader=ImageLoader.getInstance();
		flooritems=items;
		floorimages=imagefullUrl;
		// IN_SAMPLE_INT downsamples large images by a whole factor, and RGB_565 uses two bytes per
		// pixel; results are cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.no_image)
		.showImageForEmptyUri(R.drawable.no_image)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.showImageOnFail(R.drawable.no_image)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

	}

	public int getCount() {
		return flooritems.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the Item; callers must index the static list to get
		// data.
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View v=convertView;
		if (convertView == null){
			// Inflates only when there is no recycled row; passing the parent with false applies
			// its layout params without attaching.
			v = inflater_floor.inflate(R.layout.floor_inflate, viewGroup,false);
		}
		item = flooritems.get(position);
		if (item != null) {
			floor_image=(ImageView)v.findViewById(R.id.floor_image);
			text_bhk=(TextView)v.findViewById(R.id.text_bhk);
			text_squre_feet=(TextView)v.findViewById(R.id.text_squre_feet);
			if(text_bhk!=null){
            	
        		// Locale.US keeps the capitalization the same whatever the device language is.
        		text_bhk.setText(item.getFloorType().toUpperCase(Locale.US));
            }	
			if(text_squre_feet!=null){
				text_squre_feet.setText(item.getFloorSize()+" SQFT");
			}
		}
		// Only an exact empty string selects the placeholder, so a URL of spaces still goes to the
		// loader.
		if(floorimages.get(position).equals("")){
			floor_image.setImageResource(R.drawable.no_image);
		}
		else{
			imageLoader.displayImage(floorimages.get(position),floor_image,options );
		}	
		
		return v;
	}
}
