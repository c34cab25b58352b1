/*
 * Shows one news item from the date, title and image extras sent by NewsUpdate: the title is
 * upper-cased, the date is shown as given, and the image is loaded from a fixed upload path by the
 * image loader. Both the back button and the Back key start NewsUpdate anew, and onPause finishes
 * this activity, so each visit creates a fresh detail screen.
 */
package com.belneno.assethomes;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.belneno.assethomes.utilityclasses.CommonClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Locale;

public class NewsUpdateDetail extends BaseActivity{
	private LinearLayout homeScreenLayout;
	private Button more;
	private View view;	
	private String date;
	private String title;
	private String image;
	private int flagforbutton = 0;
	private DisplayImageOptions options;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.news_update_detail);
	// The no_image drawable shows while loading, for an empty address and on failure; loaded
	// images are cached in memory and on disk and decoded as RGB_565.
	options = new DisplayImageOptions.Builder()
	
	.showStubImage(R.drawable.no_image)
	.showImageForEmptyUri(R.drawable.no_image)
	.imageScaleType(ImageScaleType.EXACTLY)
	.showImageOnFail(R.drawable.no_image)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build(); 
	
	CommonClass.createNavigation(this);
	TextView heading = (TextView) findViewById(R.id.text_page);
	heading.setText("NEWS DETAIL");
    homeScreenLayout = (LinearLayout)findViewById(R.id.morescrollview);
    more = (Button)findViewById(R.id.more);
    // Any exception here is printed and skipped; fields set before it keep their values and the
    // rest stay null, so a missing title leaves title null while date is already set.
    try {
		  Bundle b = getIntent().getExtras();
		  if(b != null)
		  {
			 date = b.getString("date");
			 // Upper-casing uses the device's default locale, so the same title can come out
			 // differently under different languages.
			 title = b.getString("title").toUpperCase(Locale.getDefault());
			 image = b.getString("image");
		  }
		 }catch(Exception e){
			 e.printStackTrace();
		}

    ImageView imimage = (ImageView) findViewById(R.id.eventdetailimage);
    imageLoader.init(ImageLoaderConfiguration.createDefault(NewsUpdateDetail.this));
    // The image extra is a file name appended to a fixed upload path.
    imageLoader.displayImage("http://backend.example/uploads/events/" +image , imimage, options);
	
	TextView tvdate = (TextView) findViewById(R.id.eventdetaildate);
	tvdate.setText(date);
    
	TextView tvtitle = (TextView) findViewById(R.id.eventdetailTitle);
	tvtitle.setText(title);

	
    ImageButton call = (ImageButton) findViewById(R.id.call_top);
	call.setOnClickListener(new View.OnClickListener() {
	       @Override
	        public void onClick(View v) {
	        	CommonClass.vibrate(NewsUpdateDetail.this);
	        	CommonClass.makeCall(NewsUpdateDetail.this);
	           }             
	       });
	
	Button backHome = (Button)findViewById(R.id.back);
	backHome.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View v) {
    	   CommonClass.vibrate(NewsUpdateDetail.this);
    	   Intent homeIntent  = new Intent(NewsUpdateDetail.this,NewsUpdate.class);
    	   startActivity(homeIntent);
           }             
       });    
	
	more.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View v) {
    	   CommonClass.vibrate(NewsUpdateDetail.this);
	       MenuView  menu_layout = new MenuView(NewsUpdateDetail.this);
	       view= menu_layout.toolbar();
	             
	       RelativeLayout layout=(RelativeLayout) findViewById(R.id.relativeAnimation); 
		    
		    // The first tap adds the toolbar and slides the layout up; the next tap removes every
		    // child of homeScreenLayout.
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

@Override
	protected void onPause() {
	    homeScreenLayout.removeAllViews();
	    // Finishing on pause means this screen does not stay behind once another screen covers it.
	    finish();
	    super.onPause();
	}

@Override
	public void onBackPressed() {
	    CommonClass.vibrate(this);
	    Intent homeIntent  = new Intent(this,NewsUpdate.class);
		startActivity(homeIntent);
	}

	
}
