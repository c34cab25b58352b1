/*
 * Exercises each screen reachable from a project's details: specification, features, floor plans,
 * gallery, map, brochure, enquiry and the nearby copy of details. Each test reaches details
 * through the ProjectsTest helpers against the local feed server. It then checks what a screen
 * shows online, what it shows from the local cache after network(false), and what it does with no
 * rows, no server or no network. Some tests queue AsyncTasks in a list instead of running them
 * inline, so the screen can be seen while it is still loading.
 */
package com.belneno.assethomes;

import static com.belneno.assethomes.ProjectsTest.cell;
import static com.belneno.assethomes.ProjectsTest.details;
import static com.belneno.assethomes.ProjectsTest.grid;
import static com.belneno.assethomes.ProjectsTest.projects;
import static com.belneno.assethomes.ProjectsTest.tap;
import static com.belneno.assethomes.ProjectsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belneno.assethomes.utilityclasses.DatabaseManage;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class DetailScreensTest extends AppTest {

	// the projects of the other tabs: River Crest (no coordinates), Hill View (no rows)
	static ProjectDetails detailsIn(int tab) {
		// Switches the projects screen to the given tab, then taps its first cell and returns that
		// project's details.
		Projects projects = projects();
		click(projects, tab);
		return tap(projects, R.id.gridview, 0);
	}

	static List<String> amenities(Specification specification) {
		// Reads the group titles through the adapter the screen set, whether or not any group is
		// expanded.
		ExpandableListAdapter list = ((ExpandableListView) specification.findViewById(R.id.lvExp)).getExpandableListAdapter();
		List<String> groups = new ArrayList<String>();
		for (int i = 0; i < list.getGroupCount(); i++) {
			groups.add((String) list.getGroup(i));
		}
		return groups;
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void specificationIsFetchedAndCachedForEveryProject() {
		// details(0) is Palm Grove, the first project on the default tab.
		ProjectDetails details = details(0);
		Specification specification = open(details, R.id.specification);
		assertEquals(Arrays.asList("Flooring", "Kitchen"), amenities(specification));
		ExpandableListAdapter list = ((ExpandableListView) specification.findViewById(R.id.lvExp)).getExpandableListAdapter();
		// Checks that a description lands under its own amenity, not only that the groups exist.
		assertEquals("Vitrified tiles in all rooms", list.getChild(0, 0));

		// Next moves details to the following project. Offline, that project's specification can
		// only come from what the earlier online visit cached. The LinkedHashSet drops repeated
		// titles but keeps their order.
		network(false);
		click(details, R.id.nxt_projects);
		assertEquals(Arrays.asList("Doors"), new ArrayList<String>(new LinkedHashSet<String>(
				amenities(open(details, R.id.specification)))));
	}

	@Test
	public void specificationWithoutRows() {
		ProjectDetails details = details(0);
		network(false);
		Specification offline = open(details, R.id.specification);
		// Opened offline before anything is shown for it, the screen reports no network and closes
		// instead of showing a list.
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
		assertTrue(offline.isFinishing());

		network(true);
		// The completed tab's project has no specification rows, so the empty text shows in place
		// of the list.
		Specification none = open(detailsIn(R.id.completed), R.id.specification);
		assertTrue(shown(none, R.id.no_spec_text));
	}

	@Test
	public void featuresShowTheirIconsOnlineAndOffline() {
		ProjectDetails details = details(0);
		// Both passes must give the same rows and icons, so the cached copy keeps each feature's
		// icon choice.
		for (boolean online : new boolean[] { true, false }) {
			network(online);
			LinearLayout rows = (LinearLayout) open(details, R.id.features).findViewById(R.id.linearlist);
			assertEquals(3, rows.getChildCount());
			String[] features = { "SWIMMING POOL", "24 Hours Security", "Rooftop Garden" };
			// The third feature matches no icon, so its ImageView must stay empty.
			Integer[] icons = { R.drawable.swimming_pool, R.drawable.hours_security, null };
			for (int i = 0; i < 3; i++) {
				assertEquals(features[i], ((TextView) rows.getChildAt(i).findViewById(R.id.textView1)).getText());
				ImageView icon = (ImageView) rows.getChildAt(i).findViewById(R.id.feature_icon);
				assertEquals(icons[i], icon.getDrawable() == null ? null
						: (Integer) shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
		Features none = open(detailsIn(R.id.completed), R.id.features);
		assertTrue(shown(none, R.id.no_feature_text));
	}

	@Test
	public void aScreenCachesItsOwnFetchWhenThePrefetchFailed() {
		ProjectDetails details = details(0);
		for (int screen : new int[] { R.id.specification, R.id.features, R.id.floor_plan }) {
			// Only the click runs with HTTP sent to port 1, so anything fetched during the tap
			// fails. The screen is then started with the feed reachable, and its own fetch must
			// fill the cache that the offline checks below read.
			through(NO_SERVER, () -> {
				click(details, screen);
				return null;
			});
			next(details);
		}
		network(false);
		assertEquals(Arrays.asList("Flooring", "Kitchen"), amenities(open(details, R.id.specification)));
		assertEquals(3, ((LinearLayout) open(details, R.id.features).findViewById(R.id.linearlist)).getChildCount());
		assertEquals(2, grid(open(details, R.id.floor_plan), R.id.gridFloor).getAdapter().getCount());
	}

	@Test
	public void leavingWhileItLoadsClosesTheLoadingDialog() {
		ProjectDetails details = details(0);
		for (int screen : new int[] { R.id.specification, R.id.features }) {
			List<Runnable> loading = new ArrayList<Runnable>();
			// Tasks are queued rather than run, so the screen is still loading and its dialog is
			// up when it is destroyed.
			ShadowPausedAsyncTask.overrideExecutor(loading::add);
			Activity left = open(details, screen);
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			// Destroying the screen must close its dialog. The queued tasks then run against a
			// destroyed screen, and the test fails if they throw.
			life(left).pause().stop().destroy();
			assertFalse(progress.isShowing());
			loading.forEach(Runnable::run);
			idle();
		}
	}

	@Test
	public void floorPlansOpenFullScreenAtTheTappedPlan() {
		FloorPlan floor = open(details(0), R.id.floor_plan);
		GridView grid = grid(floor, R.id.gridFloor);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("3BHK", ((TextView) cell(grid, 1).findViewById(R.id.text_bhk)).getText());
		assertEquals("1620 SQFT", ((TextView) cell(grid, 1).findViewById(R.id.text_squre_feet)).getText());

		// Tapping cell 1 passes position 1, so the pager opens on the second plan.
		ImagePagerFloorActivity plans = tap(floor, R.id.gridFloor, 1);
		ViewPager pager = (ViewPager) plans.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, pager.getCurrentItem());
		// After stop, restart and resume the grid still has both plans, so coming back from the
		// pager loses nothing.
		life(floor).pause().stop().restart().resume();
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void anOnlineVisitRefreshesTheCachedFloorPlans() {
		Home home = home();
		DatabaseManage cache = new DatabaseManage(home).open();
		// Seeds the cache with one old plan and clears the first-time flag, then visits online.
		// The visit must replace that row with the feed's two plans.
		cache.createFloorTable("1", "1bhk", "500", "old.png");
		cache.close();
		home.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putBoolean("firsttime_floor", false).commit();
		ProjectDetails details = details(0);
		open(details, R.id.floor_plan);

		network(false);
		// Offline, the grid shows the refreshed rows: 2BHK first, not the seeded 1bhk.
		GridView offline = grid(open(details, R.id.floor_plan), R.id.gridFloor);
		assertEquals(2, offline.getAdapter().getCount());
		assertEquals("2BHK", ((TextView) cell(offline, 0).findViewById(R.id.text_bhk)).getText());
	}

	@Test
	public void galleryPhotosOpenFullScreenAtTheTappedPhoto() throws Exception {
		Gallery gallery = open(details(0), R.id.gallery);
		assertEquals(3, grid(gallery, R.id.gridGallery).getAdapter().getCount());
		ImagePagerGalleryActivity photos = tap(gallery, R.id.gridGallery, 2);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		// ViewPager keeps only the current page and its neighbours as children; opened at index 2
		// of 3, that is pages 1 and 2. Each must end up with a real photo, not no_image.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView photo = (ImageView) pager.getChildAt(i);
			// Images load on the loader's own threads, so one idle is not enough and the test
			// polls.
			waitFor(() -> photo.getDrawable() != null);
			assertTrue(shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.no_image);
		}

		// The completed project has no photos, so the gallery shows its empty text.
		assertTrue(shown(open(detailsIn(R.id.completed), R.id.gallery), R.id.no_gallery_text));
		network(false);
		// With no network the gallery toasts and closes instead of showing a grid.
		assertTrue(open(details(0), R.id.gallery).isFinishing());
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
	}

	static GoogleMap map(LocationMap screen) {
		return ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.gmap)).getMap();
	}

	@Test
	public void theMapMarksTheProjectAndSwitchesItsType() {
		LocationMap screen = open(details(0), R.id.map);
		MarkerOptions marker = map(screen).getMarkers().get(0);
		assertEquals("Palm Grove", marker.getTitle());
		assertEquals(9.9312, marker.getPosition().latitude, 1e-4);
		assertEquals(76.2673, marker.getPosition().longitude, 1e-4);
		// The marker sits on the project's coordinates and the camera opens at zoom 12.
		assertEquals(12, map(screen).getCameraPosition().zoom, 0);

		assertNotNull(screen.getActionBar());
		assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.hybrid_map));
		// Each options item must set the matching GoogleMap map type.
		shadowOf(screen).clickMenuItem(R.id.satellite_map);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map(screen).getMapType());
		shadowOf(screen).clickMenuItem(R.id.hybrid_map);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(screen).getMapType());
	}

	@Test
	public void noMapWithoutCoordinatesOrNetwork() {
		ProjectDetails riverCrest = detailsIn(R.id.newLaunches);
		click(riverCrest, R.id.map);
		// River Crest has no coordinates, so details shows an alert and starts no map screen.
		assertEquals("No Location found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(riverCrest).getNextStartedActivity());

		network(false);
		assertTrue(open(details(0), R.id.map).isFinishing());
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Because tasks run inline, the dialog has already shown and closed by the time the click
	 * returns. The viewer intent must point into the FileProvider's brochures path with spaces
	 * escaped. For example, PALM%20GROVE.pdf in the URI is PALM GROVE.pdf on disk, the project
	 * name plus .pdf as DownloadPdf saves it. The saved file must start with the PDF signature.
	 */
	static void opensTheBrochure(Activity details, String file) throws Exception {
		click(details, R.id.brochure);
		assertEquals("Downloading...", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		Intent viewer = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals("content://com.belneno.assethomes.fileprovider/brochures/" + file, viewer.getDataString());
		byte[] pdf = Files.readAllBytes(new File(details.getFilesDir(), Uri.decode(file)).toPath());
		assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
	}

	@Test
	public void theBrochureDownloadsAndOpens() throws Exception {
		opensTheBrochure(details(0), "PALM%20GROVE.pdf");
	}

	@Test
	public void noBrochureNoNetworkOrACancelledDownload() {
		// Lake Shore, the second project, has no brochure to download, so an alert shows instead.
		ProjectDetails lakeShore = details(1);
		click(lakeShore, R.id.brochure);
		assertEquals("No brochure found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		ProjectDetails palmGrove = details(0);
		List<Runnable> downloading = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(downloading::add);
		click(palmGrove, R.id.brochure);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Cancelling the dialog while the download is still queued must toast. A cancelled
		// AsyncTask delivers onCancelled instead of onPostExecute, so when the queued task later
		// runs, no viewer starts.
		progress.cancel();
		idle();
		assertEquals("Download Canceled", ShadowToast.getTextOfLatestToast());
		downloading.forEach(Runnable::run);
		idle();
		assertNull(shadowOf(palmGrove).getNextStartedActivity());

		network(false);
		// Offline, the brochure tap toasts before any download starts.
		click(palmGrove, R.id.brochure);
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theEnquiryIsCheckedFieldByFieldThenMailed() {
		SendEnquiry enquiry = open(details(0), R.id.send_enqury);
		assertEquals("PALM GROVE", text(enquiry, R.id.text_project_name));
		assertEquals("Kochi", text(enquiry, R.id.text_project_location));
		// the toast for what is filled in so far, then the next field's value
		String[][] steps = { { "Please enter your Name", "etName", "Anu" },
				{ "Please enter a valid Email Address", "etEmail", "anu@mail" },
				{ "Please enter a valid Email Address", "etEmail", "anu@mail.in" },
				{ "Please enter a valid Phone number", "etContactNo", "98765 4321" },
				{ "Please enter a valid Phone number", "etContactNo", "9876543210" } };
		// Each press checks the fields in order and toasts about the first one that fails. The
		// first email value and the first phone value are rejected, and only the second of each
		// passes.
		for (String[] step : steps) {
			click(enquiry, R.id.send_enq);
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			((EditText) enquiry.findViewById(enquiry.getResources().getIdentifier(step[1], "id",
					enquiry.getPackageName()))).setText(step[2]);
		}
		((EditText) enquiry.findViewById(R.id.etMessage)).setText("Call me");
		// With every field valid, the press starts a chooser that wraps an ACTION_SEND mail.
		click(enquiry, R.id.send_enq);
		Intent chooser = shadowOf(enquiry).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "enquiry@realty.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject is the project name, two tabs, then Enquiry.
		assertEquals("PALM GROVE\t\tEnquiry", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.startsWith(" Message      : Call me") && body.contains(" Mobile          : 9876543210"));
	}

	@Test
	public void nearbyDetailsOfferWhatDetailsOffer() throws Exception {
		NearByProjects nearby = open(details(0), R.id.near_by_projects);
		// The first nearby project is Palm Grove again. It is not sold out, so its sold-out image
		// stays empty.
		NearByProjectDetails palmGrove = tap(nearby, R.id.gridview, 0);
		assertNull(((ImageView) palmGrove.findViewById(R.id.sold_out)).getDrawable());
		assertEquals(Arrays.asList("Flooring", "Kitchen"), amenities(open(palmGrove, R.id.specification)));
		assertEquals("Palm Grove", map(open(palmGrove, R.id.map)).getMarkers().get(0).getTitle());
		opensTheBrochure(palmGrove, "PALM%20GROVE.pdf");
		click(palmGrove, R.id.add_to_favourate);
		assertEquals("Added to Favourate", ShadowToast.getTextOfLatestToast());
	}
}
