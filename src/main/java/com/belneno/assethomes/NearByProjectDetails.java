/*
 * Shows the details of one project picked from the nearby-projects list in
 * NearByAdapter.nearpropertyList, and lets the user step to the previous or next entry, open
 * related screens, fetch a brochure, see a map, or save the project as a favourite. The list
 * position lives in near_position_grid and is mirrored to the "MyPrefsFile" preferences under
 * "near_current_project"; onCreate and onResume read it back from there. Each display step copies
 * the chosen Item into the views and into id, brouchere, latitude and longitude, which the click
 * handlers then use. Three AsyncTask classes fetch XML for every project id, parse its item
 * elements into Item objects and write rows through DatabaseManage.
 */
package com.belneno.assethomes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import com.belneno.assethomes.adapters.NearByAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.DownloadPdf;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Handles every click in one switch keyed on view id; each branch vibrates first, except map,
 * which vibrates only when it has coordinates.
 */
public class NearByProjectDetails extends BaseActivity implements View.OnClickListener {
	private LinearLayout specification, amenties, floor_plan, gallery, map,
			near_projects, broucher, send_enqury, addTo_fav;
	private Button previour_project, next_projrct, backProject;
	/**
	 * Image file names, index for index with NearByAdapter.nearpropertyList; onCreate replaces
	 * this static list with the one passed in the intent extras.
	 */
	static ArrayList<String> near_property_image_list = new ArrayList<String>();
	/**
	 * Index of the shown project in nearpropertyList; previous and next keep it between 0 and
	 * property_list_size - 1.
	 */
	private int near_position_grid;
	private String location, cityName;
	private TextView name_dtl, location_dtl;
	/**
	 * id is the shown project's id, handed to sub-screens through preferences; property_list_size
	 * is the list size read in onCreate.
	 */
	private int id, property_list_size;
	private ImageView imageView, slip_image, sold_out_image;
	private Button more;
	private LinearLayout homeScreenLayout;
	private View view;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	TextView text_title;
	/**
	 * 0 while the menu toolbar is hidden and 1 while it is added to homeScreenLayout; onPause
	 * resets it to 0.
	 */
	private int flagforbutton = 0;
	String[] idbycity;
	/**
	 * All project ids from the database; the specification, features and floor plan clicks start
	 * one request per id in this array.
	 */
	String[] fullids;
	/**
	 * Read from preferences with a default of true, so requests are sent until some other screen
	 * stores false under these keys.
	 */
	boolean firsttime_floor, firsttime_feature, firsttime_spec;
	private Item item;
	/**
	 * Created along with the activity; the AsyncTask callbacks reassign it to a fresh instance for
	 * each row they write.
	 */
	DatabaseManage manage = new DatabaseManage(this);
	private String brouchere, latitude, longitude;
	Bundle bundle;
	NearByAdapter nearByAdapter;
	String[] imageUrls;
	/**
	 * Built twice in onCreate, and the second build replaces the first.
	 */
	DisplayImageOptions options;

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

	/**
	 * Returns false once any stored favourite id equals String.valueOf(id), and true otherwise,
	 * including when no favourites exist. Example: id 7 with stored ids {"3", "7"} returns false;
	 * with {"3"} it returns true. The loop keeps going after a match, so duplicate stored ids give
	 * the same result.
	 */
	public boolean notSame() {
		this.manage.open();
		String[] ids = this.manage.getFavProjectId();
		this.manage.close();
		boolean c = true;
		if (ids.length == 0) {
			c = true;
		} else if (ids.length > 0) {
			for (int i = 0; i < ids.length; i++) {
				String s = ids[i];
				if (String.valueOf(this.id).equals(s)) {
					c = false;

				}
			}

		}
		return c;

	}

	/**
	 * super is not called, so the back key does not finish this activity; it starts a new
	 * NearByProjects screen on top instead.
	 */
	@Override
	public void onBackPressed() {
		Intent backToprojectIntent = new Intent(NearByProjectDetails.this,
				NearByProjects.class);
		startActivity(backToprojectIntent);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A new MenuView toolbar is built on every tap, but it is added only when flagforbutton is
		// 0; a second tap removes all views and hides it.
		case R.id.more:
			CommonClass.vibrate(NearByProjectDetails.this);
			MenuView menuView = new MenuView(NearByProjectDetails.this);
			view = menuView.toolbar();
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);
			if (flagforbutton == 0) {
				homeScreenLayout.addView(view);
				Animation animation = AnimationUtils.loadAnimation(
						getBaseContext(), R.anim.slide_in_up);
				layout.startAnimation(animation);
				flagforbutton = 1;
			} else {
				homeScreenLayout.removeAllViews();
				flagforbutton = 0;
			}
			break;
		// The on-screen back button opens Projects, while the hardware back key opens
		// NearByProjects.
		case R.id.back:
			CommonClass.vibrate(NearByProjectDetails.this);
			Intent backToprojectIntent = new Intent(NearByProjectDetails.this,
					Projects.class);
			startActivity(backToprojectIntent);
			break;
		// Moves only when the index is above 0. If anything in the block throws, the catch adds
		// one back to undo the decrement, so 3 becomes 2 and then 3 again on failure.
		case R.id.prv_projects:
			CommonClass.vibrate(NearByProjectDetails.this);
			try {
				if (near_position_grid > 0) {
					near_position_grid--;
					item = NearByAdapter.nearpropertyList.get(near_position_grid);
					// An empty file name shows the placeholder; otherwise the name is appended to
					// the uploads path and loaded with the current options.
					if (near_property_image_list.get(near_position_grid).equals("")) {
						imageView.setImageResource(R.drawable.no_image);
					} else {
						imageLoader.displayImage(
								"http://api-host.example/uploads/properties/"
										+ near_property_image_list
												.get(near_position_grid),
								imageView, options);
					}
					String property_name = item.getName().toUpperCase(
							Locale.US);
					text_title.setText(property_name);
					name_dtl.setText(property_name);
					String sold_or_not = item.getSold_out();
					setSoldoutImage(sold_or_not);
					cityName = item.getCity();
					location_dtl.setText(CommonClass
							.firstToCaps(cityName));
					String status = item.getStatus();
					setImageSlip(status);
					id = item.getId();
					brouchere = item.getBrochure();
					latitude = item.getLatitude();
					longitude = item.getLongitude();
					// The new index is saved so that onResume and a recreated activity return to
					// the same project.
					preferences = getSharedPreferences("MyPrefsFile",
							MODE_PRIVATE);
					editor = preferences.edit();
					editor.putInt("near_current_project", near_position_grid);
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
				near_position_grid++;
			}
			break;
		// property_list_size is set only when intent extras were present; otherwise it stays 0 and
		// this branch never moves. With size 5 and index 4, 4 < 4 fails and nothing changes.
		case R.id.nxt_projects:
			CommonClass.vibrate(NearByProjectDetails.this);
			try {
				if (near_position_grid < property_list_size - 1) {
					near_position_grid++;
					item = NearByAdapter.nearpropertyList.get(near_position_grid);
					if (near_property_image_list.get(near_position_grid)
							.equals("")) {
						imageView.setImageResource(R.drawable.no_image);
					} else {

						imageLoader.displayImage(
								"http://api-host.example/uploads/properties/"
								+ near_property_image_list
										.get(near_position_grid), imageView,
								options);
					}

					String property_name = item.getName().toUpperCase(
							Locale.US);
					text_title.setText(property_name);
					name_dtl.setText(property_name);
					String sold_or_not = item.getSold_out();
					setSoldoutImage(sold_or_not);
					cityName = item.getCity();
					location_dtl.setText(CommonClass
							.firstToCaps(cityName));
					String status = item.getStatus();
					setImageSlip(status);
					id = item.getId();
					brouchere = item.getBrochure();
					latitude = item.getLatitude();
					longitude = item.getLongitude();
					preferences = getSharedPreferences("MyPrefsFile",
							MODE_PRIVATE);
					editor = preferences.edit();
					editor.putInt("near_current_project", near_position_grid);
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Undoes the increment when any step above throws.
				near_position_grid--;
			}

			break;
		// When connected and the first-time flag is true, one SpecificationService per id in
		// fullids is started; the Specification screen then opens at once, without waiting for
		// those requests, and reads the id saved under "key_id_spec".
		case R.id.specification:
			CommonClass.vibrate(NearByProjectDetails.this);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			firsttime_spec = preferences.getBoolean("firsttime_spec", true);
			if (NetworkChangeReceiver.status.equals("connected")) {
				if (firsttime_spec == true) {
					for (int i = 0; i < fullids.length; i++) {
						// executeOnExecutor exists only from Honeycomb on; there the tasks run in
						// parallel on the thread pool, and older devices fall back to execute.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new SpecificationService()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											"http://api-host.example/api/properties/specifications/"
													+ fullids[i] + "/");
						} else {
							new SpecificationService()
									.execute("http://api-host.example/api/properties/specifications/"
											+ fullids[i] + "/");
						}
					}

				}
			}
			Intent speciIntent = new Intent(NearByProjectDetails.this,
					Specification.class);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			editor = preferences.edit();
			editor.putInt("key_id_spec", id);
			editor.commit();
			startActivity(speciIntent);
			break;

		// Same flow as specification, but with FeatureService, the features path and the
		// "key_id_feature" preference.
		case R.id.features:
			CommonClass.vibrate(NearByProjectDetails.this);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			firsttime_feature = preferences
					.getBoolean("firsttime_feature", true);
			if (NetworkChangeReceiver.status.equals("connected")) {
				if (firsttime_feature == true) {
					for (int i = 0; i < fullids.length; i++) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new FeatureService()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											"http://api-host.example/api/properties/features/"
													+ fullids[i] + "/");
						} else {
							new FeatureService()
									.execute("http://api-host.example/api/properties/features/"
											+ fullids[i] + "/");
						}
					}

				}
			}
			Intent featureIntent = new Intent(NearByProjectDetails.this,
					Features.class);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			editor = preferences.edit();
			editor.putInt("key_id_feature", id);
			editor.commit();
			startActivity(featureIntent);
			break;
		// Same flow again with FloorService and "key_id_floor"; this path is built without a
		// trailing slash, unlike the other two.
		case R.id.floor_plan:
			CommonClass.vibrate(NearByProjectDetails.this);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			firsttime_floor = preferences.getBoolean("firsttime_floor", true);
			if (NetworkChangeReceiver.status.equals("connected")) {
				if (firsttime_floor == true) {
					for (int i = 0; i < fullids.length; i++) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new FloorService()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											"http://api-host.example/api/properties/floorplan/"
													+ fullids[i]);
						} else {
							new FloorService()
									.execute("http://api-host.example/api/properties/floorplan/"
											+ fullids[i]);
						}
					}

				}
			}
			Intent floorIntent = new Intent(NearByProjectDetails.this,
					FloorPlan.class);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			editor = preferences.edit();
			editor.putInt("key_id_floor", id);
			editor.commit();
			startActivity(floorIntent);
			break;
		// Fetches nothing here; Gallery gets only the id through "key_id_gallery".
		case R.id.gallery:
			CommonClass.vibrate(NearByProjectDetails.this);
			Intent galleryIntent = new Intent(NearByProjectDetails.this,
					Gallery.class);
			preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			editor = preferences.edit();
			editor.putInt("key_id_gallery", id);
			editor.commit();
			startActivity(galleryIntent);
			break;
		case R.id.map:
			// Both coordinates must be non-empty strings; otherwise an alert says no location was
			// found and LocationMap is not opened.
			if (!latitude.equals("") && !longitude.equals("")) {
				CommonClass.vibrate(NearByProjectDetails.this);
				Intent intent = new Intent(NearByProjectDetails.this,
						LocationMap.class);
				intent.putExtra(
						"com.belneno.dev.assethomes.PROJECT_SITE_NAME",
						item.getName());
				intent.putExtra("com.belneno.dev.assethomes.LATITUDE",
						latitude);
				intent.putExtra("com.belneno.dev.assethomes.LONGITUDE",
						longitude);
				startActivity(intent);
			} else {
				AlertDialog.Builder adb = new AlertDialog.Builder(
						NearByProjectDetails.this,
						AlertDialog.THEME_HOLO_DARK);
				adb.setTitle("No Location found");
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				// The listener is empty; pressing the button just closes the dialog.
				adb.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				adb.show();
			}

			break;
		case R.id.near_by_projects:
			CommonClass.vibrate(NearByProjectDetails.this);
			Intent intent2 = new Intent(NearByProjectDetails.this,
					NearByProjects.class);
			// The current project's city is passed so NearByProjects can list projects for that
			// location.
			intent2.putExtra("LocationName", cityName);
			startActivity(intent2);
			break;
		case R.id.brochure:
			CommonClass.vibrate(NearByProjectDetails.this);
			// An empty brochure value shows an alert; a non-empty one is downloaded only while
			// NetworkChangeReceiver reports "connected", and otherwise a toast says the network is
			// unavailable.
			if (brouchere.equals("")) {
				AlertDialog.Builder adb = new AlertDialog.Builder(
						NearByProjectDetails.this,
						AlertDialog.THEME_HOLO_DARK);
				adb.setTitle("No brochure found");
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				adb.show();
			} else {
				if (NetworkChangeReceiver.status.equals("connected")) {

					final ProgressDialog mProgressDialog = new ProgressDialog(
							NearByProjectDetails.this,
							AlertDialog.THEME_HOLO_DARK);
					mProgressDialog.setTitle("Downloading...");
					mProgressDialog.setIndeterminate(true);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					mProgressDialog.setCancelable(true);
					// DownloadPdf gets the progress dialog and the shown project title; the title
					// is read from name_dtl, not from item.
					final DownloadPdf downloadTask = new DownloadPdf(
							NearByProjectDetails.this, mProgressDialog, name_dtl
									.getText().toString());
					downloadTask.execute(brouchere);

					// Cancelling the cancelable progress dialog calls cancel(true) on the task,
					// which also interrupts its worker thread.
					mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							downloadTask.cancel(true);
							Toast.makeText(NearByProjectDetails.this,
									"Download Canceled", Toast.LENGTH_SHORT)
									.show();

						}
					});

				} else {
					Toast.makeText(NearByProjectDetails.this,
							"Network Unavailable", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.send_enqury:
			CommonClass.vibrate(NearByProjectDetails.this);
			Intent sendEqIntent = new Intent(NearByProjectDetails.this,
					SendEnquiry.class);
			// Passes the displayed name and city as CharSequence extras, so they match what the
			// user sees, in uppercase and capitalised form.
			sendEqIntent.putExtra("PropertyName", name_dtl.getText());
			sendEqIntent.putExtra("PropertyLocation", location_dtl.getText());
			startActivity(sendEqIntent);
			break;
		case R.id.add_to_favourate:
			CommonClass.vibrate(NearByProjectDetails.this);
			// Looks up the item again at the current index; notSame checks id, which the last
			// display step set from this same entry.
			item = NearByAdapter.nearpropertyList.get(near_position_grid);
			if (notSame()) {
				manage.open();
				// Stores every listed field of the item, with its id turned into a string so it
				// matches what notSame compares.
				manage.createFavourate(String.valueOf(item.getId()),
						item.getCity(), item.getName(), item.getImageUrl(),
						item.getStatus(), item.getDescription(),
						item.getBrochure(), item.getLatitude(),
						item.getLongitude(), item.getSold_out());
				manage.close();
				Toast.makeText(getApplicationContext(),
						"Added to Favourate", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						"Already Added to Favourate", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_details);

		// A stub and failure placeholder with memory and disc caching; the second build below
		// replaces it.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.no_image)
				.showImageForEmptyUri(R.drawable.no_image)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		CommonClass.createNavigation(NearByProjectDetails.this);
		text_title = (TextView) findViewById(R.id.text_page);
		// Extras hold the starting index, the image list and the location; the index is written to
		// preferences right away so the read further down returns it.
		bundle = getIntent().getExtras();

		try {
			if (bundle != null) {
				// Size is taken from the static adapter list as it stands when the screen opens.
				property_list_size = NearByAdapter.nearpropertyList.size();
				near_position_grid = bundle.getInt(
						"com.belneno.sample.assethomes.NEAR_PROPERTY_POSITION",
						0);
				near_property_image_list = bundle
						.getStringArrayList("com.belneno.sample.assethomes.NEAR_IMAGES");
				location = bundle.getString("location");
				preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
				editor = preferences.edit();
				editor.putInt("near_current_project", near_position_grid);
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The id lists are loaded before any click can start the per-id services that use fullids.
		manage.open();
		idbycity = manage.getProjectListIdbyCityName(location);
		fullids = manage.getProjectListId();
		manage.close();

		// This set is the one used for every image load: it clears the view before loading, caches
		// on disc only and fades images in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(NearByProjectDetails.this);
				CommonClass.makeCall(NearByProjectDetails.this);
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
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		// Gets either the index just saved from the extras or, when none were sent, the last saved
		// one, with 0 as default.
		near_position_grid = preferences.getInt("near_current_project", 0);
		// Any failure here, such as an index outside the image list, is only printed, and the
		// views and fields keep whatever values they had.
		try {
			item = NearByAdapter.nearpropertyList.get(near_position_grid);
			if (near_property_image_list.get(near_position_grid).equals("")) {
				imageView.setImageResource(R.drawable.no_image);
			} else {
				imageLoader.displayImage(
						"http://api-host.example/uploads/properties/"
								+ near_property_image_list
										.get(near_position_grid), imageView,
						options);
			}
			String property_name = item.getName().toUpperCase(
					Locale.US);
			text_title.setText(property_name);
			name_dtl.setText(property_name);
			String sold_or_not = item.getSold_out();
			setSoldoutImage(sold_or_not);
			cityName = item.getCity();
			location_dtl.setText(CommonClass
					.firstToCaps(cityName));

			String status = item.getStatus();
			setImageSlip(status);
			id = item.getId();
			brouchere = item.getBrochure();
			latitude = item.getLatitude();
			longitude = item.getLongitude();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Removes the toolbar and resets the flag, so the menu starts hidden when the screen comes
		// back.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Restores the saved index, but the views are not redrawn here, so the shown project still
		// comes from the last display step.
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		near_position_grid = preferences.getInt("near_current_project", 0);
		super.onResume();
	}

	/**
	 * The status match is exact and case sensitive: "onGoing", "Completed" and "NewLaunch" each
	 * pick a slip drawable, and any other value clears it.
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
	 * Only the exact value "yes" sets the sold_out drawable; any other value clears it.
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
	 * doInBackground fetches the raw XML string on a worker thread, and onPostExecute parses it
	 * and writes rows on the UI thread.
	 */
	private class SpecificationService extends AsyncTask<String, Void, String> {
		ArrayList<Item> specItems = new ArrayList<Item>();

		@Override
		protected String doInBackground(String... params) {
			// retrieve data from url
			return XMLfunctions.getXML(params[0]);
		}

		// Executes in UI thread, after the parsing process
		@Override
		protected void onPostExecute(String results) {

			// A null result shows a toast and leaves specItems empty, so the loop below writes
			// nothing.
			if (results != null) {

				final Document doc = XMLfunctions.XMLfromString(results);
				NodeList nodes = doc.getElementsByTagName("item");
				// looping through all item nodes <item>
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);
					try {
						// Values are trimmed before parsing; " 12 " becomes 12, and text that does
						// not parse, including an empty string, is stored as 0.
						item.setSpec_id(Integer.parseInt(XMLfunctions
								.getValue(e, "id").trim()));
					} catch (NumberFormatException nfe) {
						item.setSpec_id(0);
					}
					try {
						item.setSpec_property_id(Integer.parseInt(XMLfunctions
								.getValue(e, "property_id").trim()));
					} catch (NumberFormatException nfe) {
						item.setSpec_property_id(0);
					}
					item.setSpec_photo(XMLfunctions.getValue(e, "photo"));
					item.setSpec_amenity(XMLfunctions.getValue(e, "amenity"));
					item.setSpec_desc(XMLfunctions.getValue(e, "description"));
					specItems.add(item);

				}
			} else {
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}

			// Each row opens its own DatabaseManage and closes it again, and each one replaces the
			// activity's manage field; only property id, amenity and description are written.
			for (Item item : specItems) {
				manage = new DatabaseManage(NearByProjectDetails.this);
				manage.open();
				manage.createSpecificationTable(
						String.valueOf(item.getSpec_property_id()),
						item.getSpec_amenity(), item.getSpec_desc());
				manage.close();

			}
		}
	}

	/**
	 * Same fetch, parse and store flow as SpecificationService, but for floor plan type, size and
	 * image, with the raw XML also printed to standard output.
	 */
	private class FloorService extends AsyncTask<String, Void, String> {
		ArrayList<Item> floor_items = new ArrayList<Item>();

		@Override
		protected String doInBackground(String... params) {
			// retrieve data from url
			return XMLfunctions.getXML(params[0]);
		}

		// Executes in UI thread, after the parsing process
		@Override
		protected void onPostExecute(String results) throws NullPointerException {

			if (results != null) {
				System.out.println(results);

				final Document doc = XMLfunctions.XMLfromString(results);
				NodeList nodes = doc.getElementsByTagName("item");
				// looping through all item nodes <item>
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);
					try {
						// A property_id that does not parse is stored as 0.
						item.setFloor_property_id(Integer.parseInt(XMLfunctions
								.getValue(e, "property_id").trim()));
					} catch (NumberFormatException nfe) {
						item.setFloor_property_id(0);
					}

					item.setFloorType(XMLfunctions.getValue(e, "type"));
					item.setFloorSize(XMLfunctions.getValue(e, "size"));
					item.setFloorImage(XMLfunctions.getValue(e, "image"));
					floor_items.add(item);

				}
			} else {
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}

			// One open and close per floor row; each row is keyed by its property id in string
			// form.
			for (Item item : floor_items) {
				manage = new DatabaseManage(NearByProjectDetails.this);
				manage.open();
				manage.createFloorTable(
						String.valueOf(item.getFloor_property_id()),
						item.getFloorType(), item.getFloorSize(),
						item.getFloorImage());
				manage.close();

			}
		}
	}

	/**
	 * Same flow for features: the id and features_property_id fall back to 0 when they do not
	 * parse, and features_feature holds the text.
	 */
	private class FeatureService extends AsyncTask<String, Void, String> {
		ArrayList<Item> featureItems = new ArrayList<Item>();

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		protected String doInBackground(String... params) {
			return XMLfunctions.getXML(params[0]);
		}

		@Override
		protected void onPostExecute(String results) {

			if (results != null) {

				final Document doc = XMLfunctions.XMLfromString(results);
				NodeList nodes = doc.getElementsByTagName("item");
				// looping through all item nodes <item>
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();
					Element e = (Element) nodes.item(i);
					try {
						item.setFeatures_id(Integer.parseInt(XMLfunctions
								.getValue(e, "id").trim()));
					} catch (NumberFormatException nfe) {
						item.setFeatures_id(0);
					}
					try {
						item.setFeature_property_id(Integer
								.parseInt(XMLfunctions.getValue(e,
										"features_property_id").trim()));
					} catch (NumberFormatException nfe) {
						item.setFeature_property_id(0);
					}
					item.setFeatures_feature(XMLfunctions.getValue(e,
							"features_feature"));
					featureItems.add(item);

				}
			} else {
				Toast.makeText(getApplicationContext(), "No content Fetched",
						Toast.LENGTH_SHORT).show();
			}

			// Writes the feature id, the property id and the feature text, with a separate
			// database open and close for each row.
			for (Item item : featureItems) {
				manage = new DatabaseManage(NearByProjectDetails.this);
				manage.open();
				manage.createFeaturesTable(
						String.valueOf(item.getFeatures_id()),
						String.valueOf(item.getFeature_property_id()),
						item.getFeatures_feature());
				manage.close();

			}
		}
	}

}
