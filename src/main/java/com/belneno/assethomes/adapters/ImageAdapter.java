/*
 * Fills property grid cells from the grid_property layout with the property name in capitals, the
 * city through CommonClass.firstToCaps and a main image. Image strings are file names appended to
 * a fixed uploads path for properties, and an empty name shows the no_image drawable directly.
 * Items and image names share positions, and getCount follows the item list. The brochure and
 * location fields are overwritten with each bound item's values, so they hold those of the item
 * bound last.
 */
package com.belneno.assethomes.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belneno.assethomes.R;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/*adapter class for grid_property*/
public class ImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context mContext;
	public TextView name;
	private TextView place;
	private Item item;
	private ImageView picture;
	/**
	 * Static and replaced by each call to the constructor, so all instances share the lists
	 * passed most recently.
	 */
	public static ArrayList<String> imageList = new ArrayList<String>();
	/**
	 * Its size is the grid's count, and getItem returns the name of the entry at a position.
	 */
	public static ArrayList<Item> propertyList = new ArrayList<Item>();
	int itemlength;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	String brouchere,latitude,longitude;

	
	public ImageAdapter(Context context, ArrayList<Item> items,ArrayList<String> mainImageUrl) {
		
		inflater = LayoutInflater.from(context);
		mContext = context;
		propertyList=items;
		imageList=mainImageUrl;
		imageLoader=ImageLoader.getInstance();
		
		// No scale type is set here, unlike the floor and gallery adapters, so the loader's
		// default scaling applies.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.no_image)
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
	}
	

	public int getCount() {
		return propertyList.size();
	}

	public Object getItem(int position) {
		// Returns the property name rather than the Item, so a click handler receives a String.
		return propertyList.get(position).getName();
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		if (convertView == null){
			// Inflated with a null parent, so the root's layout params in grid_property are not
			// applied.
			v = inflater.inflate(R.layout.grid_property,null);
		}
		item = propertyList.get(position);

		if (item != null) {
			picture=(ImageView)v.findViewById(R.id.picture);
			name=(TextView)v.findViewById(R.id.text_name);
			place=(TextView)v.findViewById(R.id.text_location);
			
			if(name!=null){
            	
        		name.setText(item.getName().toUpperCase(Locale.US));
            }
			if(place!=null){
				// The city is passed through CommonClass.firstToCaps rather than shown as stored.
				place.setText(CommonClass.firstToCaps(item.getCity()));
            }
			// Overwritten on every bind, so after scrolling these hold the last bound cell's
			// values, not those of a tapped cell.
			brouchere=item.getBrochure();
			latitude=item.getLatitude();
			longitude=item.getLongitude();
			
		 }
		
		if(imageList.get(position).equals("")){
			picture.setImageResource(R.drawable.no_image);
		}
		else{
			// The stored value is a file name; the fixed properties upload path is put in front to
			// form the loader URL.
			imageLoader.displayImage("http://homes-api.example/uploads/properties/"+imageList.get(position),picture,options );
		}	
		
		return v;
	}
}
