/*
 * Shows the detail screen for one property taken from the shared ImageAdapter.propertyList, with
 * matching image file names in property_image_list. Previous and Next step through that list, and
 * the current index is kept in the "current_project" preference: onCreate writes the intent's
 * position there and then reads it back, the step buttons update it, and onResume re-reads it. The
 * Specification, Features and Floor plan rows launch one background download per stored project id
 * when the network receiver reports "connected" and a first-time preference is true. Each download
 * parses the returned XML "item" elements into Item objects and writes them into a local table
 * through DatabaseManage. The shown project's id goes to the child screens through preference
 * keys, while the brochure, map, enquiry and favourite rows use its other cached fields.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.adapters.ImageAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.DownloadPdf;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProjectDetails extends BaseActivity implements View.OnClickListener {

	/**
	 * The nine menu rows wired to this activity's onClick in initilizeClicks.
	 */
	private LinearLayout specification, amenties, floor_plan, gallery, map,
			near_projects, broucher, send_enqury, addTo_fav;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * Set from the shared list's size only when the intent carries extras; being static, it keeps
	 * the last value across instances and bounds the Next button.
	 */
	private static int property_list_size;
	/**
	 * Image file names indexed in parallel with ImageAdapter.propertyList; the same position_grid
	 * index reads both lists.
	 */
	static ArrayList<String> property_image_list = new ArrayList<String>();
	TextView text_title;
	/**
	 * Id of the project on screen, refreshed on every step; passed to child screens through
	 * preferences and compared against favourites in notSame.
	 */
	private int id;
	private String brouchere, longitude, cityName;
	private String latitude;

	private ImageView slip_image, sold_out_image;

	private Button more, previour_project, next_projrct;
	/**
	 * Index of the shown project in the shared lists, mirrored into the "current_project"
	 * preference after every change.
	 */
	private int position_grid;
	private View view;
	/**
	 * 0 means the toolbar is hidden, 1 means it is shown; the More button toggles it and onPause
	 * resets it to 0.
	 */
	private int flagforbutton = 0;
	private LinearLayout homeScreenLayout;
	private Button backProject;
	private TextView name_dtl, location_dtl;
	private Item item;
	DisplayImageOptions options;
	/**
	 * Project ids read from the local database in onCreate; each one drives one background request
	 * in the specification, features and floor plan branches.
	 */
	String[] ids;
	boolean firsttime_spec;
	boolean firsttime_feature;
	boolean firsttime_floor;
	ImageAdapter imageAdapter;
	/**
	 * Opened and closed around each use; the background tasks assign fresh DatabaseManage
	 * instances to this same field.
	 */
	DatabaseManage manage = new DatabaseManage(ProjectDetails.this);
	/**
	 * Its static status string is checked before every network call; registered in onCreate and
	 * unregistered in onDestroy so the pairing spans the activity's lifetime.
	 */
	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();

	private ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_details);
		// Shows the no_image placeholder while loading, for an empty URI and on failure, caches in
		// memory and on disk, and decodes as RGB_565 to halve bitmap memory against ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.no_image)
				.showImageForEmptyUri(R.drawable.no_image)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		CommonClass.createNavigation(ProjectDetails.this);
		text_title = (TextView) findViewById(R.id.text_page);
		registerReceiver(receiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		// The database is opened only long enough to read the id array, then closed.
		manage.open();
		ids = manage.getProjectListId();

		manage.close();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Any failure here, such as a missing extra, is printed and skipped, leaving the
			// static size and image list with their earlier values.
			try {

				property_list_size = ImageAdapter.propertyList.size();
				position_grid = bundle.getInt(
						"com.belneno.dev.assethomes.PROPERTY_POSITION", 0);
				property_image_list = bundle
						.getStringArrayList("com.belneno.dev.assethomes.IMAGES");
				preferences = getSharedPreferences("MyPrefsFile",
						Context.MODE_PRIVATE);
				editor = preferences.edit();
				// commit writes synchronously, so the getInt further down reads back this same
				// position.
				editor.putInt("current_project", position_grid);
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonClass.vibrate(ProjectDetails.this);
				CommonClass.makeCall(ProjectDetails.this);
			}
		});

		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);

		more = (Button) findViewById(R.id.more);
		more.setOnClickListener(this);

		initilizeClicks();

		imageView = (ImageView) findViewById(R.id.imageView1);
		name_dtl = (TextView) findViewById(R.id.text_name_dtl);
		location_dtl = (TextView) findViewById(R.id.text_location_dtl);
		slip_image = (ImageView) findViewById(R.id.slip);
		sold_out_image = (ImageView) findViewById(R.id.sold_out);

		// The index is read from preferences rather than the bundle, so when the intent carries no
		// extras the last saved project, or index 0, is shown.
		preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		position_grid = preferences.getInt("current_project", 0);
		// An out-of-range index or a null field throws here; the exception is printed and the
		// views keep their layout defaults.
		try {
			item = ImageAdapter.propertyList.get(position_grid);

			// An empty file name shows the placeholder with no network request; otherwise the file
			// name is appended to the uploads base path and loaded asynchronously with the options
			// above.
			if (property_image_list.get(position_grid).equals("")) {
				imageView.setImageResource(R.drawable.no_image);
			} else {
				imageLoader
						.displayImage("http://property-api.example/uploads/properties/"
								+ property_image_list.get(position_grid),
								imageView, options);
			}
			// Locale.US keeps upper-casing independent of the device locale, for example avoiding
			// the Turkish dotted capital I.
			String property_name = item.getName().toUpperCase(Locale.US);
			text_title.setText(property_name);
			name_dtl.setText(property_name);

			cityName = item.getCity();

			location_dtl.setText(CommonClass.firstToCaps(cityName));

			String sold_or_not = item.getSold_out();

			setSoldoutImage(sold_or_not);

			String status = item.getStatus();

			setImageSlip(status);

			// These four values are cached in fields because the click handlers read them later
			// without going back to the list.
			id = item.getId();
			brouchere = item.getBrochure();
			latitude = item.getLatitude();
			longitude = item.getLongitude();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Removing the toolbar and resetting the flag together keeps them consistent, so the next
		// More tap adds the toolbar instead of trying to remove it.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;
	}

	@Override
	protected void onResume() {
		// Re-reads the saved index so position_grid matches the preference when this screen comes
		// back to the front.
		preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		position_grid = preferences.getInt("current_project", 0);
		super.onResume();

	}

	/**
	 * Every row and button shares this activity as its listener; onClick tells them apart by view
	 * id.
	 */
	private void initilizeClicks() {

		previour_project = (Button) findViewById(R.id.prv_projects);
		next_projrct = (Button) findViewById(R.id.nxt_projects);

		specification = (LinearLayout) findViewById(R.id.specification);
		amenties = (LinearLayout) findViewById(R.id.features);
		floor_plan = (LinearLayout) findViewById(R.id.floor_plan);
		gallery = (LinearLayout) findViewById(R.id.gallery);
		map = (LinearLayout) findViewById(R.id.map);
		near_projects = (LinearLayout) findViewById(R.id.near_by_projects);
		broucher = (LinearLayout) findViewById(R.id.brochure);
		send_enqury = (LinearLayout) findViewById(R.id.send_enqury);
		addTo_fav = (LinearLayout) findViewById(R.id.add_to_favourate);
		backProject = (Button) findViewById(R.id.back);

		previour_project.setOnClickListener(this);
		next_projrct.setOnClickListener(this);
		specification.setOnClickListener(this);
		amenties.setOnClickListener(this);
		floor_plan.setOnClickListener(this);
		gallery.setOnClickListener(this);
		map.setOnClickListener(this);
		near_projects.setOnClickListener(this);
		broucher.setOnClickListener(this);
		send_enqury.setOnClickListener(this);
		addTo_fav.setOnClickListener(this);
		backProject.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {

		Intent backToprojectIntent = new Intent(ProjectDetails.this,
				Projects.class);
		startActivity(backToprojectIntent);
	}

	/**
	 * The HONEYCOMB target covers THEME_HOLO_DARK dialogs and executeOnExecutor, which the
	 * branches below use.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.more:

			CommonClass.vibrate(this);
			// A new toolbar view is built on every tap, but it is added only when the flag is 0; a
			// second tap removes all views instead.
			view = new MenuView(ProjectDetails.this).toolbar();
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);

			if (flagforbutton == 0) {

				homeScreenLayout.addView(view); // add toolbar to linear layout.

				Animation animation = AnimationUtils.loadAnimation(
						getBaseContext(), R.anim.slide_in_up);

				layout.startAnimation(animation);

				flagforbutton = 1;

			} else {

				homeScreenLayout.removeAllViews();

				flagforbutton = 0;
			}

			break;
		case R.id.back:

			CommonClass.vibrate(this);
			Intent backToprojectIntent = new Intent(ProjectDetails.this,
					Projects.class);
			startActivity(backToprojectIntent);
			break;
		case R.id.prv_projects:
			CommonClass.vibrate(this);
			try {

				// The lower bound: at index 0 a tap changes nothing.
				if (position_grid > 0) {
					position_grid--;
					// Repeats the onCreate refresh for the new index, then saves the index so
					// onResume and later screens see it.
					item = ImageAdapter.propertyList.get(position_grid);

					if (property_image_list.get(position_grid).equals("")) {
						imageView.setImageResource(R.drawable.no_image);
					} else {
						imageLoader
								.displayImage(
										"http://property-api.example/uploads/properties/"
												+ property_image_list
														.get(position_grid),
										imageView, options);

					}

					String sold_or_not = item.getSold_out();

					setSoldoutImage(sold_or_not);

					String property_name = item.getName().toUpperCase(
							Locale.US);
					text_title.setText(property_name);
					name_dtl.setText(property_name);

					String status = item.getStatus();
					setImageSlip(status);

					cityName = item.getCity();

					location_dtl.setText(CommonClass
							.firstToCaps(cityName));
					id = item.getId();
					brouchere = item.getBrochure();
					latitude = item.getLatitude();
					longitude = item.getLongitude();
					preferences = getSharedPreferences("MyPrefsFile",
							Context.MODE_PRIVATE);
					editor = preferences.edit();
					editor.putInt("current_project", position_grid);
					editor.commit();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				// Undoes the decrement, so position_grid points back at the project still on screen.
				position_grid++;
			}
			break;
		case R.id.nxt_projects:
			CommonClass.vibrate(this);
			try {

				// The upper bound: with a size of 5 the valid indices are 0 to 4, so a tap at
				// index 4 does nothing.
				if (position_grid < property_list_size - 1) {
					position_grid++;
					item = ImageAdapter.propertyList.get(position_grid);

					if (property_image_list.get(position_grid).equals("")) {
						imageView.setImageResource(R.drawable.no_image);
					} else {
						imageLoader
								.displayImage(
										"http://property-api.example/uploads/properties/"
												+ property_image_list
														.get(position_grid),
										imageView, options);
					}

					String sold_or_not = item.getSold_out();

					setSoldoutImage(sold_or_not);

					String property_name = item.getName().toUpperCase(
							Locale.US);
					text_title.setText(property_name);
					name_dtl.setText(property_name);

					String status = item.getStatus();
					setImageSlip(status);

					cityName = item.getCity();

					location_dtl.setText(CommonClass
							.firstToCaps(cityName));
					id = item.getId();
					
					brouchere = item.getBrochure();
					latitude = item.getLatitude();
					longitude = item.getLongitude();
					preferences = getSharedPreferences("MyPrefsFile",
							Context.MODE_PRIVATE);
					editor = preferences.edit();
					editor.putInt("current_project", position_grid);
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Steps the index back so it again points at the project still on screen.
				position_grid--;
			}
			break;
		case R.id.specification:

			CommonClass.vibrate(this);

			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			firsttime_spec = preferences.getBoolean("firsttime_spec", true);

			// Requests go out for every stored id, not only the shown one; for example, 3 ids
			// start 3 tasks.
			if (NetworkChangeReceiver.status.equals("connected")
					&& firsttime_spec) {

				for (int i = 0; i < ids.length; i++) {
					// From Honeycomb on, plain execute runs tasks one at a time, so the thread
					// pool executor lets the requests run in parallel.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new SpecificationService()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										"http://property-api.example/api/properties/specifications/"
												+ ids[i] + "/");
					} else {
						new SpecificationService().execute(
								"http://property-api.example/api/properties/specifications/"
										+ ids[i] + "/");
					}
				}
			}
			// The screen opens without waiting for the tasks; their rows are written whenever each
			// response arrives.
			Intent speciIntent = new Intent(ProjectDetails.this,
					Specification.class);
			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			editor = preferences.edit();
			// The project id reaches the Specification screen through the "key_id_spec" preference
			// rather than an intent extra.
			editor.putInt("key_id_spec", id);
			editor.commit();
			startActivity(speciIntent);
			break;
		case R.id.features:

			CommonClass.vibrate(this);

			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			firsttime_feature = preferences.getBoolean("firsttime_feature",
					true);

			// Same pattern as specifications, gated by the "firsttime_feature" preference, which
			// defaults to true.
			if (NetworkChangeReceiver.status.equals("connected")
					&& firsttime_feature) {

				for (int i = 0; i < ids.length; i++) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new FeatureService().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								"http://property-api.example/api/properties/features/"
										+ ids[i] + "/");
					} else {
						new FeatureService().execute(
								"http://property-api.example/api/properties/features/"
										+ ids[i] + "/");
					}
				}
			}

			Intent featureIntent = new Intent(ProjectDetails.this,
					Features.class);
			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			editor = preferences.edit();
			// The features screen reads the project id from "key_id_feature".
			editor.putInt("key_id_feature", id);
			editor.commit();
			startActivity(featureIntent);
			break;
		case R.id.floor_plan:

			CommonClass.vibrate(this);

			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			firsttime_floor = preferences.getBoolean("firsttime_floor", true);

			// Same pattern again, gated by "firsttime_floor"; this path has no trailing slash
			// after the id.
			if (NetworkChangeReceiver.status.equals("connected")
					&& firsttime_floor) {

				for (int i = 0; i < ids.length; i++) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new FloorService()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										"http://property-api.example/api/properties/floorplan/"
												+ ids[i]);
					} else {
						new FloorService().execute(
								"http://property-api.example/api/properties/floorplan/"
										+ ids[i]);
					}
				}
			}
			
			Intent floorIntent = new Intent(ProjectDetails.this,
					FloorPlan.class);
			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			editor = preferences.edit();
			// The floor plan screen reads the project id from "key_id_floor".
			editor.putInt("key_id_floor", id);
			editor.commit();
			startActivity(floorIntent);
			break;
		case R.id.gallery:

			CommonClass.vibrate(this);
			Intent galleryIntent = new Intent(ProjectDetails.this,
					Gallery.class);
			preferences = getSharedPreferences("MyPrefsFile",
					Context.MODE_PRIVATE);
			editor = preferences.edit();
			// The gallery needs no prefetch and receives only the id, through "key_id_gallery".
			editor.putInt("key_id_gallery", id);
			editor.commit();
			startActivity(galleryIntent);
			break;
		case R.id.map:

			// An empty latitude or longitude shows an alert whose OK button only dismisses it; the
			// device vibrates only when the map opens.
			if (latitude.equals("") || longitude.equals("")) {
				AlertDialog.Builder adb = new AlertDialog.Builder(this,
						AlertDialog.THEME_HOLO_DARK);
				adb.setTitle("No Location found");
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				adb.show();
			} else {
				CommonClass.vibrate(this);
				Intent intent = new Intent(ProjectDetails.this,
						LocationMap.class);

				// Name and coordinates travel as string extras, exactly as stored on the item.
				intent.putExtra("com.belneno.dev.assethomes.PROJECT_SITE_NAME",
						item.getName());
				intent.putExtra("com.belneno.dev.assethomes.LATITUDE", latitude);
				intent.putExtra("com.belneno.dev.assethomes.LONGITUDE", longitude);
				startActivity(intent);

			}
			break;
		case R.id.near_by_projects:

			CommonClass.vibrate(this);
			Intent intent = new Intent(ProjectDetails.this,
					NearByProjects.class);
			// Only the city name is passed; the nearby screen matches projects by it.
			intent.putExtra("LocationName", cityName);
			startActivity(intent);
			break;
		case R.id.brochure:
			CommonClass.vibrate(this);
			// An empty brochure link shows an alert; otherwise the download needs a connected
			// network, and without one a toast is shown.
			if (brouchere.equals("")) {

				AlertDialog.Builder adb = new AlertDialog.Builder(this,
						AlertDialog.THEME_HOLO_DARK);
				adb.setTitle("No brochure found");
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				adb.show();

			} else if (NetworkChangeReceiver.status.equals("connected")) {
				final ProgressDialog mProgressDialog = new ProgressDialog(
						ProjectDetails.this, AlertDialog.THEME_HOLO_DARK);
				mProgressDialog.setTitle("Downloading...");
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setCancelable(true);
				// The displayed project name is handed to DownloadPdf along with the dialog it
				// drives.
				final DownloadPdf downloadTask = new DownloadPdf(
						ProjectDetails.this, mProgressDialog, name_dtl.getText()
								.toString());
				downloadTask.execute(brouchere);
				mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog cancels the task with interruption allowed and
						// tells the user.
						downloadTask.cancel(true);
						Toast.makeText(ProjectDetails.this,
								"Download Canceled", Toast.LENGTH_SHORT).show();
					}
				});

			} else {
				Toast.makeText(ProjectDetails.this, "Network Unavailable",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.send_enqury:

			CommonClass.vibrate(this);
			Intent sendEqIntent = new Intent(ProjectDetails.this,
					SendEnquiry.class);
			// The displayed name and location texts are passed as CharSequence extras.
			sendEqIntent.putExtra("PropertyName",
					name_dtl.getText());
			sendEqIntent.putExtra("PropertyLocation",
					location_dtl.getText());
			startActivity(sendEqIntent);
			break;
		case R.id.add_to_favourate:
			CommonClass.vibrate(this);
			// The item is fetched again at the current index so the stored fields match the
			// project on screen.
			item = ImageAdapter.propertyList.get(position_grid);
			if (notSame()) {

				manage.open();
				// Every item field is stored, with the numeric id converted to a string to match
				// the ids notSame compares.
				manage.createFavourate(String.valueOf(item.getId()),
						item.getCity(), item.getName(), item.getImageUrl(),
						item.getStatus(), item.getDescription(),
						item.getBrochure(), item.getLatitude(),
						item.getLongitude(), item.getSold_out());
				manage.close();
				Toast.makeText(getApplicationContext(), "Added to Favourate",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						"Already Added to Favourate", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		}
	}

	/**
	 * Only the exact, case-sensitive value "yes" shows the badge, and any other value clears it; a
	 * null value throws, which the callers' try blocks catch.
	 */
	private void setSoldoutImage(String sold_or_not) {

		if (sold_or_not.equals("yes")) {
			sold_out_image.setImageDrawable(getResources().getDrawable(
					R.drawable.sold_out));

		} else {
			sold_out_image.setImageDrawable(null);
		}

	}

	/**
	 * Matches three exact, case-sensitive status strings to ribbon images; any other value clears
	 * the ribbon.
	 */
	private void setImageSlip(String status) {
		if (status.equals("onGoing")) {
			slip_image.setImageDrawable(getResources().getDrawable(
					R.drawable.on_going_slip));
		} else if (status.equals("Completed")) {
			slip_image.setImageDrawable(getResources().getDrawable(
					R.drawable.completed_slip));
		} else if (status.equals("NewLaunch")) {
			slip_image.setImageDrawable(getResources().getDrawable(
					R.drawable.newlaunch_slip));
		} else {
			slip_image.setImageDrawable(null);
		}
	}

	/**
	 * Returns true when the shown project's id is absent from the favourites table. Ids are
	 * compared as strings, so id 12 matches a stored "12" and gives false; an empty table gives
	 * true.
	 */
	public boolean notSame() {

		manage.open();
		String[] fav_ids = manage.getFavProjectId();

		manage.close();

		boolean c = true;
		if (fav_ids.length == 0) {
			c = true;
		} else if (fav_ids.length > 0) {
			for (int i = 0; i < fav_ids.length; i++) {
				String s = fav_ids[i];
				if (String.valueOf(id).equals(s)) {
					c = false;
				}
			}
		}

		return c;
	}

	// IN BACKGROUND SPECIFICATION SERVICE CALL

	private class SpecificationService extends AsyncTask<String, Void, String> {

		ArrayList<Item> specItems = new ArrayList<Item>();

		@Override
		protected String doInBackground(String... params) {

			// Runs on a worker thread and returns the raw XML text, or null, which onPostExecute
			// treats as no content.
			return XMLfunctions.getXML(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread: it parses the XML, then writes one specification row per
			// item.
			if (result != null) {
				Document doc = XMLfunctions.XMLfromString(result);
				NodeList nodes = doc.getElementsByTagName("item");

				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);

					try {
						// A missing or non-numeric id falls back to 0 instead of aborting the
						// loop.
						item.setSpec_id(Integer.parseInt(
								XMLfunctions.getValue(e, "id").trim()));
					} catch (NumberFormatException e1) {
						item.setSpec_id(0);
					}
					try {
						item.setSpec_property_id(Integer.parseInt(
								XMLfunctions.getValue(e, "property_id").trim()));
					} catch (NumberFormatException e1) {
						item.setSpec_property_id(0);
					}
					item.setSpec_photo(XMLfunctions.getValue(e, "photo"));
					item.setSpec_amenity(XMLfunctions.getValue(e, "amenity"));
					item.setSpec_desc(XMLfunctions.getValue(e, "description"));
					specItems.add(item);
				}

				// Each row opens its own DatabaseManage, assigns it to the activity's field, and
				// closes it after a single insert.
				for (Item item : specItems) {
					manage = new DatabaseManage(ProjectDetails.this);
					manage.open();
					// Of the parsed fields, only the property id, amenity and description are
					// written.
					manage.createSpecificationTable(
							String.valueOf(item.getSpec_property_id()),
							item.getSpec_amenity(), item.getSpec_desc());
					manage.close();
				}

			} else {
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	// IN BACKGROUND FLOOR SERVICE CALL

	private class FloorService extends AsyncTask<String, Void, String> {
		ArrayList<Item> floor_items = new ArrayList<Item>();

		@Override
		protected String doInBackground(String... params) {
			// Fetches the floor plan XML for one project off the main thread.
			return XMLfunctions.getXML(params[0]);
		}

		@Override
		protected void onPostExecute(String results)
				throws NullPointerException {

			if (results != null) {
				// Prints the raw response to standard output before parsing.
				System.out.println(results);
				Document doc = XMLfunctions.XMLfromString(results);
				NodeList nodes = doc.getElementsByTagName("item");
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);
					try {
						// A non-numeric property id is stored as 0.
						item.setFloor_property_id(Integer.parseInt(
								XMLfunctions.getValue(e, "property_id").trim()));
					} catch (NumberFormatException e1) {
						item.setFloor_property_id(0);
					}
					item.setFloorType(XMLfunctions.getValue(e, "type"));
					item.setFloorSize(XMLfunctions.getValue(e, "size"));
					item.setFloorImage(XMLfunctions.getValue(e, "image"));
					floor_items.add(item);
				}

				for (Item item : floor_items) {
					manage = new DatabaseManage(ProjectDetails.this);
					manage.open();
					// Writes property id, type, size and image name, one open and close per row.
					manage.createFloorTable(
							String.valueOf(item.getFloor_property_id()),
							item.getFloorType(), item.getFloorSize(),
							item.getFloorImage());
					manage.close();
				}

			} else {
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	private class FeatureService extends AsyncTask<String, Void, String> {

		ArrayList<Item> featureItems = new ArrayList<Item>();

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected String doInBackground(String... params) {

			// Fetches one project's features XML off the main thread.
			return XMLfunctions.getXML(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				Document doc = XMLfunctions.XMLfromString(result);
				NodeList nodes = doc.getElementsByTagName("item");

				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);

					try {
						// Both numeric fields fall back to 0 when they fail to parse, so one bad
						// item does not stop the rest.
						item.setFeatures_id(Integer.parseInt(
								XMLfunctions.getValue(e, "id").trim()));
					} catch (NumberFormatException e1) {
						item.setFeatures_id(0);
					}
					try {
						item.setFeature_property_id(Integer
								.parseInt(XMLfunctions.getValue(e,
										"features_property_id").trim()));
					} catch (NumberFormatException e1) {
						item.setFeature_property_id(0);
					}
					item.setFeatures_feature(XMLfunctions
							.getValue(e, "features_feature"));
					featureItems.add(item);
				}

				for (Item item : featureItems) {
					manage = new DatabaseManage(ProjectDetails.this);
					manage.open();
					// Both ids are converted back to strings for the features table, along with
					// the feature text.
					manage.createFeaturesTable(
							String.valueOf(item.getFeatures_id()),
							String.valueOf(item.getFeature_property_id()),
							item.getFeatures_feature());
					manage.close();
				}

			} else {
				// A null response yields only this toast; nothing is written for that project.
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
