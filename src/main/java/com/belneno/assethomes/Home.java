/*
 * Home screen that registers a connectivity receiver, opens and closes the local database once at
 * start, and lets the more button toggle a menu view tracked by flagforbutton. The back key shows
 * an exit confirmation dialog, and a static flag with a one-second reset stops repeated presses
 * from stacking dialogs.
 */
package com.belneno.assethomes;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.belneno.assethomes.utilityclasses.Item;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;

import java.util.ArrayList;

public class Home extends BaseActivity {

	public static ArrayList<Item> items = new ArrayList<Item>();
	/**
	 * While true, further back presses do nothing; the Handler in onBackPressed clears it 1000 ms
	 * after it is set.
	 */
	private static boolean doubleBackToExitPressedOnce = false;
	private Button more;
	private LinearLayout homeScreenLayout;
	/**
	 * 0 while the menu view is hidden and 1 while it is shown; onPause resets it to 0.
	 */
	private int flagforbutton = 0;
	private View view;
	DatabaseManage manage;
	DatabaseManage.DbHelper helper;

	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		manage = new DatabaseManage(this);
		manage.open();

		manage.close();

		// homescreenlayout is id used to inflate menu below more
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);

		// assigning more clicklistener
		more.setOnClickListener(new View.OnClickListener() {

			// onclick of more
			public void onClick(View arg0) {
				CommonClass.vibrate(Home.this);// vibrator

				MenuView menu_layout = new MenuView(Home.this);
				view = menu_layout.toolbar();
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);

				// loading the menuView layout
				if (flagforbutton == 0) {
					homeScreenLayout.addView(view);
					// animation
					Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_up);
					layout.startAnimation(animation);

					flagforbutton = 1;
				} else {
					// exiting the menuView layout
					homeScreenLayout.removeAllViews();
					flagforbutton = 0;
				}

			}
		});

	}

	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Closes the menu on pause so that the flag and the view stay in step.
		homeScreenLayout.removeAllViews();
		flagforbutton = 0;

	}

	@Override
	public void onBackPressed() {

		if (!doubleBackToExitPressedOnce) {
			doubleBackToExitPressedOnce = true;

			// "Yes" is wired as the negative button, so onNegative is the path that finishes the
			// activity; "No" is the positive button and has no callback here.
			new MaterialDialog.Builder(this).title("Exit App").positiveText("No").content("Are you sure want to exit?")
					.negativeText("Yes").callback(new MaterialDialog.ButtonCallback() {

						public void onNegative(MaterialDialog dialog) {
							super.onNegative(dialog);

							finish();
						}
					}).show();

			// Unlocks back presses one second later. A press within that second is ignored even if
			// the dialog is still showing.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 1000);
		}

	}

}
