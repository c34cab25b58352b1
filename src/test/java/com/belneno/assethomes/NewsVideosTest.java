/*
 * Tests the news list and the video grid, each opened from a new Home through the menu, and reuses
 * the grid, cell, tap and text helpers of ProjectsTest. The news test fetches online, opens
 * details, then goes offline and reads the same rows back, so it checks that the fetched list is
 * cached. The NO_SERVER and EMPTY_SERVER settings of AppTest are applied to a single step through
 * through().
 */
package com.belneno.assethomes;

import static com.belneno.assethomes.ProjectsTest.cell;
import static com.belneno.assethomes.ProjectsTest.grid;
import static com.belneno.assethomes.ProjectsTest.tap;
import static com.belneno.assethomes.ProjectsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsVideosTest extends AppTest {

	/**
	 * Opens the news screen; offline with nothing cached the returned screen is already finishing.
	 */
	static NewsUpdate news() {
		return menu(home(), R.id.news_update);
	}

	/**
	 * A null convertView makes the adapter build a new row, so this works on a list that was never
	 * laid out.
	 */
	static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.eventTitle))
				.getText().toString();
	}

	@Test
	public void newsIsFetchedCachedAndOpensItsDetail() throws Exception {
		NewsUpdate news = news();
		ListView list = (ListView) news.findViewById(R.id.listEvent);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2026-12-05", ((TextView) row.findViewById(R.id.eventdate)).getText());
		assertEquals("RIVER CREST LAUNCH", title(list, 1));

		// Clicks the second row, position and id both 1; next(news) then returns the detail screen
		// that the click started.
		list.performItemClick(row, 1, 1);
		NewsUpdateDetail detail = next(news);
		assertEquals("2026-12-05", text(detail, R.id.eventdetaildate));
		assertEquals("RIVER CREST LAUNCH", text(detail, R.id.eventdetailTitle));
		ImageView image = (ImageView) detail.findViewById(R.id.eventdetailimage);
		// The detail image arrives asynchronously; waitFor polls until a drawable 96 wide is set.
		waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 96);
		// The list screen goes through pause, stop, restart and resume, and its item click must
		// still open a detail afterwards.
		life(news).pause().stop().restart().resume();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("PALM GROVE HANDOVER", text(next(news), R.id.eventdetailTitle));

		// Offline after the fetch, a new news screen must show row 0 from the cache.
		network(false);
		ListView cached = (ListView) news().findViewById(R.id.listEvent);
		assertEquals("PALM GROVE HANDOVER", title(cached, 0));
	}

	@Test
	public void noNewsOfflineAndAFailedFetchKeepsTheCache() {
		network(false);
		NewsUpdate offline = news();
		assertEquals("Network Unavailable", ShadowToast.getTextOfLatestToast());
		assertTrue(offline.isFinishing());

		network(true);
		news();
		// The plain news() before this fills the cache; this call must toast the connection error
		// and leave both cached rows for the offline check.
		through(NO_SERVER, () -> news());
		assertEquals("Connection Error,No content Fetched", ShadowToast.getTextOfLatestToast());
		network(false);
		assertEquals(2, ((ListView) news().findViewById(R.id.listEvent)).getAdapter().getCount());
	}

	@Test
	public void aTappedWalkThroughVideoPlays() throws Exception {
		OurVideos videos = menu(home(), R.id.our_videos);
		assertEquals(2, grid(videos, R.id.gridViewVideo).getAdapter().getCount());
		ImageView thumbnail = (ImageView) cell(grid(videos, R.id.gridViewVideo), 0)
				.findViewById(R.id.gallery_picture);
		// The thumbnail also loads asynchronously; polling stops at a drawable 72 high.
		waitFor(() -> thumbnail.getDrawable() != null && thumbnail.getDrawable().getIntrinsicHeight() == 72);
		// Tapping cell 1 opens YouTubeVideo, which must pass the watch URL to an ACTION_VIEW
		// intent and finish itself.
		YouTubeVideo player = tap(videos, R.id.gridViewVideo, 1);
		Intent play = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("https://www.youtube.com/watch?v=lakeshore02", play.getDataString());
		assertTrue(player.isFinishing());

		// With EMPTY_SERVER the grid has no items, so no_video_text must be visible.
		OurVideos none = through(EMPTY_SERVER, () -> menu(home(), R.id.our_videos));
		assertEquals(View.VISIBLE, none.findViewById(R.id.no_video_text).getVisibility());
	}
}
