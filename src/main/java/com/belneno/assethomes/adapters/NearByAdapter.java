/*
 * Fills nearby property grid cells from the grid_property layout with the name in capitals, the
 * city through CommonClass.firstToCaps and a main image. It binds like ImageAdapter, but inflates
 * with the parent, and getItem returns the position instead of the name. Image strings are file
 * names appended to the fixed properties upload path, and an empty name shows the no_image
 * drawable at once. Its static lists are swapped by each constructor call, and the brochure and
 * location fields keep the values of the item bound last.
 */
package com.belneno.assethomes.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
public class NearByAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context mContext;
	private TextView name;
	private TextView place;
	private Item item;
	private ImageView picture;
	/**
	 * Static and replaced by each call to the constructor, so all instances share the lists
	 * passed most recently.
	 */
	public static ArrayList<String> nearimageList = new ArrayList<String>();
	/**
	 * Its size drives getCount; entries line up by position with nearimageList.
	 */
	public static ArrayList<Item> nearpropertyList = new ArrayList<Item>();
	int itemlength;
	public static Drawable slip;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	String brouchere,latitude,longitude;
	
	
	
	public NearByAdapter(Context context, ArrayList<Item> items,ArrayList<String> mainImageUrl) {
		
		inflater = LayoutInflater.from(context);
		mContext = context;
		nearpropertyList=items;
		nearimageList=mainImageUrl;
		imageLoader=ImageLoader.getInstance();
		
		// Placeholder drawable for loading, empty URI and failure, cached in memory and on disc as
		// RGB_565.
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
		return nearpropertyList.size();
	}

	public Object getItem(int position) {
		// Position is returned for both getItem and getItemId, so callers read nearpropertyList
		// directly.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	//setting data to views
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		if (convertView == null){
			// Passing the parent with false applies the grid's layout params to the cell without
			// attaching it twice.
			v = inflater.inflate(R.layout.grid_property, parent,false);
		}
		item = nearpropertyList.get(position);

		if (item != null) {
			picture=(ImageView)v.findViewById(R.id.picture);
			name=(TextView)v.findViewById(R.id.text_name);
			place=(TextView)v.findViewById(R.id.text_location);
			if(name!=null){
            	
        		// Locale.US capitalization gives the same letters on every device language.
        		name.setText(item.getName().toUpperCase(Locale.US));
            }
			if(place!=null){
				place.setText(CommonClass.firstToCaps(item.getCity()));
            }
			// Reassigned on each bind; they reflect whichever cell was bound most recently.
			brouchere=item.getBrochure();
			latitude=item.getLatitude();
			longitude=item.getLongitude();
			
		 }
		
		// Only an exact empty string skips the loader and shows the placeholder.
		if(nearimageList.get(position).equals("")){
			picture.setImageResource(R.drawable.no_image);
		}
		else{
			// Loads the properties upload path plus the stored file name, with the options built
			// in the constructor.
			imageLoader.displayImage("http://homes-api.example/uploads/properties/"+nearimageList.get(position),picture,options );
		}	
		return v;
	}
}
