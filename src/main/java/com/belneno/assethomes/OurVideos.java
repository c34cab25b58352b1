/*
 * Shows a grid of walk-through videos fetched from an XML feed and opens YouTubeVideo for the one
 * tapped. When the connectivity receiver's static status is not "connected", the activity shows a
 * toast and finishes. Otherwise VideoService downloads the feed off the main thread and, back on
 * the main thread, turns each "item" element into an Item holding its videos_Video value. items
 * and video_image_id_Url are rebuilt together in the same order, and the tapped grid position
 * picks from video_image_id_Url.
 */
package com.belneno.assethomes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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

import com.belneno.assethomes.adapters.VideoAdapter;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;
import com.belneno.assethomes.utilityclasses.XMLfunctions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OurVideos extends Activity {
	  
	  
	  private LinearLayout homeScreenLayout;
	  private int flagforbutton=0;
	  private Button more;
	  private View view;
	  private GridView gridViewVideo;
	  private NodeList nodes;
	  private VideoAdapter adapter;
	  /**
	   * Created only in onPostExecute, so both lists are null until the feed has arrived.
	   */
	  private ArrayList<String> video_image_id_Url ;
	  private ArrayList<Item> items ;
	  
	  
	  /**
	   * Registered in onCreate and unregistered in onDestroy.
	   */
	  private NetworkChangeReceiver receiver=new NetworkChangeReceiver();
	  DisplayImageOptions options;
		
	     
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.video);
	        CommonClass.createNavigation(this);
	        
	        
			TextView heading = (TextView) findViewById(R.id.text_page);
			heading.setText("WALK THROUGH");
			
		    registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		    
			if(NetworkChangeReceiver.status.equals("connected")){
				// execute runs onPreExecute at once, but onPostExecute runs on the main thread
				// only after onCreate returns, so gridViewVideo and the other fields assigned
				// below are set by then.
				new VideoService().execute();
    	    }else{
    	    	Toast.makeText(this,"Network Unavailable",Toast.LENGTH_LONG).show();
    	    	// finish does not end onCreate; the rest of the method still runs and wires up the
    	    	// views and listeners.
    	    	finish();
    	    }
			
			
			options = new DisplayImageOptions.Builder()
			
			.showStubImage(R.drawable.no_image)
			.showImageForEmptyUri(R.drawable.no_image)
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.drawable.no_image)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build(); 
	        
	        homeScreenLayout = (LinearLayout)findViewById(R.id.morescrollview);
	        more = (Button)findViewById(R.id.more);
	        gridViewVideo = (GridView)findViewById(R.id.gridViewVideo);

	        
	        // The grid gets an adapter only when the feed returns items, so taps arrive only after
	        // video_image_id_Url has been filled.
	        gridViewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View convertview,int position, long arg3) {
					CommonClass.vibrate(OurVideos.this);
					Intent intent = new Intent(getApplicationContext(),
		                    YouTubeVideo.class);
		            // The extra carries the videos_Video value at the tapped position, which
		            // matches the cell because both lists come from the same loop order.
		            intent.putExtra("com.belneno.dev.assethomes.video_id", video_image_id_Url.get(position));
		            startActivity(intent);
					
				}
	        });
	        
	        ImageButton call = (ImageButton) findViewById(R.id.call_top);
	        call.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	CommonClass.vibrate(OurVideos.this);
	                	CommonClass.makeCall(OurVideos.this);
	                   }             
	               });
	        
	        Button backHome = (Button)findViewById(R.id.back);
	        backHome.setOnClickListener(new View.OnClickListener() {
	               @Override
	                public void onClick(View v) {
	            	   CommonClass.vibrate(OurVideos.this);
	            	   Intent homeIntent  = new Intent(OurVideos.this,Home.class);
	            	   startActivity(homeIntent);
	                   }             
	               });    

	        
	        more.setOnClickListener(new View.OnClickListener() {
	               @Override
	                public void onClick(View v) {
	            	   CommonClass.vibrate(OurVideos.this);
	        	         MenuView  menu_layout = new MenuView(OurVideos.this);
	    			     view= menu_layout.toolbar();
	    			    
	    			     RelativeLayout layout=(RelativeLayout) findViewById(R.id.relativeAnimation); 
	    			    
	    			    // The first tap adds the toolbar and slides the layout up; the next tap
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

	/**
	 * Reveals no_video_text, styled grey, size 22, bold sans-serif; called when the feed yields no
	 * items.
	 */
	public void createTextForNoVideos() {		
		TextView no_videos_text=(TextView) findViewById(R.id.no_video_text);
		
		no_videos_text.setVisibility(View.VISIBLE);
		no_videos_text.setTextColor(Color.GRAY);
		no_videos_text.setTextSize(22);
		no_videos_text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
				
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removing the menu and resetting the flag together keep them in step, so the next tap on
		// more opens the menu again.
		homeScreenLayout.removeAllViews();
		flagforbutton=0;
		// This only asks the runtime to collect garbage; it frees nothing by itself.
		System.gc();
	}
	
	
	
	public class VideoService extends AsyncTask<Void, Void, String> {

	    String videoURL = "http://backend.example/api/properties/videos/1";
	    ProgressDialog Dialog;

	    @Override
	    protected String doInBackground(Void... params) {
	        // Runs off the main thread and returns the raw feed string, or null, which
	        // onPostExecute treats as a connection error.
	        return XMLfunctions.getXML(videoURL);
	    }

	    @Override
	    protected void onPostExecute(String results) throws NullPointerException{

	        if (results != null) {
	            Document doc = XMLfunctions.XMLfromString(results);
	             nodes = doc.getElementsByTagName("item");

	             // Both lists are replaced rather than appended to, so after a run they hold only
	             // the latest feed's items.
	             video_image_id_Url=new ArrayList<>();
	             
	             items = new ArrayList<Item>();

	             for (int i = 0; i < nodes.getLength(); i++) {
	            	 
	            	 Item item = new Item();
	        		 Element e = (Element) nodes.item(i);
	        		 item.setVideos_Video(XMLfunctions.getValue(e,"videos_Video"));
	        		 items.add(item);
	        		 
	        		 
	             }
	 	    	// Copies videos_Video in order, so video_image_id_Url.get(n) matches items.get(n).
	 	    	for (Item item : items) {
	 	    		video_image_id_Url.add(item.getVideos_Video());
	 	    	}

	 	    		    	
	 	    	adapter = new VideoAdapter(OurVideos.this,items,video_image_id_Url);
	 	    	// With zero items the grid keeps no adapter and the no-videos text shows instead.
	 	    	if(adapter.getCount()==0){
	 	    		createTextForNoVideos();
	 			}else{
	 				gridViewVideo.setAdapter(adapter);
	 			}	        	    	
	 	    
	        } else {
	        	
                Toast.makeText(getApplicationContext(),"Connection Error,No content Fetched",Toast.LENGTH_SHORT).show();
            }

	        // Dismisses the dialog in both branches, after the grid or the toast has been handled.
	        Dialog.cancel();
	    }

	    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // A dark-themed, non-cancelable dialog kept in the task's field so onPostExecute can
	        // cancel it.
	        Dialog = new ProgressDialog(OurVideos.this, AlertDialog.THEME_HOLO_DARK);
	        Dialog.setMessage("Loading..");
	        Dialog.setIndeterminate(false);
	        Dialog.setCancelable(false);
	        Dialog.show();
	    }
		}
	
}
