/*
 * Builds the slide-up navigation panel and starts the screen that matches the tapped entry. A host
 * activity creates a MenuView with itself as the context and calls toolbar() to get a newly
 * inflated panel. The panel's six entries all use this object as their click listener, and the
 * activity adds the panel to its own layout. onClick then vibrates and launches the matching
 * activity.
 */
package com.belneno.assethomes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belneno.assethomes.utilityclasses.CommonClass;

/******************
 * builds the slide-up menu and opens the screen for the chosen item
 */
public class MenuView implements View.OnClickListener{
	private LayoutInflater layoutInflater;
   /**
    * Must be an Activity: onClick casts it to Activity for CommonClass.vibrate, so any other
    * Context fails with ClassCastException on the first tap.
    */
   Context  context;
	@Override
	public void onClick(View v) {
		// Each case starts its target with an explicit Intent through the stored context, and an
		// id not listed here does nothing.
		switch (v.getId()) {
		
		case R.id.our_projects:
			CommonClass.vibrate((Activity) context);
			Intent goToProjects = new Intent();
			goToProjects.setClass(context, Projects.class);
			context.startActivity(goToProjects);
			break;
			
		case R.id.asset_care:
			CommonClass.vibrate((Activity) context);
			Intent goToAssetCare = new Intent();
			goToAssetCare.setClass(context, AssetCare.class);
			context.startActivity(goToAssetCare);
			break;
			
		case R.id.news_update:
			CommonClass.vibrate((Activity) context);
			Intent goToNewsUpdate = new Intent();
			goToNewsUpdate.setClass(context, NewsUpdate.class);
			context.startActivity(goToNewsUpdate);
			break;
			
		case R.id.our_videos:
			CommonClass.vibrate((Activity) context);
			Intent goToOurVideos = new Intent();
			goToOurVideos.setClass(context, OurVideos.class);
			context.startActivity(goToOurVideos);
			break;
			
		case R.id.contact_asset:
			CommonClass.vibrate((Activity) context);
			Intent goToContact = new Intent();
			goToContact.setClass(context, Contact.class);
			context.startActivity(goToContact);
			break;
			
		case R.id.favourate_projects:
			CommonClass.vibrate((Activity) context);
			Intent goToFavourate = new Intent();
			goToFavourate.setClass(context, Favourate.class);
			context.startActivity(goToFavourate);
			break;

		}
	}

	
	public MenuView(Context context) {
		this.context =  context;
		// The inflater is created once per MenuView from the same context that later launches the
		// screens.
		layoutInflater = LayoutInflater.from(context);
	}

	public View toolbar() {
		// Inflated with no parent, so each call returns a new detached tree that the caller
		// attaches with addView; the root's layout parameters are applied only then.
		LinearLayout linear_parrent = (LinearLayout) layoutInflater.inflate(R.layout.menu, null);
		LinearLayout bt_our_projects = (LinearLayout) linear_parrent.findViewById(R.id.our_projects);
		LinearLayout bt_asset_care = (LinearLayout) linear_parrent.findViewById(R.id.asset_care);
		LinearLayout bt_news_updates = (LinearLayout) linear_parrent.findViewById(R.id.news_update);
		LinearLayout bt_our_videos = (LinearLayout) linear_parrent.findViewById(R.id.our_videos);
		LinearLayout bt_contact_asset = (LinearLayout) linear_parrent.findViewById(R.id.contact_asset);
		LinearLayout bt_favourate_pro = (LinearLayout) linear_parrent.findViewById(R.id.favourate_projects);
		bt_our_projects.setOnClickListener(this);
		bt_asset_care.setOnClickListener(this);
		bt_news_updates.setOnClickListener(this);
		bt_our_videos.setOnClickListener(this);
		bt_contact_asset.setOnClickListener(this);
		bt_favourate_pro.setOnClickListener(this);
		
		return linear_parrent;
	}
}
