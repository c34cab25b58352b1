/*
 * Shows the user's favourite projects in a grid. onCreate clears the shared static lists, reads
 * the favourite rows through DatabaseManage, copies each item and its image URL into parallel
 * lists and hands them to an ImageAdapter; an empty result shows a grey notice instead. A tap
 * opens ProjectDetails with the adapter's image list and the tapped position. A long press offers
 * a delete that removes rows by project name through a raw SQLiteDatabase handle, then restarts
 * the screen so it reloads. The static lists outlive each instance, so clearing them in onCreate
 * must come before any load.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belneno.assethomes.adapters.ImageAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;

import java.util.ArrayList;

public class Favourate extends Activity
{
	/**
	 * Passed to ProjectDetails under the key pro_id on each tap; onCreate does not clear it with
	 * the other lists.
	 */
	public static ArrayList<String> fav_pro_id = new ArrayList<String>();
	private LinearLayout homeScreenLayout;
	private View view;
	private Button more,backHome;
	private int flagforbutton = 0;
	private GridView grid_fav;
	/**
	 * Parallel to fav_projectList: getFavItems adds an item and its image URL in one step, so
	 * index i in both lists is the same project.
	 */
	public static ArrayList<String> fav_ImageUrl = new ArrayList<String>();
	public static ArrayList<Item> fav_projectList = new ArrayList<Item>();
	public static ArrayList<Item> fav_newLaunchList = new ArrayList<Item>();
	public static ArrayList<Item> fav_completedList = new ArrayList<Item>();
	/*conrrosponding images for different lists*/
	public static ArrayList<String> fav_commainImageUrl = new ArrayList<String>();
	public static ArrayList<String> fav_newmainImageUrl = new ArrayList<String>();
	/**
	 * Rows read from the database; getFavourateProgects replaces this list and onPause clears it.
	 */
	public static ArrayList<Item> favitems = new ArrayList<Item>();
	private ImageAdapter adapter;
	public static Drawable slip;
	private SQLiteDatabase database;
	/**
	 * Back opens Home instead of just closing; onStop then finishes this instance.
	 */
	public void onBackPressed()
	{
		Intent intent1 = new Intent(getApplicationContext(), Home.class);
		startActivity(intent1);	
	}
	/**
	 * Appends rather than replaces, so the lists must be empty first or the grid would repeat
	 * projects; onCreate clears them before calling in. A new adapter is built and set on each
	 * call.
	 */
	private void getFavItems()
	{
		for(Item item:favitems)
		{
			fav_projectList.add(item);
			fav_ImageUrl.add(item.getImageUrl());
		}
		adapter = new ImageAdapter(Favourate.this, fav_projectList, fav_ImageUrl);
		grid_fav.setAdapter(adapter);
	}
	/**
	 * The database is opened, read and closed before the grid is built. grid_fav must already be
	 * found, because getFavItems sets the adapter on it.
	 */
	private void getFavourateProgects()
	{
		DatabaseManage fav = new DatabaseManage(Favourate.this);
		fav.open();
		favitems = fav.getFavourateItemsData();
		fav.close();
		getFavItems();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourate);
		CommonClass.createNavigation(Favourate.this);
		TextView heading = (TextView) findViewById(R.id.text_page);
		heading.setText("FAVOURITE PROJECTS");		
		// This handle serves only the delete in the long-press dialog.
		database = openOrCreateDatabase("AssetHomes.db", MODE_PRIVATE, null);
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(Favourate.this);
				CommonClass.makeCall(Favourate.this);
			}
		});
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		backHome = (Button) findViewById(R.id.back);
		backHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(Favourate.this);
				Intent intent1 = new Intent(Favourate.this, Home.class);
				startActivity(intent1);
			}
		});
		// Must run before getFavourateProgects below, which sets the adapter on this grid.
		grid_fav = (GridView) findViewById(R.id.gridFavourate);
		// These static lists keep their contents when a new instance starts, as happens after a
		// delete. Example: with three favourites and one deleted, skipping the clear would add the
		// remaining two to the old three and show five.
		fav_projectList.clear();
		fav_newLaunchList.clear();
		fav_completedList.clear();
		favitems.clear();
		fav_ImageUrl.clear();
		fav_commainImageUrl.clear();
		fav_newmainImageUrl.clear();
		getFavourateProgects();		
		// getFavItems always sets adapter above, even for zero rows, so it is not null here.
		if(adapter.getCount() == 0)
		{
			TextView no_favourate_text = (TextView) findViewById(R.id.no_fav_text);
			no_favourate_text.setVisibility(View.VISIBLE);
			no_favourate_text.setTextColor(android.graphics.Color.GRAY);
			no_favourate_text.setTextSize(22);
			no_favourate_text.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
		}
		else
		{
			adapter.notifyDataSetChanged();
			grid_fav.setAdapter(adapter);
		}
		/*****************************List Item Click Event****************************/
		grid_fav.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				CommonClass.vibrate(Favourate.this);
				Intent i = new Intent(Favourate.this, ProjectDetails.class);
				Bundle bundle = new Bundle();
				// The receiving screen gets the adapter's static image list and the tapped
				// position, which indexes into that list.
				bundle.putStringArrayList("com.belneno.dev.assethomes.IMAGES",ImageAdapter.imageList);
				bundle.putStringArrayList("pro_id", fav_pro_id);
				bundle.putInt("com.belneno.dev.assethomes.PROPERTY_POSITION", position);
				i.putExtras(bundle);
				startActivity(i);
			}
		});
		grid_fav.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@SuppressWarnings("deprecation")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0,View v, final int position, long arg3)
			{
				CommonClass.vibrate(Favourate.this);
				// The theme constant needs API 11, hence the TargetApi and deprecation annotations
				// on this method.
				AlertDialog.Builder adb = new AlertDialog.Builder(Favourate.this,AlertDialog.THEME_HOLO_DARK);
				adb.setTitle("Delete");
				adb.setIcon(android.R.drawable.ic_delete);
				// The dialog has only this button; closing it any other way deletes nothing.
				adb.setNeutralButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Deletes every row whose project_name equals the text form of the
						// adapter's item at this position. The activity then finishes and restarts
						// itself so onCreate reloads the grid from the database.
						database.delete("fav_projectTable","project_name=?",new String[]{String.valueOf(adapter.getItem(position))});
						Intent intent = new Intent(Favourate.this,Favourate.class);
						finish();
						startActivity(intent);
					}
				});
				adb.show();
				// true consumes the long press, so the tap that ends it opens no project.
				return true;
			}
		});
		/*****************************More Button Function******************************/	
		more.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				CommonClass.vibrate(Favourate.this);		
				MenuView menu_layout = new MenuView(Favourate.this);
				view  = menu_layout.toolbar();			
				RelativeLayout layout=(RelativeLayout)findViewById(R.id.relativeAnimation);
				if (flagforbutton == 0)
				{				
					homeScreenLayout.addView(view);
					final Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
					layout.startAnimation(animation);
					flagforbutton = 1;
				}		
				else
				{
					homeScreenLayout.removeAllViews();			
					flagforbutton = 0;
				}
			}
		});			
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// The menu and its flag are reset together, so after a resume the menu is hidden and the
		// next tap opens it.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;
		favitems.clear();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		finish();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The handle is opened in onCreate and closed here; the delete dialog uses it while the
		// activity lives, a pause included.
		database.close();
	}
}
