/*
 * Shows a grid of floor plan images for the property id kept in shared preferences. When the
 * connectivity status reads "connected", FloorCurrentService fetches XML, parses each item into an
 * Item, rewrites the cached database rows for those items and then renders them. Otherwise the
 * items are read from the local database. setFloorPlan turns floor_items into parallel lists and
 * the grid adapter. A grid tap hands the full image URL list and the tapped position to the image
 * pager. The more button toggles a menu view, tracked by flagforbutton, and onPause removes that
 * menu and resets the flag.
 */
package com.belneno.assethomes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.belneno.assethomes.adapters.FloorImageAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FloorPlan extends BaseActivity implements View.OnClickListener {
	private Button more, back_projectDtl;
	private LinearLayout homeScreenLayout;
	/**
	 * 0 while the menu view is hidden and 1 while it is shown; onClick flips it, and onPause
	 * forces it back to 0.
	 */
	private int flagforbutton = 0;
	private View view;
	DatabaseManage manage;
	private ArrayList<Item> floor_items = new ArrayList<Item>();
	/**
	 * Filled by setFloorPlan in the same order as floor_items, so index i is the image of grid
	 * position i and of the position passed to the pager.
	 */
	private ArrayList<String> imagefullUrl = new ArrayList<String>();
	private ArrayList<String> bhk = new ArrayList<String>();
	NetworkChangeReceiver receiver = new NetworkChangeReceiver();
	private ArrayList<String> type = new ArrayList<String>();
	GridView gridview;
	FloorImageAdapter adapter;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;
	/**
	 * Set in onCreate before FloorCurrentService is created, because the task builds its URL from
	 * this value when it is constructed.
	 */
	static int id;

	// no floor plan alert
	private void createNoFloorText() {
		// Reveals the placeholder text from the layout and styles it grey, bold, size 22.
		TextView no_floor_text = (TextView) findViewById(R.id.no_floor_text);
		no_floor_text.setVisibility(View.VISIBLE);
		no_floor_text.setTextColor(Color.GRAY);
		no_floor_text.setTextSize(22);
		no_floor_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}

	@Override
	public void onBackPressed() {
		// Starts ProjectDetails as a new screen; this activity is not finished here.
		Intent intent = new Intent(getApplicationContext(), ProjectDetails.class);
		startActivity(intent);

	}

	// onclick for more_button
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.more:

			CommonClass.vibrate(this);// vibrator

			MenuView menu_layout = new MenuView(this);

			// A fresh toolbar view is built on every tap, even when the tap only closes the menu.
			this.view = menu_layout.toolbar();
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);

			// loading the menuView layout
			if (flagforbutton == 0) {
				// First tap: adds the toolbar and plays the slide-in animation on
				// relativeAnimation.
				homeScreenLayout.addView(this.view);
				// animation
				Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
				layout.startAnimation(animation);

				flagforbutton = 1;
			} else {
				// exiting the menuView layout
				homeScreenLayout.removeAllViews();
				flagforbutton = 0;
			}
			break;
		// The back button behaves like the system back key.
		case R.id.back:
			CommonClass.vibrate(this);// vibrator
			Intent intent = new Intent(getApplicationContext(), ProjectDetails.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floor_plan);
		CommonClass.createNavigation(FloorPlan.this);

		// network change receiver
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		TextView page_head = (TextView) findViewById(R.id.text_page);
		page_head.setText("FLOOR PLAN");

		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Falls back to 5 when no id has been stored under this key.
		id = preferences.getInt("key_id_floor", 5);
		gridview = (GridView) findViewById(R.id.gridFloor);

		// Chooses between fetching online and reading the cache, based on the receiver's shared
		// static status string.
		if (NetworkChangeReceiver.status.equals("connected")) {
			// connected
			floor_items.clear();

			new FloorCurrentService().execute();
		} else {
			// disconnected
			manage = new DatabaseManage(this);
			manage.open();

			floor_items.clear();
			imagefullUrl.clear();
			bhk.clear();
			type.clear();

			// Replaces the list with the cached rows for this id.
			floor_items = manage.getFloorItemsData(id);

			// Checks the whole floor table, not just this id. If it is empty there is nothing
			// cached, so the activity shows a toast and finishes. If other ids have rows but this
			// one has none, the placeholder from the check above shows over an empty grid.
			boolean tableEmpty = manage.floorEmptyorNot();
			manage.close();

			if (floor_items.size() == 0) {
				createNoFloorText();
			}

			if (tableEmpty) {
				createNoFloorText();
				Toast.makeText(getApplicationContext(), "Network Unavailable", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				setFloorPlan();
			}

		}

		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonClass.vibrate(FloorPlan.this);// vibrator
				CommonClass.makeCall(FloorPlan.this);
			}
		});

		// homescreenlayout is id used to inflate menu below more
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);

		// setting more button onclick
		more.setOnClickListener(this);

		back_projectDtl = (Button) findViewById(R.id.back);
		back_projectDtl.setOnClickListener(this);

		// The position matches the index in imagefullUrl, because setFloorPlan fills that list in
		// adapter order.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				CommonClass.vibrate(FloorPlan.this);

				Intent i = new Intent(getApplicationContext(), ImagePagerFloorActivity.class);
				i.putExtra("com.belneno.assethomes.FLOOR_IMAGES", imagefullUrl);
				i.putExtra("com.belneno.assethomes.FLOOR_POSITION", position);
				startActivity(i);
			}
		});

	}

	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);
		// clears the loaded floor plan items, which the grid shows until the activity goes
		floor_items.clear();
	}

	@Override
	protected void onPause() {

		homeScreenLayout.removeAllViews();
		flagforbutton = 0;

		// Every pause records that the floor plan screen has already been seen.
		editor = preferences.edit();

		editor.putBoolean("firsttime_floor", false);
		editor.commit();

		super.onPause();
	}

	public void setFloorPlan() {
		// Each item adds one entry to type, bhk and imagefullUrl. For example, items with images
		// a.jpg and b.jpg give the upload prefix plus "a.jpg" at index 0 and plus "b.jpg" at index
		// 1.
		for (Item item : floor_items) {
			type.add(item.getFloorType());
			bhk.add(item.getFloorSize());
			imagefullUrl.add("http://listings.example/uploads/floorplan/" + item.getFloorImage());
		}

		adapter = new FloorImageAdapter(this, floor_items, imagefullUrl);
		gridview.setAdapter(adapter);
	}

	private class FloorCurrentService extends AsyncTask<Void, Void, String> {

		/**
		 * Initialised when the task is constructed, so it uses the id that onCreate has just read.
		 */
		final String floorURL = "http://listings.example/api/properties/floorplan/" + id;
		ProgressDialog Dialog;

		@Override
		protected String doInBackground(Void... params) {
			return XMLfunctions.getXML(floorURL);
		}

		// parses the fetched floor plans, caches them and shows them
		@Override
		protected void onPostExecute(String result) {
			NodeList nodes = null;

			// A null result means the fetch gave nothing back; a toast is shown and the cache is
			// left untouched.
			if (result != null) {
				Document doc = XMLfunctions.XMLfromString(result);
				nodes = doc.getElementsByTagName("item");

				if (nodes.getLength() == 0) {
					createNoFloorText();
				}

				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();

					Element e = (Element) nodes.item(i);

					// The value is trimmed and parsed, so " 12 " becomes 12; any non-numeric value
					// is stored as 0.
					try {
						item.setFloor_property_id(Integer.parseInt(XMLfunctions.getValue(e, "property_id").trim()));
					} catch (NumberFormatException ex) {
						item.setFloor_property_id(0);
					}

					item.setFloorType(XMLfunctions.getValue(e, "type"));

					item.setFloorSize(XMLfunctions.getValue(e, "size"));

					item.setFloorImage(XMLfunctions.getValue(e, "image"));

					floor_items.add(item);
				}

				// All deletes run before any insert. Several items sharing one property id are
				// therefore all kept, instead of each insert being wiped by the next item's
				// delete. Each step opens and closes its own DatabaseManage.
				for (Item item : floor_items) {
					manage = new DatabaseManage(FloorPlan.this);
					manage.open();

					manage.deleteFloorEntry(String.valueOf(item.getFloor_property_id()));

					manage.close();
				}

				for (Item item : floor_items) {
					manage = new DatabaseManage(FloorPlan.this);

					manage.open();

					manage.createFloorTable(String.valueOf(item.getFloor_property_id()), item.getFloorType(), item.getFloorSize(),
							item.getFloorImage());

					manage.close();
				}

				// Renders from floor_items only after the cache has been rewritten.
				setFloorPlan();
			} else {
				Toast.makeText(getApplicationContext(), "Connection Error,No content Fetched", Toast.LENGTH_SHORT).show();
			}

			// Dismisses the dialog from onPreExecute on both the success path and the failure
			// path.
			Dialog.cancel();
		}

		@SuppressLint("InlinedApi")
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog = new ProgressDialog(FloorPlan.this, ProgressDialog.THEME_HOLO_DARK);
			Dialog.setMessage("Loading..");
			Dialog.setIndeterminate(false);
			// The dialog cannot be dismissed by the user, so the screen stays blocked until
			// onPostExecute cancels it.
			Dialog.setCancelable(false);
			Dialog.show();
		}
	}

}
