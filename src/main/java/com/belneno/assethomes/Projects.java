/*
 * Shows property projects in a grid split into three status tabs (ongoing, completed, new launch),
 * with the ongoing tab selected first. In onCreate, if NetworkChangeReceiver.status reads
 * "connected", WrapperService fetches an XML document off the UI thread, rebuilds items, rewrites
 * the cached project table through DatabaseManage and then calls getItemvalues. Otherwise items
 * are read back from that table. getItemvalues sorts items into static per-status lists, and each
 * tab listener hands one of those lists to a new ImageAdapter. The lists are static, so every
 * instance shares them, and each reload clears them first.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.adapters.ImageAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Includes {@link WrapperService} from where the xml file is fetched and
 * converted to object using DOM method.
 * <p>
 * Uses {@link ImageAdapter} to create a grid view.
 * </p>
 */

public class Projects extends BaseActivity implements OnClickListener {
	public static Drawable slip;
	/**
	 * Each URL list runs parallel to its item list. getItemvalues adds to both in the same step,
	 * so index n of onmainImageUrl is the image of ongoingList element n, and the same holds for
	 * the other two pairs.
	 */
	public static ArrayList<String> commainImageUrl = new ArrayList<String>();
	public static ArrayList<Item> completedList = new ArrayList<Item>();
	public static ArrayList<Item> items = new ArrayList<Item>();
	public static ArrayList<Item> newLaunchList = new ArrayList<Item>();
	public static ArrayList<String> newmainImageUrl = new ArrayList<String>();
	public static ArrayList<Item> ongoingList = new ArrayList<Item>();
	public static ArrayList<String> onmainImageUrl = new ArrayList<String>();
	
	private ImageAdapter adapter;
	private Button backHome, completed, more, newlaunches, ongoing;
	private DatabaseManage manage;
	private GridView grid_projects;
	private NetworkChangeReceiver receiver;
	SharedPreferences sharedPreferences;
	private LinearLayout homeScreenLayout;
	Animation animation;
	private View view;
	boolean clicked1 = false;
	boolean clicked2 = false;
	boolean clicked3 = false;
	/**
	 * 0 while the menu overlay is hidden, 1 while it is shown; onClick toggles it and onPause
	 * resets it to 0.
	 */
	private int flagforbutton = 0;
	private TextView no_project_text;
	
	
	
	/**
	 * Reveals the "no projects" label. A tab with projects hides it again.
	 */
	protected void createTextForNoProjects()
	{
		no_project_text=(TextView)findViewById(R.id.no_project_text);
		no_project_text.setVisibility(View.VISIBLE);
		no_project_text.setTextColor(Color.GRAY);
		no_project_text.setTextSize(22);
		no_project_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}


	/**
	 * Is used to separate all the properties according to their status and a
	 * separate array list is created for each of them.
	 */
	public void getItemvalues() {

		// The method only appends, so callers clear the static lists first; a second call without
		// that would list every project twice. Status matching is exact and case-sensitive, so an
		// item whose status is, say, "ongoing" or "Sold" lands in no tab.
		for (Item item : items) {

			if (item.getStatus().equals("onGoing")) {
				ongoingList.add(item);
				onmainImageUrl.add(item.getImageUrl());

			} else if (item.getStatus().equals("Completed")) {
				completedList.add(item);
				commainImageUrl.add(item.getImageUrl());
			} else if (item.getStatus().equals("NewLaunch")) {
				newLaunchList.add(item);
				newmainImageUrl.add(item.getImageUrl());

			}

		}
		// Starts on the ongoing tab, matching the tab that onCreate highlights.
		adapter = new ImageAdapter(Projects.this, ongoingList, onmainImageUrl);
		if(adapter.getCount()==0)
		{
			createTextForNoProjects();
		}
		else{
		grid_projects.setAdapter(adapter);
		}

	}

	@Override
	public void onBackPressed() {
		// Drops any open menu overlay before Home is started.
		homeScreenLayout.removeAllViews();
		Intent homeIntent = new Intent(Projects.this, Home.class);
		startActivity(homeIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.more:

			CommonClass.vibrate(Projects.this);

			// A fresh MenuView toolbar is built on every tap, but it is added only when the
			// overlay is hidden.
			MenuView menu_layout = new MenuView(Projects.this);
			view = menu_layout.toolbar();
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);
			// The first tap adds the toolbar and slides the layout up; the next tap removes every
			// child of homeScreenLayout, which closes the overlay.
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

		case R.id.back:
			CommonClass.vibrate(Projects.this);
			Intent homeIntent = new Intent(Projects.this, Home.class);
			startActivity(homeIntent);
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.projects);
		
		CommonClass.createNavigation(this);

		TextView pageHeader = (TextView) findViewById(R.id.text_page);
		pageHeader.setText("PROJECTS");
		grid_projects = (GridView) findViewById(R.id.gridview);
		receiver = new NetworkChangeReceiver();
		registerReceiver(receiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));


		// The choice between network and cache rests on the static status string that
		// NetworkChangeReceiver keeps, read once here.
		if (NetworkChangeReceiver.status.equals("connected")) {
			// On Honeycomb and later, executeOnExecutor runs the fetch on the thread pool instead
			// of the default serial executor, so it does not wait behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new WrapperService().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new WrapperService().execute();
		} else {
			manage = new DatabaseManage(Projects.this);
			manage.open();

			// Emptiness is read before the lists are cleared and the rows loaded. It decides
			// between giving up and filling the tabs from the cache.
			boolean flag=manage.propertiesTableEmptyorNot();
			
			ongoingList.clear();
			newLaunchList.clear();
			completedList.clear();
			items.clear();
			onmainImageUrl.clear();
			commainImageUrl.clear();
			newmainImageUrl.clear();

			// items is replaced by the list the database returns rather than filled in place, so
			// the clear just above only empties the old list object.
			items = manage.getProjectItemsData();
			
			manage.close();
			if(flag)
			{
				createTextForNoProjects();
				Toast.makeText(getApplicationContext(), "Network Unavailable",Toast.LENGTH_SHORT).show();
				// With no network and no cached rows, the activity shows the label and a toast,
				// then closes.
				finish();
			}
			
			else
			{
				getItemvalues();
			}
		}
		
		///////////////////////////////call-function//////////////////////////////////////////
		
		
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonClass.vibrate(Projects.this);
				CommonClass.makeCall(Projects.this);
			}
		});
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		backHome = (Button) findViewById(R.id.back);
		ongoing = (Button) findViewById(R.id.ongoing);
		completed = (Button) findViewById(R.id.completed);
		newlaunches = (Button) findViewById(R.id.newLaunches);

		// Selection is shown by 4 pixels of top padding plus the tab_hover drawable under the
		// text. Unselected tabs get zero padding and no drawable.
		clicked1 = true;
		ongoing.setPadding(0, 4, 0, 0);
		ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
				R.drawable.tab_hover);

		ongoing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				CommonClass.vibrate(Projects.this);
				clicked1 = true;
				ongoing.setPadding(0, 4, 0, 0);
				ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						R.drawable.tab_hover);

				try

				{
					// Each tap builds a new adapter from the shared static lists, so the tabs show
					// whatever the last load put there.
					adapter = new ImageAdapter(Projects.this, ongoingList,
							onmainImageUrl);
					grid_projects.setAdapter(adapter);
					if(adapter.getCount()==0)
					{
						createTextForNoProjects();
					}
					else
					{
						// Hides the label that an empty tab may have shown earlier.
						findViewById(R.id.no_project_text).setVisibility(View.GONE);
					}
				}

				catch (Exception e) {
					e.printStackTrace();
				} finally {
					clicked1 = false;
					clicked3 = false;
					newlaunches.setPadding(0, 0, 0, 0);
					newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);

					completed.setPadding(0, 0, 0, 0);
					completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);

				}

			}
		});

		// Set On click for newlaunches
		newlaunches.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				CommonClass.vibrate(Projects.this);
				clicked2 = true;
				newlaunches.setPadding(0, 4, 0, 0);
				newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						R.drawable.tab_hover);
				try

				{

					// Same pattern as the ongoing tab, fed by the new-launch item and URL lists.
					adapter = new ImageAdapter(Projects.this, newLaunchList,
							newmainImageUrl);
					grid_projects.setAdapter(adapter);
					if(adapter.getCount()==0)
					{
						createTextForNoProjects();
					}
					else
					{
						findViewById(R.id.no_project_text).setVisibility(View.GONE);
					}
				}

				catch (Exception e) {

					e.printStackTrace();

				}

				finally {

					clicked1 = false;

					clicked3 = false;

					ongoing.setPadding(0, 0, 0, 0);
					ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					completed.setPadding(0, 0, 0, 0);
					completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);
				}

			}



		});
		// Set On Click for completed

		completed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				CommonClass.vibrate(Projects.this);
				clicked3 = true;
				completed.setPadding(0, 4, 0, 0);
				completed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						R.drawable.tab_hover);

				try

				{

					// Same pattern again, fed by the completed item and URL lists.
					adapter = new ImageAdapter(Projects.this, completedList,
							commainImageUrl);
					grid_projects.setAdapter(adapter);
					if(adapter.getCount()==0)
					{
						createTextForNoProjects();
					}
					else
					{
						findViewById(R.id.no_project_text).setVisibility(View.GONE);
					}
				}

				catch (Exception e) {

					e.printStackTrace();

				}

				finally {

					clicked1 = false;

					clicked3 = false;

					ongoing.setPadding(0, 0, 0, 0);
					ongoing.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					newlaunches.setPadding(0, 0, 0, 0);
					newlaunches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);

				}

			}

		});

		// Set Onclick to more for opening Menuview

		more.setOnClickListener(this);
		// Set Onclick to backHome for return back to Home Activity

		backHome.setOnClickListener(this);

		// Set item click listener to gridview

		grid_projects.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				CommonClass.vibrate(Projects.this);
				// The tapped position indexes the tab now in the grid, and it travels with the
				// static ImageAdapter.imageList to ProjectDetails.
				Intent i = new Intent(Projects.this, ProjectDetails.class);

				Bundle bundle = new Bundle();

				bundle.putStringArrayList("com.belneno.dev.assethomes.IMAGES",
						ImageAdapter.imageList);

				bundle.putInt("com.belneno.dev.assethomes.PROPERTY_POSITION",
						position);

				i.putExtras(bundle);
				startActivity(i);

			}
		});
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {
		// Removes the menu overlay when leaving, so the next tap on more shows it again.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;
		super.onPause();

	}

	@Override
	public void onResume() {

		super.onResume();

		clicked1 = true;

	}

	@Override
	protected void onStop() {

		super.onStop();

		// Only the combined list is emptied. The per-status lists survive, so the tabs still work
		// when the activity comes back, and the next load rebuilds items anyway.
		items.clear();
	}

	/**
	 * Fetches the xml file using {@link XMLfunctions} and converts it to {@link Document} object.
	 * <p> Separates each property and stores in an {@link Item} object.</p>
	 * 
	 */
	private class WrapperService extends AsyncTask<Void, Void, Document> {

		/**
		 * Fixed endpoint; the response is expected to hold one item element per project.
		 */
		String fullProjectURL = "http://api.example/api/properties/propertieslist/1";

		ProgressDialog Dialog;

		@Override
		protected Document doInBackground(Void... params) {

			// A failed fetch or parse yields a null document, which onPostExecute handles in its
			// else branch.
			return XMLfunctions.XMLfromString(XMLfunctions.getXML(fullProjectURL));

		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled by the user. It is closed only at the end of
			// onPostExecute, on both the success and failure paths.
			Dialog = new ProgressDialog(Projects.this
					, ProgressDialog.THEME_HOLO_DARK);
			Dialog.setMessage("Loading...");
			Dialog.setIndeterminate(false);
			Dialog.setCancelable(false);
			Dialog.show();

		}

		/**
		 * Uses {@link XMLfunctions} to parse xml into objects.
		 */
		@Override
		protected void onPostExecute(Document doc) throws NullPointerException {

			// The lists are emptied before doc is checked, so a failed fetch shows no projects;
			// the cached table is only replaced when a document came back.
			manage = new DatabaseManage(Projects.this);
			
			items.clear();
			ongoingList.clear();
			newLaunchList.clear();
			completedList.clear();

			onmainImageUrl.clear();
			commainImageUrl.clear();
			newmainImageUrl.clear();
			if (doc != null) {

				manage.open();
				// The table is dropped before any rows are written, so the cache then holds only
				// this response.
				manage.deleteProjectTable();
				manage.close();

				NodeList nodes = doc.getElementsByTagName("item");
				
				

				// looping through all item nodes <item>
				for (int i = 0; i < nodes.getLength(); i++) {
					Item item = new Item();

					Element e = (Element) nodes.item(i);

					try {

						// The id text is trimmed before parsing; a blank or non-numeric id such as
						// "abc" is stored as 0 instead of stopping the loop.
						item.setId(Integer.parseInt(XMLfunctions.getValue(e,
								"id").trim()));
					} catch (NumberFormatException ex) {

						item.setId(0);

					}

					item.setName(XMLfunctions.getValue(e, "name"));
					item.setCity(XMLfunctions.getValue(e, "city"));
					item.setStatus(XMLfunctions.getValue(e, "status"));
					item.setImageUrl(XMLfunctions.getValue(e, "main_image"));
					item.setDescription(XMLfunctions.getValue(e, "description"));
					item.setBrochure(XMLfunctions.getValue(e, "brochure"));
					item.setLatitude(XMLfunctions.getValue(e, "latitude"));
					item.setLongitude(XMLfunctions.getValue(e, "longitude"));
					item.setSold_out(XMLfunctions.getValue(e, "sold_out"));

					items.add(item);

				}

				// The database is opened and closed once per row, and the id is stored as text.
				for (Item item : items) {
					manage.open();
					
					manage.createProjectListTable(String.valueOf(item.getId()),item.getName(), item.getCity(), item.getStatus(), item.getImageUrl(), item.getDescription(), item.getBrochure(), item.getLatitude(), item.getLongitude(), item.getSold_out());
					manage.close();
				}
				// Called only after items is rebuilt and the lists cleared above, which meets its
				// append-only precondition.
				getItemvalues();

			}

			else
			{
				Toast.makeText(getApplicationContext(), "Connection Error,No content Fetched",Toast.LENGTH_SHORT).show();
			}
			
			Dialog.cancel();

		}
	}
}
