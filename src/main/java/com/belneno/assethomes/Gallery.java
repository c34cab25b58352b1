/*
 * Shows a grid of gallery photos for the property id kept in shared preferences, and works online
 * only: without a connection it shows a toast and finishes. GalleryService fetches XML, collects
 * each item's photo name, builds full image URLs and then either sets the grid adapter or reveals
 * a placeholder text. A grid tap passes the URL list and the tapped position to the gallery image
 * pager. The more button toggles a menu view using flagforbutton, and onPause closes it.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.belneno.assethomes.adapters.GalleryImageAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Gallery extends BaseActivity {
	private Button more, back_projectDetails;
	private LinearLayout homeScreenLayout;
	/**
	 * 0 while the menu view is hidden and 1 while it is shown; onPause resets it to 0.
	 */
	private int flagforbutton = 0;
	private View view;
	private SharedPreferences preferences;
	private int id;
	private GalleryImageAdapter adapter;
	private GridView gridview;
	private ArrayList<Item> items;
	/**
	 * Stays null until GalleryService finishes. The grid has no cells before its adapter is set,
	 * so taps only arrive once this list is filled.
	 */
	private ArrayList<String> imagefullUrl;
	private NodeList nodes;
	Context context;

	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();

	@Override
	public void onBackPressed() {
		Intent intent1 = new Intent(getApplicationContext(), ProjectDetails.class);
		startActivity(intent1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		CommonClass.createNavigation(Gallery.this);

		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		TextView page_head = (TextView) findViewById(R.id.text_page);
		page_head.setText("GALLERY");

		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Falls back to 5 when no id has been stored under this key.
		id = preferences.getInt("key_id_gallery", 5);

		// There is no offline cache here, so without a connection there is nothing to show.
		if (NetworkChangeReceiver.status.equals("connected")) {
			// connected
			new GalleryService().execute();
		} else {
			// disconnected
			Toast.makeText(getApplicationContext(), "Network Unavailable", Toast.LENGTH_SHORT).show();
			// finish() does not return from onCreate, so the listeners below are still set up.
			finish();
		}

		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonClass.vibrate(Gallery.this);// vibrator
				CommonClass.makeCall(Gallery.this);
			}
		});

		// homescreenlayout is id used to inflate menu below more
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);

		back_projectDetails = (Button) findViewById(R.id.back);
		back_projectDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonClass.vibrate(Gallery.this);// vibrator
				Intent intent1 = new Intent(Gallery.this, ProjectDetails.class);
				startActivity(intent1);
			}
		});

		gridview = (GridView) findViewById(R.id.gridGallery);

		// The position indexes imagefullUrl, which is built in the same order as the adapter's
		// items.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				CommonClass.vibrate(Gallery.this);

				Intent i = new Intent(getApplicationContext(), ImagePagerGalleryActivity.class);
				i.putExtra("com.belneno.assethomes.GALLERY_IMAGES", imagefullUrl);
				i.putExtra("com.belneno.assethomes.GALLERY_POSITION", position);
				startActivity(i);
			}
		});

		// assigning more clicklistener
		more.setOnClickListener(new View.OnClickListener() {

			// onclick of more
			@Override
			public void onClick(View arg0) {
				CommonClass.vibrate(Gallery.this);// vibrator

				MenuView menu_layout = new MenuView(Gallery.this);
				view = menu_layout.toolbar();
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);

				// loading the menuView layout
				if (flagforbutton == 0) {
					homeScreenLayout.addView(view);
					// animation
					Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
					layout.startAnimation(animation);

					flagforbutton = 1;
				} else {
					// exiting the menuView layout
					homeScreenLayout.removeAllViews();
					flagforbutton = 0;
				}

			}
		});
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {
		// Removes the menu so the activity never resumes with it open while the flag reads 0.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;
		super.onPause();
	}

	public class GalleryService extends AsyncTask<Void, Void, String> {
		/**
		 * Built when the task is constructed, which happens after onCreate has read id.
		 */
		String galleryURL = "http://listings.example/api/properties/gallery/" + id + "/1";
		ProgressDialog Dialog;

		@Override
		protected String doInBackground(Void... params) {
			return XMLfunctions.getXML(galleryURL);
		}

		@Override
		protected void onPostExecute(String results) {
			if (results != null) {
				Document doc = XMLfunctions.XMLfromString(results);
				nodes = doc.getElementsByTagName("item");

				// New lists are created on each result, so earlier data is replaced rather than
				// appended.
				imagefullUrl = new ArrayList<String>();
				items = new ArrayList<Item>();
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);
					// Only the photo element of each item is read.
					item.setGalleryImage(XMLfunctions.getValue(e, "photo"));
					items.add(item);
				}
				// Each photo name gets the uploads prefix. For example, p1.jpg and p2.jpg become
				// two full URLs at indexes 0 and 1.
				for (Item item : items) {
					imagefullUrl.add("http://listings.example/uploads/photos/" + item.getGalleryImage());
				}
				adapter = new GalleryImageAdapter(Gallery.this, items, imagefullUrl);
				// When the adapter reports no entries, the placeholder text is shown and no
				// adapter is attached, so the grid stays empty.
				if (adapter.getCount() == 0) {
					TextView no_gallery_text = (TextView) findViewById(R.id.no_gallery_text);
					no_gallery_text.setVisibility(View.VISIBLE);
					no_gallery_text.setTextColor(Color.GRAY);
					no_gallery_text.setTextSize(22);
					no_gallery_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				} else {
					gridview.setAdapter(adapter);
				}
			} else {
				// A null result means the fetch gave nothing back; no lists are built.
				Toast.makeText(getApplicationContext(), "Connection Error,No content Fetched", Toast.LENGTH_SHORT).show();
			}

			// dismiss the loading dialog
			Dialog.cancel();

		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog = new ProgressDialog(Gallery.this, ProgressDialog.THEME_HOLO_DARK);
			Dialog.setMessage("Loading..");
			Dialog.setIndeterminate(false);
			// The dialog cannot be dismissed by the user; onPostExecute cancels it on both paths.
			Dialog.setCancelable(false);
			Dialog.show();
		}
	}
}
