/*
 * Collects a visitor's enquiry about one property and hands it to an email app. The property name
 * and location arrive as intent extras and fill the header views. The send button checks the name,
 * the email and then the phone, shows the first failing message, and otherwise opens a chooser
 * with an ACTION_SEND intent. A connectivity receiver is registered in onCreate and unregistered
 * in onDestroy. The more and back buttons share onClick, which toggles a menu overlay or opens
 * ProjectDetails.
 */
package com.belneno.assethomes;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belneno.assethomes.utilityclasses.CommonClass;
import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendEnquiry extends Activity implements OnClickListener {
	private Button back, more, send_enqury;
	private EditText etContactNo, etEmail, etMessage, etName, etProfession;
	String name, mail, contact, msg, prof;
	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();
	private String property_name_str, property_place_str;
	private TextView project_name, project_location;
	private View view;
	private LinearLayout homeScreenLayout;
	private int flagforbutton = 0;

	/**
	 * matches needs the whole string to be ten ASCII digits: "9876543210" passes, while
	 * "+919876543210" or "98765 43210" fail.
	 */
	private static boolean isPhoneValid(String phoneNo) {
		// accepts exactly ten digits
		String phoneRegEx = "^[0-9]{10}$";

		Pattern pattern = Pattern.compile(phoneRegEx);

		Matcher matcher = pattern.matcher(phoneNo);

		return matcher.matches();

	}

	private static boolean isValidEmail(String emailAddress) {
		String emailRegEx = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$";
		Pattern pattern = Pattern.compile(emailRegEx);
		Matcher matcher = pattern.matcher(emailAddress);
		return matcher.find();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more:
			CommonClass.vibrate(SendEnquiry.this);

			MenuView menu_layout = new MenuView(this);
			view = menu_layout.toolbar();
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeAnimation);
			// flagforbutton tracks whether the overlay is showing, and each tap flips it.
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
		case R.id.back: {
			CommonClass.vibrate(SendEnquiry.this);
			Intent inte = new Intent(SendEnquiry.this, ProjectDetails.class);
			startActivity(inte);

			break;
		}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_enquiry);
		
		CommonClass.createNavigation(SendEnquiry.this);
		
		TextView pageHeader=(TextView)findViewById(R.id.text_page);
		pageHeader.setText("SEND ENQUIRY");
		
		registerReceiver(receiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		try {
			Bundle bundle = getIntent().getExtras();
			// Without extras both property strings stay null.
			if (bundle != null) {
				property_name_str = bundle.getString("PropertyName");
				property_place_str = bundle.getString("PropertyLocation");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
///////////////////////////////call-function//////////////////////////////////////////
		
		
		ImageButton call = (ImageButton) findViewById(R.id.call_top);
		call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonClass.vibrate(SendEnquiry.this);
				CommonClass.makeCall(SendEnquiry.this);
			}
		});
		
		
		
		homeScreenLayout = (LinearLayout) findViewById(R.id.morescrollview);
		more = (Button) findViewById(R.id.more);
		more.setOnClickListener(this);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		project_name = (TextView) findViewById(R.id.text_project_name);
		project_name.setText(property_name_str);
		project_location = (TextView) findViewById(R.id.text_project_location);
		project_location.setText(property_place_str);

		etName = (EditText) findViewById(R.id.etName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etProfession = (EditText) findViewById(R.id.etProfession);
		etContactNo = (EditText) findViewById(R.id.etContactNo);
		etMessage = (EditText) findViewById(R.id.etMessage);

		send_enqury = (Button) findViewById(R.id.send_enq);
		send_enqury.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.vibrate(SendEnquiry.this);
				name = etName.getText().toString();

				mail = etEmail.getText().toString();

				prof = etProfession.getText().toString();

				contact = etContactNo.getText().toString();

				msg = etMessage.getText().toString();
				// The name is only checked against the empty string, so spaces alone pass.
				// Profession and message are not checked at all.
				if (name.equals("")) {
					Toast.makeText(SendEnquiry.this, "Please enter your Name",
							Toast.LENGTH_SHORT).show();
				} else if (!isValidEmail(mail)) {
					Toast.makeText(SendEnquiry.this,
							"Please enter a valid Email Address",
							Toast.LENGTH_SHORT).show();
				} else if (!isPhoneValid(contact)) {
					Toast.makeText(SendEnquiry.this,
							"Please enter a valid Phone number",
							Toast.LENGTH_SHORT).show();
				} else {

					// The body is plain text with padded labels and newlines, even though the type
					// set below is text/html.
					String all = " Message      : " + msg + "\n\n\n Name"
							+ "            : " + name + "\n Email id" + "       : "
							+ mail + "\n Mobile" + "          : " + contact
							+ "\n Profession  : " + prof;
					String proj = project_name.getText().toString();
					// The subject is read back from the header view, so it carries the property
					// name from the intent extras, followed by two tabs and "Enquiry".
					String subject = proj + "\t\t" + "Enquiry";

					Intent email = new Intent(android.content.Intent.ACTION_SEND);
					email.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { "enquiry@realty.example" });
					email.setType("text/html");
					email.putExtra(android.content.Intent.EXTRA_SUBJECT,
							subject);
					email.putExtra(android.content.Intent.EXTRA_TEXT, all);

					// The chooser lets the user pick the mail app. The message is sent only if the
					// user sends it from there.
					startActivity(Intent.createChooser(email, "Send Email"));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
