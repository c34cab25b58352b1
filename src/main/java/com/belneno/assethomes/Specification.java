/*
 * Shows a project's specification as an expandable list with one group per amenity and that
 * amenity's descriptions as children. onCreate reads the project id from shared preferences and
 * checks NetworkChangeReceiver.status. When it is "connected", SpecificationCurrentService
 * downloads and parses XML, refreshes the database cache and builds the list. Otherwise the items
 * come from DatabaseManage, and the screen closes if the cache check reports empty. The header
 * list, child map and item list are static, so onCreate and onPause clear them. onPause also
 * finishes the activity, so each visit starts from onCreate again.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.adapters.ExpandableListAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Specification extends Activity {
	private ExpandableListAdapter listAdapter;
	private ExpandableListView expListView;
	/**
	 * Static, so these outlive a single activity instance; setSpecification only appends, so they
	 * must be cleared before it runs, as onCreate does on both branches.
	 */
	private static List<String> listDataHeader = new ArrayList<String>();
	private static HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
	private SharedPreferences preferences;
	/**
	 * Project id read from preferences in onCreate, 0 when the key is absent; the fetch URL and
	 * the database lookup both use it.
	 */
	private int id;
	private static ArrayList<Item> spec_items=new ArrayList<Item>();
	private LinearLayout homeScreenLayout;
	private Button more;
	private View view;
	/**
	 * 0 while the slide-up menu is hidden, 1 while it is added to homeScreenLayout; the more
	 * button flips it.
	 */
	private int flagforbutton=0;
	/**
	 * Registered in onCreate and unregistered in onDestroy; its static status string decides
	 * between network and cache.
	 */
	private NetworkChangeReceiver receiver=new NetworkChangeReceiver();
	SharedPreferences.Editor editor;
	DatabaseManage manage;
	private int width=0;
	private DisplayMetrics metrics;
	/**
	 * The loading dialog; onDestroy closes it, since onPause finishes this screen while a fetch
	 * may still be running.
	 */
	private ProgressDialog Dialog;
	//setting screen dynamically from dp to pixel
	public int GetDipsFromPixel(float pixels) {
	    // Multiplies by screen density and adds 0.5 so the int cast rounds to nearest: 50 at
	    // density 1.5 gives 75.5, which becomes 75.
	    float scale = getResources().getDisplayMetrics().density;
	    return (int)(pixels * scale + 0.5f);}
	
	private void noSpecificationText(){
		// The message view is hidden by default; this makes it visible and styles it gray, 22 and
		// bold sans serif.
		TextView no_spec_text=(TextView)findViewById(R.id.no_spec_text);
		no_spec_text.setVisibility(View.VISIBLE);
		no_spec_text.setTextColor(Color.GRAY);
		no_spec_text.setTextSize(22);
		no_spec_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specifaction);
		CommonClass.createNavigation(this);
		
		TextView page_title=(TextView)findViewById(R.id.text_page);
		page_title.setText("SPECIFICATION");
		
		// Registered before the status check below, and paired with unregisterReceiver in
		// onDestroy.
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		//preferences to carry id of the project to load the content of specification
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
				 id= preferences.getInt("key_id_spec", 0);
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more); 
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		// Puts the group indicator near the right edge: with width 1080 and density 3 the bounds
		// are 1080-150=930 and 1080-30=1050.
		expListView.setIndicatorBounds(width-GetDipsFromPixel(50), width-GetDipsFromPixel(10));
		// Only the exact string "connected" takes the network path; any other status falls back to
		// the cache.
		if(NetworkChangeReceiver.status.equals("connected")){
			// Cleared first because onPostExecute appends parsed items and setSpecification
			// appends headers.
			listDataChild.clear();
			listDataHeader.clear();
			spec_items.clear();
			new SpecificationCurrentService().execute();
		}
		else{
			manage=new DatabaseManage(Specification.this);
            manage.open();
            spec_items.clear();
            listDataChild.clear();
            listDataHeader.clear();
            // Replaces the list with the cached rows for this id rather than appending to it.
            spec_items=manage.getSpecificationItemsData(id);
            boolean specemptyornot=manage.specificationEmptyorNot();
            manage.close();
            
            // An empty result for this id only shows the message; the next check decides whether
            // the screen stays open.
            if(spec_items.size()==0){
            	noSpecificationText();
            	
            }
            // When the cache check reports empty, the message, a toast and finish() follow, and
            // setSpecification is skipped.
            if(specemptyornot){
            	noSpecificationText();
            	Toast.makeText(getApplicationContext(), "Network Unavailable", Toast.LENGTH_SHORT).show();
			    finish();
		        }
            else{
            	setSpecification();
            } 
		}
		
		ImageButton call=(ImageButton)findViewById(R.id.call_top);
		call.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				CommonClass.vibrate(Specification.this);
				CommonClass.makeCall(Specification.this);
			}
		});
		//back button
		Button backHome=(Button)findViewById(R.id.back);
		backHome.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				CommonClass.vibrate(Specification.this);
					    // Starts ProjectDetails; this activity then closes itself in onPause.
					    Intent home = new Intent(Specification.this, ProjectDetails.class);
						startActivity(home);
			}
		
		});
		//more button
		 more.setOnClickListener(new OnClickListener() {
				
				public void onClick(View arg0) {
					  CommonClass.vibrate(Specification.this);
					  // A fresh menu view is built on every click, but it is only added when the
					  // menu is hidden.
					  MenuView menu_layout=new MenuView(Specification.this);
				    	  view= menu_layout.toolbar();
						RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.relativeAnimation);
						if(flagforbutton==0){
						homeScreenLayout.addView(view);
						Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
						relativeLayout.startAnimation(animation);
						flagforbutton=1;
						}
						else{
							// Removes every child of the container, which hides the menu that was
							// added.
							homeScreenLayout.removeAllViews();
							flagforbutton=0;
						}
						
				}
			});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if(Dialog!=null){
			// Closes a dialog still showing if the fetch outlives the activity, since onPause
			// finishes it early.
			Dialog.dismiss();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		editor = preferences.edit();
		// Records that the specification screen has been shown once; commit writes synchronously.
		editor.putBoolean("firsttime_spec", false);
		editor.commit();
		// Empties the shared static lists, so the next launch rebuilds them from the network or
		// cache.
		listDataChild.clear();
		listDataHeader.clear();
		spec_items.clear();
		// Finishing here means leaving the screen in any way, even to the menu or a call, ends it.
		finish();
	}

	/**
	 * Adds one header per amenity with a child list holding its descriptions. Items that share an
	 * amenity add their descriptions under the same header.
	 */
	private void setSpecification(){
		// setting header and corresponding amenity
		for (Item spec_item : spec_items) {
	            // Groups by amenity. For items (Flooring, A), (Doors, B), (Flooring, C) the
	            // headers become [Flooring, Doors] and Flooring maps to [A, C].
	            List<String> nowShowing = listDataChild.get(spec_item.getSpec_amenity());
	            if(nowShowing==null){
	            	// A header is added only on the first sighting of an amenity, so header order
	            	// follows first appearance.
	            	listDataHeader.add(spec_item.getSpec_amenity());
	            	nowShowing = new ArrayList<String>();
	            }
	            nowShowing.add(spec_item.getSpec_desc());
	            // Re-puts the same list for known amenities, so the map holds one list per
	            // amenity.
	            listDataChild.put(spec_item.getSpec_amenity(), nowShowing);
		}

		// The adapter gets the static header list and map themselves, which onPause later clears.
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);

		
	}
	
	/**
	 * Fetches the specification XML for the current id on a background thread, then parses, caches
	 * and shows it on the main thread. The progress dialog cannot be cancelled by the user and is
	 * dismissed at the end of onPostExecute, or in onDestroy if the screen goes first.
	 */
	private class SpecificationCurrentService extends AsyncTask<Void, Void, String>{
		/**
		 * Built when the task object is created in onCreate, so it uses the id read just before.
		 */
		final String specificationURL = "http://homes-api.example/api/properties/specifications/" + id+"/";
		@Override
		protected String doInBackground(Void... arg0) {
			
            // Runs off the main thread; a null return reaches onPostExecute's error toast.
            return XMLfunctions.getXML(specificationURL);
		}
		protected void onPostExecute(String result) {
			
			if (result != null) {
				Document doc = XMLfunctions.XMLfromString(result);
				NodeList specnode = doc.getElementsByTagName("item");
				// No item elements shows the message, yet setSpecification still runs below and
				// sets an empty adapter.
				if(specnode.getLength()==0){
					noSpecificationText();
				}
				for (int i = 0; i < specnode.getLength(); i++) {
					Item spec = new Item();
					Element e = (Element) specnode.item(i);

					try {
						// A non-numeric id is stored as 0 instead of aborting the parse.
						spec.setSpec_id(Integer.parseInt(XMLfunctions.getValue(e, "id")
								.trim()));
					} catch (NumberFormatException e1) {
						spec.setSpec_id(0);
					}
					try {
						// Same fallback: a non-numeric property_id becomes 0, so such items share
						// property id 0 in the cache.
						spec.setSpec_property_id(Integer.parseInt(XMLfunctions.getValue(e,
								"property_id").trim()));
					} catch (NumberFormatException e1) {
						spec.setSpec_property_id(0);
					}
					spec.setSpec_photo(XMLfunctions.getValue(e, "photo"));
					spec.setSpec_amenity(XMLfunctions.getValue(e, "amenity"));
					spec.setSpec_desc(XMLfunctions.getValue(e, "description"));
					// Appends to the static list that onCreate cleared before starting this task.
					spec_items.add(spec);
				}
				// The fetched items replace the cached rows of their property ids. All rows for
				// each property id are deleted first and inserts run in a second pass, so no
				// freshly inserted row is deleted by a later item with the same property id.
				for(Item item:spec_items){
					//deleting already existing entries with same projectid
					manage=new DatabaseManage(Specification.this);
					manage.open();
					// Each delete opens and closes its own DatabaseManage; the property id is
					// passed as a string.
					manage.deleteSpecEntry(String.valueOf(item.getSpec_property_id()));
					manage.close();
				}
				for (Item item:spec_items) {
					//inserting database entry
					 manage=new DatabaseManage(Specification.this);
					 manage.open();
						// Caches property id, amenity and description; spec id and photo are not
						// written, so offline lists get only these fields.
						manage.createSpecificationTable(String.valueOf(item.getSpec_property_id()),
																					item.getSpec_amenity(), item.getSpec_desc());
						
						manage.close();									
				}
				//setting data to list view 
				setSpecification();
			}
			else {
				Toast.makeText(getApplicationContext(),
						"Connection Error,No content Fetched", Toast.LENGTH_SHORT)
						.show();
			}
			// Reached on success and on failure, so the dialog opened in onPreExecute always
			// closes here if the activity still exists.
			Dialog.cancel();
		
	   }
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected void onPreExecute() {
			super.onPreExecute();
			// The Holo dark theme constant needs API level 11, which the TargetApi annotation
			// declares for lint.
			Dialog = new ProgressDialog(Specification.this,
					ProgressDialog.THEME_HOLO_DARK);
			Dialog.setMessage("Loading..");
			Dialog.setIndeterminate(false);
			// Not cancellable, so it stays until onPostExecute or onDestroy closes it.
			Dialog.setCancelable(false);
			Dialog.show();

		}
		
	}
	
}
