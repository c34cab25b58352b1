/*
 * Runs the Asset Care screen. It sets up the shared navigation and the title, then wires three
 * buttons. The call button vibrates and places a call through CommonClass, back opens Home, and
 * more toggles a MenuView toolbar inside morescrollview, sliding the relativeAnimation layout up
 * when the toolbar appears. Pausing finishes the activity, so each visit builds a fresh instance.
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

public class AssetCare extends Activity
{
	private LinearLayout homeScreenLayout;
	private View view;
	private Button more;
	/**
	 * Menu state: 0 means the toolbar is hidden and 1 means it is shown; only the more button
	 * changes it.
	 */
	private int flagforbutton = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asset_care);
		CommonClass.createNavigation(AssetCare.this);
		TextView heading = (TextView) findViewById(R.id.text_page);
		heading.setText("ASSET CARE");		
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(AssetCare.this);
				CommonClass.makeCall(AssetCare.this);
			}
		});
		
		Button backHome = (Button) findViewById(R.id.back);
		backHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(AssetCare.this);
				Intent homeIntent = new Intent(AssetCare.this, Home.class);
				startActivity(homeIntent);	
			}
		});
		
		more.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommonClass.vibrate(AssetCare.this);
				// A new toolbar view is built on every tap, even when the tap hides the menu and
				// the view goes unused.
				MenuView menu_layout = new MenuView(AssetCare.this);
				view = menu_layout.toolbar();
				RelativeLayout layout=(RelativeLayout)findViewById(R.id.relativeAnimation);
				if (flagforbutton == 0)
				{					
					homeScreenLayout.addView(view);
					final Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
					layout.startAnimation(animation);
					flagforbutton = 1;
				}
				else
				{
					// Removes every child of homeScreenLayout, not just the toolbar, so anything
					// else placed there would vanish too.
					homeScreenLayout.removeAllViews();					
					flagforbutton = 0;
				}
			}
		});
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Clearing the menu and finishing on pause means any departure, Home included, ends this
		// screen. flagforbutton needs no reset because the instance is never resumed.
		homeScreenLayout.removeAllViews();
		finish();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		finish();
	}
}
