/*
 * Base for the Robolectric tests of the app. Before each test it starts two local feed servers
 * once per JVM, makes AsyncTasks run inline, clears the static lists of DatabaseManage and reports
 * a connected network. Helpers then drive the app as a user would: home starts the launcher
 * screen, while open and menu click a view and start whatever screen the click requested. lives
 * maps each started screen to its controller, so life can replay lifecycle steps. Each helper ends
 * with idle, so queued main-thread work has run before the test asserts anything.
 */
package com.belneno.assethomes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.belneno.assethomes.utilityclasses.DatabaseManage;

import feedserver.FeedServer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as its user does: from the launcher's Home, against the stand-in feed server, with
 * the connectivity broadcasts the system sends. AsyncTasks run in the order they are started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startApp() throws Exception {
		// The servers outlive a single test, so the system property stops later tests from
		// starting them again. Locking on System.class keeps two runners from both starting them.
		synchronized (System.class) {
			if (System.getProperty("feed.started") == null) {
				FeedServer.start(Integer.getInteger("feed.port"), new File(System.getProperty("feed.data")));
				// The port one above feed.port serves an empty feed, which EMPTY_SERVER names for
				// through.
				FeedServer.start(Integer.getInteger("feed.port") + 1, new File("src/test/resources/empty-feed.xml"));
				System.setProperty("feed.started", "yes");
			}
		}
		// Each task runs on the calling thread, so doInBackground and onPostExecute finish inside
		// the click. Tests that need a task held back swap in a list as the executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Drops the previous test's controllers, so life finds only this test's screens.
		lives.clear();
		// what a new process starts with
		DatabaseManage.items.clear();
		DatabaseManage.nearbyitems.clear();
		DatabaseManage.newsitems.clear();
		DatabaseManage.specitems.clear();
		DatabaseManage.featureitems.clear();
		DatabaseManage.flooritems.clear();
		DatabaseManage.favitems.clear();
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
		// Every test starts online; a test goes offline by calling network(false).
		network(true);
	}

	// the system's sticky CONNECTIVITY_ACTION for a connected or a lost network
	static void network(boolean connected) {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is what NetworkChangeReceiver reads as disconnected.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		// Sticky, so a receiver registered later still gets the last state as soon as it
		// registers.
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Delivers the broadcast now, so status is current before the caller goes on.
		idle();
	}

	/**
	 * Nothing listens on port 1, so any request sent through it fails. EMPTY_SERVER is feed.port
	 * plus one, the empty feed started in startApp.
	 */
	static final String NO_SERVER = "1", EMPTY_SERVER = String.valueOf(Integer.getInteger("feed.port") + 1);

	// opens the screen with the app's HTTP sent to another port
	static <T> T through(String port, Supplier<T> screen) {
		// The app's HTTP goes through the proxy port, so this swap redirects every request made
		// while screen runs. The old value is restored even when screen throws.
		String feed = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", port);
		try {
			return screen.get();
		} finally {
			System.setProperty("http.proxyPort", feed);
		}
	}

	static Home home() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(launcher);
	}

	/**
	 * Keyed by activity instance and filled only by start.
	 */
	private static final Map<Activity, ActivityController<?>> lives = new HashMap<Activity, ActivityController<?>>();

	// pauses, stops, resumes the screen as the system does
	static ActivityController<?> life(Activity screen) {
		return lives.get(screen);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup takes the screen through create, start, resume and visible, so it is fully
			// shown like a launched one.
			ActivityController<T> life = Robolectric.buildActivity(screen, intent).setup();
			lives.put(life.get(), life);
			idle();
			return life.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// taps the view and opens the screen that the tap started
	static <T extends Activity> T open(Activity from, int id) {
		click(from, id);
		return next(from);
	}

	static <T extends Activity> T next(Activity from) {
		// Takes the oldest intent the screen started and removes it, so each started screen is
		// opened once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
		}
		return start(intent);
	}

	// "more", then the row of the menu
	static <T extends Activity> T menu(Activity from, int row) {
		click(from, R.id.more);
		return open(from, row);
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick answers false when no click listener is set, which here fails the test
		// instead of passing silently.
		if (!view.performClick()) {
			throw new AssertionError("nothing listens to " + activity.getResources().getResourceEntryName(id));
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// for the image loader's own threads
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times, 20 ms apart, about 10 seconds in all. It idles the main looper on
		// each round so the loader's posted display calls can run.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
