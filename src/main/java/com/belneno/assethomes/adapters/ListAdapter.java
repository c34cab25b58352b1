/*
 * Builds news and event rows from the news_list_row layout with the event date, the title in
 * capitals and an image. Unlike the other adapters here, its lists are instance fields, so each
 * ListAdapter keeps its own. Image strings are file names placed after a fixed events upload path,
 * and an empty name shows the no_image drawable without a load. Rows are counted from the item
 * list, so the image list must be at least as long.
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
import com.belneno.assethomes.utilityclasses.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapter extends BaseAdapter {
	private TextView event_title;
	private TextView event_date;
	private ImageView event_image;
	private LayoutInflater inflater_event;
	public ArrayList<String> eventimagess = new ArrayList<String>();
	/**
	 * Instance lists taken from the constructor; getCount follows this one.
	 */
	public ArrayList<Item> eventitems = new ArrayList<Item>();
	Context context;
	private  ImageLoader imageLoader;
	private DisplayImageOptions options;
	public ListAdapter(Context context, ArrayList<Item> newsitems,ArrayList<String> newsimage) {
		inflater_event = LayoutInflater.from(context);
		this.context=context;
		eventimagess=newsimage;
		eventitems=newsitems;
		imageLoader=ImageLoader.getInstance();
		// Placeholder for stub, empty URI and failure, with memory and disc caching and RGB_565
		// bitmaps; no scale type is set.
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
		   return eventitems.size();
		}

	public Object getItem(int arg0) {
		// Both getItem and getItemId hand back the position rather than row data.
		return arg0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		if (convertView == null)
			vi = inflater_event.inflate(R.layout.news_list_row, null);
		item = eventitems.get(position);
		if (item != null) {
			event_title = (TextView) vi.findViewById(R.id.eventTitle); 
			event_date = (TextView) vi.findViewById(R.id.eventdate); 
			event_image = (ImageView) vi.findViewById(R.id.eventImage);
			if(event_date!=null){
				event_date.setText(item.getEvents_event_date());
            }	
			if(event_title!=null){
            	
        		// Capitalized in the device's default locale, unlike the US locale the property
        		// adapters use.
        		event_title.setText(item.getEvents_event_title().toUpperCase(Locale.getDefault()));
            }	
		}
		// An exact empty name sets the placeholder; any other name is loaded from the events path.
		if(eventimagess.get(position).equals("")){
			event_image.setImageResource(R.drawable.no_image);
		}
		else{
			imageLoader.displayImage("http://homes-api.example/uploads/events/"+eventimagess.get(position),event_image,options );
		}	
	
		return vi;

	}
	/**
	 * Holds the entry being bound; each getView call sets it before reading it.
	 */
	private Item item;

}
