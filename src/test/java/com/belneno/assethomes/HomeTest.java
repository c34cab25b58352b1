/*
 * Robolectric tests of the home screen and the two screens reached from its menu that share its
 * header. Each test builds a new Home through the helpers inherited from AppTest and mostly judges
 * a tap by the class of the activity it starts. NetworkChangeReceiver.status is a static field, so
 * a network change made in one step carries into every screen opened after it, and the
 * connectivity tests depend on that.
 */
package com.belneno.assethomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belneno.assethomes.utilityclasses.NetworkChangeReceiver;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	@Test
	public void moreSlidesTheMenuUpAndItsRowsOpenTheirScreens() {
		Home home = home();
		LinearLayout menu = (LinearLayout) home.findViewById(R.id.morescrollview);
		// The first click on more must add exactly one child to morescrollview, and the second
		// must remove it again.
		click(home, R.id.more);
		assertEquals(1, menu.getChildCount());
		click(home, R.id.more);
		assertEquals(0, menu.getChildCount());

		int[] rows = { R.id.our_projects, R.id.asset_care, R.id.news_update, R.id.our_videos,
				R.id.contact_asset, R.id.favourate_projects };
		Class<?>[] screens = { Projects.class, AssetCare.class, NewsUpdate.class, OurVideos.class,
				Contact.class, Favourate.class };
		// rows and screens are parallel arrays, so row i must open screens[i]; adding a row needs
		// an entry in both. Each row is tried from a new Home so the six checks share no open
		// menu.
		for (int i = 0; i < rows.length; i++) {
			assertEquals(screens[i], menu(home(), rows[i]).getClass());
		}
	}

	@Test
	public void backOnHomeAsksBeforeLeaving() {
		Home home = home();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit App", shadowOf(dialog).getTitle());
		assertEquals("Are you sure want to exit?", shadowOf(dialog).getMessage());
		// Pressing the positive button must leave Home running; leaving is on the negative button,
		// checked below.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // No
		idle();
		assertFalse(home.isFinishing());

		// Moves main-looper time a second ahead before the second back press, so delayed work
		// queued by the first press has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The exit choice is the negative button labelled Yes, and clicking it must put Home into
		// finishing.
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void contactAndAssetCareHaveTitleCallHomeAndMore() {
		int[] rows = { R.id.contact_asset, R.id.asset_care };
		String[] titles = { "CONTACT ASSET", "ASSET CARE" };
		for (int i = 0; i < rows.length; i++) {
			Activity page = menu(home(), rows[i]);
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.text_page)).getText());
			// Both screens must carry the favourites row and a back button that leads to Home.
			assertEquals(Favourate.class, menu(page, R.id.favourate_projects).getClass());
			assertEquals(Home.class, open(page, R.id.back).getClass());
		}
	}

	@Test
	public void callButtonDialsTheCompany() {
		Activity contact = menu(home(), R.id.contact_asset);
		click(contact, R.id.call_top);
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only fills in the dialler with this fixed tel: URI and places no call.
		assertEquals("tel:+914842000000", dial.getDataString());
	}

	@Test
	public void aConnectivityChangeSwitchesTheNextScreensPath() {
		Home home = home();
		// network(false) must set the static status to disconnected; the screen opened next reads
		// it, toasts and finishes itself.
		network(false);
		assertEquals("disconnected", NetworkChangeReceiver.status);
		Activity videos = menu(home, R.id.our_videos);
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
		assertTrue(videos.isFinishing());

		network(true);
		assertEquals("connected", NetworkChangeReceiver.status);
		// A new Home is used after reconnecting, so only the status field carries the change.
		assertFalse(menu(home(), R.id.our_videos).isFinishing());
	}

	@Test
	public void aScreenTakesTheStatusTheSystemLastSent() {
		// Set by hand to disconnected; starting Home must replace it with connected, so the field
		// follows the system's last report rather than its old value.
		NetworkChangeReceiver.status = "disconnected";
		home();
		assertEquals("connected", NetworkChangeReceiver.status);
	}
}
