/*
 * Backs a grid of video thumbnails. The cell count comes from items, while each cell's picture URL
 * is built from videoIds at the same position, so videoIds must be at least as long as items.
 * Thumbnails load through the shared ImageLoader, with no_image as the loading, empty and failure
 * image.
 */
package com.belneno.assethomes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belneno.assethomes.R;
import com.belneno.assethomes.utilityclasses.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Walk-through grid: each cell shows the YouTube thumbnail of the video id at its position.
 */
public class VideoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Item> items;
	private ArrayList<String> videoIds;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.no_image).showImageForEmptyUri(R.drawable.no_image)
			.showImageOnFail(R.drawable.no_image).cacheInMemory(true).cacheOnDisc(true).build();

	public VideoAdapter(Context context, ArrayList<Item> items, ArrayList<String> videoIds) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.videoIds = videoIds;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than an Item; callers look data up by position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the picture changes per cell, so a recycled cell needs no other reset.
		View v = convertView != null ? convertView : inflater.inflate(R.layout.grid_gallery, parent, false);
		ImageView thumbnail = (ImageView) v.findViewById(R.id.gallery_picture);
		imageLoader.displayImage("http://img.youtube.com/vi/" + videoIds.get(position) + "/0.jpg",
				thumbnail, options);
		return v;
	}
}
