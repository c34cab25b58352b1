/*
 * Shows a list of news items and opens a detail screen for the one tapped. When the connectivity
 * receiver's static status reads "connected", NewsService downloads an XML feed off the main
 * thread. Back on the main thread it empties the news table, turns each "item" element into an
 * Item, writes every Item back to the table and binds the list. Otherwise the list is read from
 * that table. newsitems backs both the adapter and the click handler, and newsimage holds each
 * item's image in the same order.
 */
package com.belneno.assethomes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.adapters.ListAdapter;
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
 * News list screen. When connected it refetches and replaces the cached news table with what came
 * back; otherwise it builds the list from that table.
 */
public class NewsUpdate extends BaseActivity{
	private LinearLayout homeScreenLayout;
	private Button more;
	private View view;	
	/**
	 * Menu toggle state: 0 means the toolbar menu is hidden and 1 means it is shown; onPause
	 * resets it to 0.
	 */
	private int flagforbutton = 0;
	private ListView listEvent;
	/**
	 * Image names in the same order as newsitems, filled just before each adapter is built from
	 * both lists.
	 */
	private ArrayList<String> newsimage= new ArrayList<>();
	private ListAdapter adapter;
	private ArrayList<Item> newsitems= new ArrayList<>();
	DatabaseManage manage;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so each create is paired with one
	 * unregister.
	 */
	NetworkChangeReceiver receiver=new NetworkChangeReceiver();
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.news);
	CommonClass.createNavigation(this);
	TextView heading = (TextView) findViewById(R.id.text_page);
	heading.setText("NEWS UPDATE");
	
    homeScreenLayout = (LinearLayout)findViewById(R.id.morescrollview);
    more = (Button)findViewById(R.id.more);
	listEvent = (ListView) findViewById(R.id.listEvent);
    
    
    registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	// The receiver is registered first, and the check then reads the static status value as it
	// stands at this moment.
	if(NetworkChangeReceiver.status.equals("connected")){
		
		// The list is filled later, on the main thread, in NewsService.onPostExecute; until then
		// listEvent has no adapter.
		new NewsService().execute();
		
		}else{
		
		// Offline: fall back to the cached news table
		manage=new DatabaseManage(this);
		manage.open();
		// The emptiness flag decides whether the screen finishes; the row count below decides only
		// whether the no-news text shows.
		boolean empty=manage.newsUpdateTableEmptyorNot();
		newsitems.clear();
		newsitems=manage.getEventItemsData();
		manage.close();
		
		if(newsitems.size()==0){
			createTextForNoNews();
		}
		
		if(empty){
			
			Toast.makeText(getApplicationContext(),"Network Unavailable",Toast.LENGTH_SHORT).show();
			finish();
			
		}else{
			 // Builds image names in row order, so newsimage.get(n) belongs to newsitems.get(n).
			 for(Item item : newsitems){
					 newsimage.add(item.getEvents_main_image());
			  }
			 adapter = new ListAdapter(this, newsitems,newsimage);
			 if(adapter.getCount()==0){
				 createTextForNoNews();
				}else{
					listEvent.setAdapter(adapter);
				}
		}
		
	 }
    
    // position indexes newsitems directly, which holds because each adapter is built from
    // newsitems in that same order.
    listEvent.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			CommonClass.vibrate(NewsUpdate.this);
			Intent i = new Intent(NewsUpdate.this, NewsUpdateDetail.class);
			
			// The keys "date", "title" and "image" are the ones NewsUpdateDetail reads from its
			// extras.
			i.putExtra("date", newsitems.get(position).getEvents_event_date());
			i.putExtra("title", newsitems.get(position).getEvents_event_title());
			i.putExtra("image", newsitems.get(position).getEvents_main_image());
			startActivity(i);
		}
	
    });
	
    ImageButton call = (ImageButton) findViewById(R.id.call_top);
	call.setOnClickListener(new View.OnClickListener() {
	       @Override
	        public void onClick(View v) {
	        	CommonClass.vibrate(NewsUpdate.this);
	        	CommonClass.makeCall(NewsUpdate.this);
	           }             
	       });
	
	Button backHome = (Button)findViewById(R.id.back);
	backHome.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View v) {
    	   CommonClass.vibrate(NewsUpdate.this);
    	   Intent homeIntent  = new Intent(NewsUpdate.this,Home.class);
    	   startActivity(homeIntent);
           }             
       });    
	
	more.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View v) {
    	   CommonClass.vibrate(NewsUpdate.this);
	       MenuView  menu_layout = new MenuView(NewsUpdate.this);
	       view= menu_layout.toolbar();
	       
	       RelativeLayout layout=(RelativeLayout) findViewById(R.id.relativeAnimation); 
		    
		    // The first tap adds the toolbar from MenuView and slides the layout up; the next tap
		    // removes every child of homeScreenLayout.
		    if(flagforbutton==0)
			{
			    homeScreenLayout.addView(view);
			    Animation animation  = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
		        layout.startAnimation(animation);
				
			    flagforbutton=1;
			}else{
			    homeScreenLayout.removeAllViews();
			    flagforbutton=0;
			}
           }             
       });
	}	

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
private void createTextForNoNews() {
	TextView no_news_text=(TextView) findViewById(R.id.no_news_text);	
	no_news_text.setVisibility(View.VISIBLE);
	no_news_text.setTextColor(Color.GRAY);
	no_news_text.setTextSize(22);
	no_news_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	
}

@Override
protected void onDestroy() {
	super.onDestroy();
	unregisterReceiver(receiver);
	// Clears the list after the receiver is unregistered, so no items outlive the activity's own
	// state.
	newsitems.clear();
	finish();	
}

@Override
protected void onPause() {
    super.onPause();
    // Removing the menu and resetting the flag together keep them in step, so the next tap on more
    // opens the menu again.
    homeScreenLayout.removeAllViews();
    flagforbutton=0;
}
private class NewsService extends AsyncTask<Void, Void, String> {

	final String newsURL = "http://backend.example/api/properties/events/1";
	ProgressDialog Dialog;

	@Override
	protected String doInBackground(Void... params) {
		// Runs off the main thread and returns only the raw string; all parsing, database and view
		// work waits for onPostExecute.
		return XMLfunctions.getXML(newsURL);
	}

	@Override
	protected void onPostExecute(String results) throws  NullPointerException {

		
		// A null result from getXML is treated as a connection error: a toast is shown and the
		// cached rows stay.
		if (results != null) {
			
			// The table is emptied first, so afterwards it holds only the rows of the latest
			// response.
			manage=new DatabaseManage(NewsUpdate.this);
			manage.open();
			manage.deleteNewsUpdateTable();
			manage.close();
			
			Document doc = XMLfunctions.XMLfromString(results);
			NodeList nodes = doc.getElementsByTagName("item");
		
			for (int i = 0; i < nodes.getLength(); i++) {
				
				Item item = new Item();
				Element e = (Element) nodes.item(i);
				
				try{
					// The id is trimmed before parsing, so " 12 " gives 12; text that is not a
					// whole number, such as "abc", stores 0 instead.
					item.setEvent_id(Integer.parseInt(XMLfunctions.getValue(e,"id").trim()));
					
				}catch(NumberFormatException nfe){
					item.setEvent_id(0);
				}
				
				item.setEvents_event_title(XMLfunctions.getValue(e,"events_event_title"));
				item.setEvents_event_date(XMLfunctions.getValue(e,"events_event_date"));
				item.setEvents_posted_by(XMLfunctions.getValue(e,"events_posted_by"));
				item.setEvents_main_image(XMLfunctions.getValue(e, "events_main_image"));
				try{
					// Same rule as the id: a user_id that does not parse as an int becomes 0.
					item.setEvent_user_id(Integer.parseInt(XMLfunctions.getValue(e,"user_id").trim()));
					
				}catch(NumberFormatException nfe){
					item.setEvent_user_id(0);
				}
				
				// Appends to newsitems; in the connected path it starts empty, so it ends up
				// holding only this response's items.
				newsitems.add(item);
			}
			
			// Cache the fetched news for offline use
			for(Item item : newsitems){
				
				manage=new DatabaseManage(NewsUpdate.this);
				manage.open(); 
				// Each row is written with its own open and close, and the two ints go in as
				// strings, so an id that fell back to 0 is stored as "0".
				manage.createNewsUpdateTable(String.valueOf(item.getEvent_id()),item.getEvents_event_date(), item.getEvents_event_title(), item.getEvents_main_image(),item.getEvents_posted_by(),String.valueOf(item.getEvent_user_id()));
				manage.close(); 	
				}
			for(Item item : newsitems){
				newsimage.add(item.getEvents_main_image());
				
			}
			
			adapter = new ListAdapter(NewsUpdate.this, newsitems,newsimage);
			// Binds the adapter to the ListView
			if(adapter.getCount()==0){
				createTextForNoNews();
			}else{
				adapter.notifyDataSetChanged();
				listEvent.setAdapter(adapter);
			}

		} else {
			Toast.makeText(getApplicationContext(),"Connection Error,No content Fetched",Toast.LENGTH_SHORT).show();
		}
		// Runs after both branches, so the dialog opened in onPreExecute is dismissed on success
		// and on a null result alike.
		Dialog.cancel();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Not cancelable, so the user waits on this dialog until onPostExecute cancels it.
		Dialog = new ProgressDialog(NewsUpdate.this, AlertDialog.THEME_HOLO_DARK);
		Dialog.setMessage("Loading..");
		Dialog.setIndeterminate(false);
		Dialog.setCancelable(false);
		Dialog.show();
	}
	
	
	}
	
	
}
