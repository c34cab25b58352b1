/*
 * Supplies grid cells from the grid_gallery layout, each holding one image. Cell count follows the
 * item list, and each cell's image comes from the URL list at the same position, so that list must
 * be at least as long. An empty URL string sets the no_image drawable at once, and any other
 * string goes to the shared Universal Image Loader. That loader uses the same drawable as stub,
 * empty-URI and failure image, with downsampling, RGB_565 and memory and disc caching.
 */
package com.belneno.assethomes.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belneno.assethomes.R;
import com.belneno.assethomes.utilityclasses.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {

	private LayoutInflater inflater_gallery;
	private ImageView gallery_picture;
	Context mContext;
	/**
	 * Static and replaced by each call to the constructor, so every instance shows the lists
	 * passed most recently.
	 */
	public static ArrayList<String> galleryImageList = new ArrayList<String>();
	/**
	 * Its size alone sets the cell count; getView reads the item at each position.
	 */
	public static ArrayList<Item> galleryitems = new ArrayList<Item>();
	Item item;
	private  ImageLoader imageLoader;
	private  DisplayImageOptions options;
	public GalleryImageAdapter(Context context, ArrayList<Item> items,ArrayList<String> imagefullUrl) {
		inflater_gallery = LayoutInflater.from(context);
		mContext = context;
		imageLoader=  ImageLoader.getInstance();
		galleryImageList = imagefullUrl;
		galleryitems=items;
		
		// RGB_565 halves memory per pixel against ARGB_8888, and IN_SAMPLE_INT scales large photos
		// down by a whole-number factor.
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
		return galleryitems.size();
	}

	public Object getItem(int position) {
		// Returns the position, and getItemId returns 0 for every cell.
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View v=convertView;
		if(convertView==null){

			// Recycled cells skip inflation; only the image is reset below, so nothing from a
			// previous position remains shown.
			v = inflater_gallery.inflate(R.layout.grid_gallery, viewGroup,false);
		}
		gallery_picture=(ImageView)v.findViewById(R.id.gallery_picture);
		item = galleryitems.get(position);
		// An exact empty string shows the placeholder without going through the loader.
		if(galleryImageList.get(position).equals("")){
			gallery_picture.setImageResource(R.drawable.no_image);
		}
		else{
			imageLoader.displayImage(galleryImageList.get(position),gallery_picture,options );
		}	



		return v;
	}

}
