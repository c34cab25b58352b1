/*
 * Tests the project list, its tabs, project details, nearby projects and favourites. The static
 * helpers here are also used by NewsVideosTest: grid and cell build views straight from an
 * adapter, tap clicks a cell and returns the screen it started, and longPress sends a real touch
 * sequence. Most tests start online so that projects() fills the DatabaseManage cache, then go
 * offline to check that a new screen shows the same rows from it. Because a screen can be opened
 * with tap or menu, each check names the activity class it expects.
 */
package com.belneno.assethomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belneno.assethomes.utilityclasses.DatabaseManage;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProjectsTest extends AppTest {

	/**
	 * Opens the projects screen from a new Home through the our_projects row.
	 */
	static Projects projects() {
		return menu(home(), R.id.our_projects);
	}

	static GridView grid(Activity screen, int id) {
		return (GridView) screen.findViewById(id);
	}

	/**
	 * A null convertView makes the adapter inflate a new row, so the cell exists even when the
	 * grid was never laid out.
	 */
	static View cell(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	static String name(GridView grid, int position) {
		return ((TextView) cell(grid, position).findViewById(R.id.text_name)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	// taps the grid's cell and opens the screen it starts
	static <T extends Activity> T tap(Activity screen, int grid, int position) {
		GridView view = grid(screen, grid);
		// The position is also passed as the item id; idle lets the started activity be recorded
		// before next reads it.
		view.performItemClick(cell(view, position), position, position);
		idle();
		return next(screen);
	}

	// holds a finger on the grid's cell past the long-press timeout, then lifts it
	static void longPress(GridView grid, int position) {
		// Uses a laid-out child, not cell, because touch events need real coordinates; position
		// therefore counts from the first visible child.
		View cell = grid.getChildAt(position);
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// Both events share the same down time, so they form one gesture, and the second of idle
		// time between them passes the long-press timeout, so the lift does not count as a tap.
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/**
	 * Opens the details of the project at position in a freshly fetched list.
	 */
	static ProjectDetails details(int position) {
		return tap(projects(), R.id.gridview, position);
	}

	@Test
	public void onlineTheListIsFetchedCachedAndSplitIntoTabs() throws Exception {
		Projects projects = projects();
		GridView grid = grid(projects, R.id.gridview);
		// The default tab shows two projects; newLaunches and completed each show one, and the
		// cache below holds all four ids.
		assertEquals(2, grid.getAdapter().getCount());
		View palmGrove = cell(grid, 0);
		assertEquals("PALM GROVE", name(grid, 0));
		assertEquals("Kochi", ((TextView) palmGrove.findViewById(R.id.text_location)).getText());
		ImageView picture = (ImageView) palmGrove.findViewById(R.id.picture);
		waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 96);

		click(projects, R.id.newLaunches);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("RIVER CREST", name(grid, 0));
		click(projects, R.id.completed);
		assertEquals("HILL VIEW", name(grid, 0));

		// Opens the cache on the screen's context; getProjectListId gives one id per stored
		// project, four here across all tabs.
		DatabaseManage cache = new DatabaseManage(projects).open();
		assertEquals(4, cache.getProjectListId().length);
	}

	@Test
	public void offlineTheListComesFromTheCache() {
		// This online call fills the cache that the offline screen reads.
		projects();
		network(false);
		Projects offline = projects();
		assertEquals(2, grid(offline, R.id.gridview).getAdapter().getCount());
		assertEquals("LAKE SHORE", name(grid(offline, R.id.gridview), 1));
	}

	@Test
	public void aFailedFetchToastsAConnectionErrorAndKeepsTheCache() {
		projects();
		// A fetch under NO_SERVER must toast the error and keep the two cached rows that the
		// offline screen then shows.
		through(NO_SERVER, () -> projects());
		assertEquals("Connection Error,No content Fetched", ShadowToast.getTextOfLatestToast());
		network(false);
		assertEquals(2, grid(projects(), R.id.gridview).getAdapter().getCount());
	}

	@Test
	public void offlineWithAnEmptyCacheTheScreenCloses() {
		// Nothing was fetched before going offline, so the cache is empty and the screen toasts
		// and finishes.
		network(false);
		Projects projects = projects();
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
		assertTrue(projects.isFinishing());
	}

	@Test
	public void anEmptyTabShowsTheNoProjectsText() {
		Home home = home();
		DatabaseManage cache = new DatabaseManage(home).open();
		// Writes one onGoing project straight into the cache; offline, the ongoing tab shows it
		// and the completed tab is empty, so no_project_text must follow the tab.
		cache.createProjectListTable("7", "Sea Breeze", "kochi", "onGoing", "", "", "", "", "", "no");
		cache.close();
		network(false);
		Projects projects = menu(home, R.id.our_projects);
		assertEquals(View.GONE, projects.findViewById(R.id.no_project_text).getVisibility());
		click(projects, R.id.completed);
		assertEquals(View.VISIBLE, projects.findViewById(R.id.no_project_text).getVisibility());
		click(projects, R.id.ongoing);
		assertEquals(View.GONE, projects.findViewById(R.id.no_project_text).getVisibility());
	}

	@Test
	public void detailsShowTheProjectAndPrevNextStopAtTheEnds() {
		ProjectDetails details = details(0);
		assertEquals("PALM GROVE", text(details, R.id.text_name_dtl));
		assertEquals("Kochi", text(details, R.id.text_location_dtl));
		// The ongoing project shows the on_going_slip drawable and no sold-out image.
		assertEquals(R.drawable.on_going_slip, shadowOf(((ImageView) details.findViewById(R.id.slip))
				.getDrawable()).getCreatedFromResId());
		assertEquals(null, ((ImageView) details.findViewById(R.id.sold_out)).getDrawable());

		// The ongoing list has two projects: prv_projects on the first keeps PALM GROVE,
		// nxt_projects moves to LAKE SHORE, which shows the sold_out image, and a further nxt on
		// the last stays there.
		click(details, R.id.prv_projects);
		assertEquals("PALM GROVE", text(details, R.id.text_page));
		click(details, R.id.nxt_projects);
		assertEquals("LAKE SHORE", text(details, R.id.text_page));
		assertEquals(R.drawable.sold_out, shadowOf(((ImageView) details.findViewById(R.id.sold_out))
				.getDrawable()).getCreatedFromResId());
		click(details, R.id.nxt_projects);
		assertEquals("LAKE SHORE", text(details, R.id.text_name_dtl));
	}

	@Test
	public void nearbyProjectsAreTheCachedOnesOfTheSameCity() {
		// Nearby projects of PALM GROVE are those in Kochi; the completed tab is empty and
		// newLaunches holds one, whose details must be RIVER CREST in Kochi.
		NearByProjects nearby = open(details(0), R.id.near_by_projects);
		assertEquals("NEARBY PROJECTS", text(nearby, R.id.text_page));
		GridView grid = grid(nearby, R.id.gridview);
		assertEquals("PALM GROVE", name(grid, 0));
		click(nearby, R.id.completed);
		assertEquals(View.VISIBLE, nearby.findViewById(R.id.no_project_text).getVisibility());
		click(nearby, R.id.newLaunches);
		assertEquals(1, grid.getAdapter().getCount());

		NearByProjectDetails details = tap(nearby, R.id.gridview, 0);
		assertEquals("RIVER CREST", text(details, R.id.text_name_dtl));
		assertEquals("Kochi", text(details, R.id.text_location_dtl));
	}

	@Test
	public void aProjectIsAddedToFavouritesOnce() {
		ProjectDetails details = details(0);
		// Adding the same project again must toast the already-added message, so each project is
		// stored once.
		click(details, R.id.add_to_favourate);
		assertEquals("Added to Favourate", ShadowToast.getTextOfLatestToast());
		click(details, R.id.add_to_favourate);
		assertEquals("Already Added to Favourate", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesOpenTheirDetailsAndALongPressDeletesOne() {
		// With no favourites yet, the screen must show no_fav_text.
		Favourate none = menu(home(), R.id.favourate_projects);
		assertEquals(View.VISIBLE, none.findViewById(R.id.no_fav_text).getVisibility());

		ProjectDetails details = details(0);
		click(details, R.id.add_to_favourate);
		// Adds both ongoing projects, moving to the second with nxt_projects in between.
		click(details, R.id.nxt_projects);
		click(details, R.id.add_to_favourate);
		Favourate favourites = menu(details, R.id.favourate_projects);
		GridView grid = grid(favourites, R.id.gridFavourate);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping cell 1 must open the details of the second favourite added.
		assertEquals("LAKE SHORE", text(tap(favourites, R.id.gridFavourate, 1), R.id.text_name_dtl));

		// The screen goes through pause and resume before the long press, which must still be
		// handled afterwards.
		life(favourites).pause().resume();
		longPress(grid, 0);
		// A long press must start no detail screen, unlike a tap, and show the Delete dialog
		// instead.
		assertNull(shadowOf(favourites).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete", shadowOf(dialog).getTitle());
		// Deletion is on the neutral button; the screen then starts a new Favourate, read with
		// next, that shows only the project left.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		Favourate after = next(favourites);
		assertEquals(1, grid(after, R.id.gridFavourate).getAdapter().getCount());
		assertEquals("LAKE SHORE", name(grid(after, R.id.gridFavourate), 0));
	}
}
