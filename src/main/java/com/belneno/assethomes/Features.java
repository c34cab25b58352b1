/*
 * Shows the features of one property, whose id comes from the key_id_feature preference. When
 * NetworkChangeReceiver.status reads connected, an AsyncTask downloads the feature XML behind a
 * progress dialog, parses each item element, replaces that property's cached rows through
 * DatabaseManage and then renders them. Otherwise the cached rows for the id are read directly,
 * and the screen closes with a toast when featuresTableorNot returns true. Rendering inflates one
 * row per Item into linearlist and picks an icon from the feature text. The static items list
 * carries data from loading to rendering, so it is cleared before each load, and a pause finishes
 * the activity.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Features  extends Activity implements View.OnClickListener
{
	/**
	 * Static, so it outlives an instance; the fetch appends to it, which is why each load path
	 * clears it first.
	 */
	private static ArrayList<Item> items = new ArrayList<Item>();
	private LinearLayout homeScreenLayout;
	private View view;
	private Button more;
	private Button back;
	/**
	 * Container that receives one inflated row per feature.
	 */
	private LinearLayout layout;
	private int flagforbutton = 0;	
	DatabaseManage manage;
	private SharedPreferences preferences;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();
	SharedPreferences.Editor editor;
	/**
	 * Property id read from preferences, or 0 when none was stored; it selects both the fetch URL
	 * and the cached rows.
	 */
	private int id;
	/**
	 * The loading dialog; onDestroy closes it, so a fetch that ends after the screen has gone
	 * leaves no window behind.
	 */
	private ProgressDialog Dialog;
	private void noFeatureText()
	{
		TextView no_feature_text = (TextView) findViewById(R.id.no_feature_text);
		no_feature_text.setVisibility(View.VISIBLE);
		no_feature_text.setTextColor(android.graphics.Color.GRAY);
		no_feature_text.setTextSize(22);
		no_feature_text.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
	}
	/**
	 * Back opens ProjectDetails rather than just closing this screen.
	 */
	public void onBackPressed()
	{
		Intent inte = new Intent(this, ProjectDetails.class);
		startActivity(inte);
	}
	/**
	 * One click handler serves both more and back, chosen by view id; any other id does nothing.
	 */
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.more:
			CommonClass.vibrate(Features.this);			
			MenuView menu_layout = new MenuView(Features.this);
			view = menu_layout.toolbar();			
			// This local RelativeLayout shadows the layout field, so the animation targets
			// relativeAnimation and not the feature list.
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeAnimation);
			if(flagforbutton == 0)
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
			break;			
			case R.id.back:
			CommonClass.vibrate(Features.this);
			Intent inte = new Intent(this,ProjectDetails.class);
			startActivity(inte);
			break;
		}
	}	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.features);
		CommonClass.createNavigation(Features.this);
		TextView heading = (TextView)findViewById(R.id.text_page);
		heading.setText("FEATURES");
		homeScreenLayout = (LinearLayout)findViewById(R.id.morescrollview);
		layout = (LinearLayout)findViewById(R.id.linearlist);
		more = (Button)findViewById(R.id.more);
		back = (Button)findViewById(R.id.back);
		more.setOnClickListener(this);
		back.setOnClickListener(this);
		preferences = getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
		id = preferences.getInt("key_id_feature",0);
		this.registerReceiver(this.receiver,new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));	
		// Only the exact string connected takes the network path; any other status reads the
		// cache.
		if(NetworkChangeReceiver.status.equals("connected"))
		{	
			items.clear();
			new FeatureServiceCurrent().execute();
		}
		else
		{
			manage = new DatabaseManage(Features.this);
			manage.open();
			items.clear();
			boolean empty = manage.featuresTableorNot();
			// Replaces the list with the cached rows for this property id.
			items = manage.getFeatureItemsData(id);
			manage.close();
			// With no cached rows the notice shows, and setFeatuers below then adds nothing.
			if(items.size()==0)
			{
				noFeatureText();			
			}
			if(empty)
			{
				noFeatureText();
				Toast.makeText(getApplicationContext(),"Network Unavailable",Toast.LENGTH_SHORT).show();
				// finish does not return, so the rest of onCreate still runs and wires the call
				// button.
				finish();
			}
			else
			{
				setFeatuers();
			}			
		}		
		ImageButton call=(ImageButton)findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(Features.this);
				CommonClass.makeCall(Features.this);
			}
		});	
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.unregisterReceiver(receiver);
		// Dialog stays null when no fetch started, as on the offline path.
		if(Dialog != null)
		{
			Dialog.dismiss();
		}
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// commit writes the firsttime_feature flag synchronously before the activity finishes.
		editor = preferences.edit();
		editor.putBoolean("firsttime_feature",false);
		editor.commit();
		items.clear();
		finish();
	}
	/**
	 * Appends one row per item without clearing the container, so each load must call it only
	 * once. Matching is exact and ignores case: swimming pool gets the swimming_pool icon, while a
	 * text not in the chain keeps whatever icon the row layout gives it.
	 */
	private void setFeatuers()
	{
		for(Item item:items)
		{
			LinearLayout row = (LinearLayout)getLayoutInflater().inflate(R.layout.features_inflate,null);
	        TextView feature_text = (TextView) row.findViewById(R.id.textView1);
			ImageView feature_icon = (ImageView) row.findViewById(R.id.feature_icon);
			feature_text.setText(item.getFeatures_feature());
			if(feature_text.getText().toString().equalsIgnoreCase("INTERNET BROADBAND CONNECTIVITY"))
			{
				feature_icon.setImageResource(R.drawable.internet_broadband_connectivity);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("24 HOURS SECURITY"))
			{
				feature_icon.setImageResource(R.drawable.hours_security);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("BUSINESS CENTER"))
			{
				feature_icon.setImageResource(R.drawable.business_center);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("SWIMMING POOL"))
			{
				feature_icon.setImageResource(R.drawable.swimming_pool);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("CLUB HOUSE"))
			{
				feature_icon.setImageResource(R.drawable.club_house);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("INTERCOM"))
			{
				feature_icon.setImageResource(R.drawable.intercom);
			}
		    else if(feature_text.getText().toString().equalsIgnoreCase("CHILDRENS PLAY AREA"))
			{
				feature_icon.setImageResource(R.drawable.childrens_play_area);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("BILLIARDS"))
			{
				feature_icon.setImageResource(R.drawable.billiarrds);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("TABLE TENNIS"))
			{
				feature_icon.setImageResource(R.drawable.table_tennis);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("BASKETBALL COURT"))
			{
				feature_icon.setImageResource(R.drawable.basketball_court_icon);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("ASSOCIATION ROOM"))
			{
				feature_icon.setImageResource(R.drawable.association_room);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("CARD ROOM"))
			{
				feature_icon.setImageResource(R.drawable.card_room);
			}
			else if(feature_text.getText().toString().equalsIgnoreCase("DRIVER REST ROOM"))
			{
				feature_icon.setImageResource(R.drawable.driver_rest_room);
			}
			layout.addView(row);
		}
	}	
	private class FeatureServiceCurrent extends AsyncTask<Void, Void,String>
	{
		/**
		 * Built when the task object is constructed, so it uses id as onCreate read it.
		 */
		final String featureURL = "http://api.example/api/properties/features/"+id+"/";
		@Override
		protected String doInBackground(Void... params)
		{
			// onPostExecute treats a null result as a failed fetch.
			return XMLfunctions.getXML(featureURL);
		}
		@Override
		protected void onPostExecute(String result)
		{
			if(result!=null)
			{
				Document doc = XMLfunctions.XMLfromString(result);
				NodeList nodes = doc.getElementsByTagName("item");
				// With no item elements the notice shows, the loops below do nothing and the
				// cached rows stay untouched.
				if(nodes.getLength()==0)
				{
					noFeatureText();
				}
				for(int i=0; i<nodes.getLength(); i++)
				{
					Item item = new Item();
					Element e = (Element)nodes.item(i);
					try
					{
						// A value that is not a whole number, such as abc, makes parseInt throw,
						// and the id falls back to 0.
						item.setFeatures_id(Integer.parseInt(XMLfunctions.getValue(e, "id").trim()));
					}
					catch(NumberFormatException ex)
					{
						item.setFeatures_id(0);
					}
					try
					{
						item.setFeature_property_id(Integer.parseInt(XMLfunctions.getValue(e, "features_property_id").trim()));
					}
					catch(NumberFormatException ex)
					{
						item.setFeature_property_id(0);
					}
					item.setFeatures_feature(XMLfunctions.getValue(e, "features_feature"));
					items.add(item);				
				}
				// The fetched items replace the cached rows of their property ids. All deletes run
				// before any insert, because deleting per item would wipe rows just inserted for the
				// same property id.
				for(Item item:items)
				{
					manage = new DatabaseManage(Features.this);
					manage.open();
					manage.deleteFeatureEntry(String.valueOf(item.getFeature_property_id()));
					manage.close();
				}
				for(Item item:items)
				{
					// Each insert opens and closes its own connection, as the deletes above do.
					manage = new DatabaseManage(Features.this);
					manage.open();
					manage.createFeaturesTable(String.valueOf(item.getFeatures_id()), String.valueOf(item.getFeature_property_id()), item.getFeatures_feature());	
					manage.close();
				}
				setFeatuers();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No content Fetched", Toast.LENGTH_SHORT).show();
			}
			// Dialog was set in onPreExecute, which runs before this on the same thread.
			Dialog.cancel();
		}
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected void onPreExecute()
		{
			super.onPreExecute();	
			// The theme constant needs API 11, hence the TargetApi annotation.
			Dialog = new ProgressDialog(Features.this, ProgressDialog.THEME_HOLO_DARK);
			Dialog.setMessage("Loading..");
			Dialog.setIndeterminate(false);
			// The user cannot dismiss the dialog; onPostExecute, or onDestroy if the screen goes
			// first, closes it.
			Dialog.setCancelable(false);
			Dialog.show();
	    }
	}
}
