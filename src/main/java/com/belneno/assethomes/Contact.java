/*
 * Runs the Contact Asset screen with shared navigation, a title, a call button that goes through
 * CommonClass, a back button that opens Home, and a more button that toggles a MenuView toolbar
 * with a slide-up animation. This screen survives a pause and finishes only on stop. Because it
 * can resume, onPause must return both the menu layout and its flag to the hidden state together.
 */
package com.belneno.assethomes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belneno.assethomes.utilityclasses.CommonClass;

public class Contact extends Activity
{
	private LinearLayout homeScreenLayout;
	private View view;
	private Button more;
	/**
	 * Holds 0 while the menu is hidden and 1 while it is shown; it must match whether
	 * homeScreenLayout holds the toolbar.
	 */
	int flagforbutton = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		CommonClass.createNavigation(Contact.this);
		TextView heading = (TextView) findViewById(R.id.text_page);
		heading.setText("CONTACT ASSET");		
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(Contact.this);
				CommonClass.makeCall(Contact.this);
			}
		});
		Button backHome = (Button) findViewById(R.id.back);
		backHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(Contact.this);
				Intent homeIntent = new Intent(Contact.this, Home.class);
				startActivity(homeIntent);	
			}
		});
		/*****************More Button Function******************/	
		more.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{		
				CommonClass.vibrate(Contact.this);				
					MenuView menu_layout = new MenuView(Contact.this);
					view  = menu_layout.toolbar();			
					RelativeLayout layout=(RelativeLayout)findViewById(R.id.relativeAnimation);
				// Toggle trace: the first tap finds 0, adds the toolbar, animates it and sets 1;
				// the second tap finds 1, clears the layout and sets 0.
				if(flagforbutton==0)
				{
					homeScreenLayout.addView(view);	
					final Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
					layout.startAnimation(animation);
					flagforbutton=1;
				}		
				else
				{
					homeScreenLayout.removeAllViews();
					flagforbutton=0;
				}
			}
		});			
	}	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Clears the menu and its flag here; the activity is finished only once it is stopped.
		homeScreenLayout.removeAllViews();
		// Without this reset, a resume after a pause alone would find 1 and an empty layout. The
		// first tap would then clear nothing, and the menu would need a second tap to open.
		flagforbutton=0;
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		// Finishing on stop ends the screen once it is fully hidden, so a later visit starts a new
		// instance.
		finish();
	}
}
