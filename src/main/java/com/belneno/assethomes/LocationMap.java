/*
 * Shows one project site on a Google map, with a green marker and the camera animated to it at
 * zoom 12, and lets the options menu switch the map type. onCreate registers the connectivity
 * receiver first, then reads NetworkChangeReceiver's static status. Only when that status equals
 * "connected" are the coordinates and site name read from the intent extras and the map set up;
 * otherwise a toast is shown and the activity finishes. onDestroy unregisters the same receiver,
 * and the "more" button toggles a slide-up MenuView panel tracked by flagforbutton.
 */
package com.belneno.assethomes;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationMap extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Built in onCreate from the parsed latitude and longitude, and used both as the marker
	 * position and as the camera target.
	 */
	private LatLng PROJECT_LOCATION;
	LinearLayout mainLinearLayout;
	private Button back,more;
	private View view;
	private LinearLayout homeScreenLayout;
	private ImageButton call;
	/**
	 * 0 while the slide-up menu is closed and 1 while it is open; onClick flips it on each press
	 * of the more button.
	 */
	private int flagforbutton = 0;
	GoogleMap googlemap;
	/**
	 * Starts as the normal map and keeps the last type picked in the options menu.
	 */
	private int mapType = GoogleMap.MAP_TYPE_NORMAL;
	Float latitude;
	Context context;
	Float longitude;
	NetworkChangeReceiver receiver=new NetworkChangeReceiver();
	LinearLayout top;
	boolean topflag=false;
	String project_name;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:

			CommonClass.vibrate(this);
			// Opens ProjectDetails as a new activity on top of this one rather than finishing this
			// one.
			Intent back=new Intent(LocationMap.this,ProjectDetails.class);
			startActivity(back);
			break;

		case R.id.more:

			CommonClass.vibrate(this);
			MenuView menu_layout = new MenuView(this);

			view = menu_layout.toolbar();
			RelativeLayout layout=(RelativeLayout)findViewById(R.id.relativeAnimation);
			// On the first press the freshly built menu is attached and the relativeAnimation
			// container slides in. On the second press the whole morescrollview container is
			// cleared, which closes the menu.
			if (flagforbutton == 0) {
			
				homeScreenLayout.addView(view);
				Animation animation = AnimationUtils.loadAnimation(this.getBaseContext(),R.anim.slide_in_up);
				layout.startAnimation(animation);
				flagforbutton = 1;
			} else {
				
				homeScreenLayout.removeAllViews();
				
				flagforbutton = 0;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		CommonClass.createNavigation(this);
		TextView tv=(TextView)findViewById(R.id.text_page);
		tv.setText("LOCATION MAP");
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		back=(Button)findViewById(R.id.back);
		back.setOnClickListener(this);
		more=(Button)findViewById(R.id.more);
		more.setOnClickListener(this);
		
		// The receiver is registered before the status check, so it is registered even on the
		// finish() path, and the unregisterReceiver call in onDestroy always has a matching
		// registration.
		this.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		if(NetworkChangeReceiver.status.equals("connected")){
		Bundle bundle = getIntent().getExtras();
		// The extras hold the coordinates as strings, which are parsed to Float; for example
		// "12.9716" and "77.5946" become the LatLng (12.9716, 77.5946). A value that is not a
		// number makes Float.parseFloat throw NumberFormatException.
		latitude = Float.parseFloat(bundle
				.getString("com.belneno.dev.assethomes.LATITUDE"));
		longitude = Float.parseFloat(bundle.getString("com.belneno.dev.assethomes.LONGITUDE"));
		  project_name=bundle.getString("com.belneno.dev.assethomes.PROJECT_SITE_NAME");
		  PROJECT_LOCATION =new LatLng(latitude,longitude);
			if (googlemap == null) {

				googlemap = ((MapFragment) getFragmentManager()
						.findFragmentById(R.id.gmap)).getMap();
				// When getMap returns null, only the toast is shown, with no marker and no camera
				// move.
				if (googlemap == null) {
					Toast.makeText(getApplicationContext(),
							"Sorry! unable to create maps", Toast.LENGTH_SHORT)
							.show();

				} else {
					MarkerOptions marker = new MarkerOptions().position(PROJECT_LOCATION)
							.title(project_name);
					marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
					googlemap.addMarker(marker);
					//animates camera
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(PROJECT_LOCATION).zoom(12).build();
					googlemap.animateCamera(CameraUpdateFactory
							.newCameraPosition(cameraPosition));

				}
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "Network Unavailable", Toast.LENGTH_SHORT).show();
			// finish() only schedules the close, so the code below still runs and wires up the
			// call button.
			finish();
		}
		call =(ImageButton)findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CommonClass.vibrate(LocationMap.this);
				CommonClass.makeCall(LocationMap.this);
			}
		});
	}

	
	//creates options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.map_styles_menu, menu);

		// Returning true makes the inflated map-style menu visible.
		return true;
	}
	
	//switches the map type from the options menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The superclass result is ignored, and the method always reports the item as handled.
		super.onOptionsItemSelected(item);
		
		switch (item.getItemId()) {
		case R.id.normal_map:
			mapType = GoogleMap.MAP_TYPE_NORMAL;
			break;
		case R.id.satellite_map:
			mapType = GoogleMap.MAP_TYPE_SATELLITE;
			break;
		case R.id.terrain_map:
			mapType = GoogleMap.MAP_TYPE_TERRAIN;
			break;
		case R.id.hybrid_map:
			mapType = GoogleMap.MAP_TYPE_HYBRID;
			break;

		}
	
		// Applies the type chosen above. A menu id not listed keeps the previous type, and without
		// a map there is nothing to apply it to.
		if (googlemap != null) {
			googlemap.setMapType(mapType);
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		
		// Pairs with the registration in onCreate.
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}
}
