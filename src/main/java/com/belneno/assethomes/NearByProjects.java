/*
 * Lists projects near the location named by the "LocationName" extra in a grid split into ongoing,
 * new-launch and completed tabs. onCreate clears the static lists, loads the items through
 * DatabaseManage and calls createNearByArrayLists. That method sorts the items into per-status
 * lists with parallel image-URL lists and shows the ongoing tab. Each tab button builds a
 * NearByAdapter over its pair of lists, highlights itself and clears the other two tabs, and
 * tapping a grid cell opens NearByProjectDetails.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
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

import com.belneno.assethomes.adapters.NearByAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;

import java.util.ArrayList;

public class NearByProjects extends Activity {

	/**
	 * These lists are static, so they outlive each activity instance and are shared by every
	 * instance. onCreate clears them before refilling, and each status list stays index-aligned
	 * with its URL list.
	 */
	public static ArrayList<String> nearOnmainImageUrl = new ArrayList<String>();
	public static ArrayList<String> nearCommainImageUrl = new ArrayList<String>();
	public static ArrayList<String> nearNewImageUrl = new ArrayList<String>();
	private Button backHome, more;
	public static ArrayList<Item> nearOngoingList = new ArrayList<Item>();
	public static ArrayList<Item> nearNewLaunchList = new ArrayList<Item>();
	public static ArrayList<Item> nearCompletedList = new ArrayList<Item>();
	private GridView grid_near_by;
	/**
	 * Holds the full query result from getNearByProjectsData; createNearByArrayLists reads it once
	 * and onStop clears it.
	 */
	public static ArrayList<Item> nearItems = new ArrayList<Item>();
	private NearByAdapter adapter;
	Button completed, ongoing, newlaunches;
	boolean clicked1 = false;
	boolean clicked2 = false;
	boolean clicked3 = false;
	Context context;
	private String location;
	private DatabaseManage manage;
	private LinearLayout homeScreenLayout;
	private TextView no_project_text;
	Drawable slip;
	private View view;
	/**
	 * 0 while the slide-up menu is closed and 1 while it is open; onPause forces it back to 0.
	 */
	private int flagforbutton = 0;
	NetworkChangeReceiver receiver = new NetworkChangeReceiver();

	// splits the nearby items into lists by status and shows the ongoing ones.
	public void createNearByArrayLists() {

			// The loop only appends, so the lists must be empty beforehand, which onCreate
			// ensures. Status matching is exact and case-sensitive, and an item with any other
			// status is left out of every tab. Example: statuses onGoing, Completed, onGoing give
			// two ongoing items, one completed item and no new launches, with each URL at the same
			// index as its item.
			for (Item item : nearItems) {
			if (item.getStatus().equals("onGoing")) {
				nearOngoingList.add(item);
				nearOnmainImageUrl.add(item.getImageUrl());

			} else if (item.getStatus().equals("Completed")) {
				nearCompletedList.add(item);
				nearCommainImageUrl.add(item.getImageUrl());
			}

			else if (item.getStatus().equals("NewLaunch")) {
				nearNewLaunchList.add(item);
				nearNewImageUrl.add(item.getImageUrl());

			}
		}
		// The ongoing tab is the initial one. With zero ongoing items no adapter is set on the
		// grid and only the "no projects" label appears.
		adapter = new NearByAdapter(this, nearOngoingList, nearOnmainImageUrl);
		if (adapter.getCount() == 0) {
			createTextForNoProjects();
		} else {
			grid_near_by.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the "no projects" label. The tab handlers later make it View.INVISIBLE, which keeps the
	 * text's layout space.
	 */
	protected void createTextForNoProjects() {

		// This is the only place no_project_text is assigned, so it stays null until the label has
		// been shown at least once.
		no_project_text = (TextView) findViewById(R.id.no_project_text);
		no_project_text.setVisibility(View.VISIBLE);
		no_project_text.setTextColor(Color.GRAY);
		no_project_text.setTextSize(22);
		no_project_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so this activity is not finished and ProjectDetails
		// is started on top of it.
		Intent i = new Intent(getApplicationContext(), ProjectDetails.class);
		startActivity(i);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projects);
		CommonClass.createNavigation(this);
		TextView tv = (TextView) findViewById(R.id.text_page);
		tv.setText("NEARBY PROJECTS");
		Bundle bundle_near = getIntent().getExtras();
		// With no extras, location stays null, and that null is what goes to the query and to the
		// details screen.
		if (bundle_near != null) {
			location = bundle_near.getString("LocationName");

		}
		
		
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CommonClass.vibrate(NearByProjects.this);
				CommonClass.makeCall(NearByProjects.this);
			}
		});

		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		backHome = (Button) findViewById(R.id.back);
		ongoing = (Button) findViewById(R.id.ongoing);
		newlaunches = (Button) findViewById(R.id.newLaunches);
		completed = (Button) findViewById(R.id.completed);
		grid_near_by = (GridView) findViewById(R.id.gridview);
		this.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		manage = new DatabaseManage(this);
		manage.open();
		// Clearing before the query keeps entries from an earlier visit out of the tabs, because
		// createNearByArrayLists only appends.
		nearOngoingList.clear();
		nearNewLaunchList.clear();
		nearCompletedList.clear();
		nearOnmainImageUrl.clear();
		nearCommainImageUrl.clear();
		nearNewImageUrl.clear();
		nearItems = manage.getNearByProjectsData(location);
		// The database is closed right after the one query, and the tabs later work only from the
		// in-memory lists.
		manage.close();
		createNearByArrayLists();
		clicked1 = true;
		// Marks ongoing as the selected tab with 4 pixels of top padding and the tab_hover
		// drawable beneath the text, while the other tabs keep their layout look.
		ongoing.setPadding(0, 4, 0, 0);
		ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_hover);

		backHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjects.this);
				Intent i = new Intent(NearByProjects.this, ProjectDetails.class);
				startActivity(i);

			}
		});
		ongoing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjects.this);
				clicked1 = true;
				ongoing.setPadding(0, 4, 0, 0);
				ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_hover);
				try {
					// A new adapter is built on each tap, pairing this tab's items with the image
					// URLs at matching indexes.
					adapter = new NearByAdapter(NearByProjects.this, nearOngoingList, nearOnmainImageUrl);
					grid_near_by.setAdapter(adapter);

					if (adapter.getCount() == 0) {
						createTextForNoProjects();
					} else {
						// If no_project_text has never been looked up it is still null here. The
						// catch block prints the resulting exception, and the finally block still
						// resets the other tabs.
						no_project_text.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {

					e.printStackTrace();
				} finally {

					// The finally block runs whether or not the try block threw, so the other two
					// tabs always lose their highlight.
					clicked1 = false;

					clicked3 = false;
					newlaunches.setPadding(0, 0, 0, 0);
					newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					completed.setPadding(0, 0, 0, 0);
					completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		});

		newlaunches.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjects.this);
				clicked2 = true;
				newlaunches.setPadding(0, 4, 0, 0);
				newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_hover);
				try {
					adapter = new NearByAdapter(NearByProjects.this, nearNewLaunchList, nearNewImageUrl);
					grid_near_by.setAdapter(adapter);
					if (adapter.getCount() == 0) {
						createTextForNoProjects();
					} else {
						no_project_text.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {

					e.printStackTrace();
				} finally {

					clicked1 = false;

					clicked3 = false;
					ongoing.setPadding(0, 0, 0, 0);
					ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					completed.setPadding(0, 0, 0, 0);
					completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		});

		completed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjects.this);
				clicked3 = true;
				completed.setPadding(0, 4, 0, 0);
				completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_hover);
				try {
					adapter = new NearByAdapter(NearByProjects.this, nearCompletedList, nearCommainImageUrl);
					grid_near_by.setAdapter(adapter);
					if (adapter.getCount() == 0) {
						createTextForNoProjects();
					} else {
						no_project_text.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {

					e.printStackTrace();
				} finally {

					clicked1 = false;

					clicked3 = false;

					ongoing.setPadding(0, 0, 0, 0);
					ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					newlaunches.setPadding(0, 0, 0, 0);
					newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		});

		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjects.this);
				MenuView menu_layout = new MenuView(NearByProjects.this);
				view = menu_layout.toolbar();

				RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);
				if (flagforbutton == 0) {
					// Uses the same open/close toggle as LocationMap: a new MenuView panel is
					// added and slid in, or the container is cleared.
					homeScreenLayout.addView(view);
					Animation animation = AnimationUtils.loadAnimation(NearByProjects.this.getBaseContext(),
							R.anim.slide_in_up);
					layout.startAnimation(animation);
					flagforbutton = 1;
				} else {
					homeScreenLayout.removeAllViews();

					flagforbutton = 0;
				}
			}
		});

		grid_near_by.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				CommonClass.vibrate(NearByProjects.this);
				Intent i = new Intent(NearByProjects.this, NearByProjectDetails.class);
				Bundle bundle = new Bundle();
				// position indexes whichever list the grid currently shows, and the images travel
				// through NearByAdapter's static nearimageList.
				bundle.putStringArrayList("com.belneno.sample.assethomes.NEAR_IMAGES", NearByAdapter.nearimageList);
				bundle.putInt("com.belneno.sample.assethomes.NEAR_PROPERTY_POSITION", position);
				bundle.putString("location", location);
				i.putExtras(bundle);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Closing the menu when leaving keeps flagforbutton in step with the container, so the
		// next press of more opens the menu again.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;

	}

	@Override
	protected void onResume() {
		super.onResume();
		clicked1 = true;

	}

	@Override
	protected void onStop() {

		super.onStop();
		// Only nearItems is emptied here; the per-status lists keep their contents until the next
		// onCreate clears them.
		nearItems.clear();

	}

}
