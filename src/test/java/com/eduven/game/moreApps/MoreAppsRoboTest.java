/*
 * Opens the MoreApps activity under Robolectric against a local PromoServer serving
 * stubs/promo/data. A fresh database folder and the server's address are written into the "My
 * Pref" preferences before each test, and the server is stopped after it. open() starts the
 * activity and pumps the main looper until the fetched content appears or the activity finishes.
 * settle() uses the server's request log to wait until the picture downloads stop. The tests then
 * check the database, the carousel and grid pagers, started intents and toasts.
 */
package main.java.com.eduven.game.moreApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.eduven.brainy.mesh.movies.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

/** The More apps screen against the promotions stand-in (stubs/promo) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsRoboTest {
	@Rule
	public TemporaryFolder dbDir = new TemporaryFolder();
	private PromoServer server;
	private ActivityController<MoreApps> controller;

	@Before
	public void setUp() throws Exception {
		// The launcher's libGDX application is what MoreApps logs through.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> null);
		// The database singleton outlives a test; each test has its own User1.db.
		Field instance = CrossPromotionDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		server = new PromoServer(new File("stubs/promo/data"), 0);
		// commit() writes synchronously, so the activity sees both values when it is created.
		prefs().edit().putString("internalDBPath", dbDir.getRoot().getPath())
				.putString("crossPromotionServer", server.getBaseUrl()).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("My Pref", 0);
	}

	/** Starts the screen and waits until it shows its content or closes. */
	private MoreApps open() throws InterruptedException {
		controller = Robolectric.buildActivity(MoreApps.class).setup();
		MoreApps activity = controller.get();
		// The fetch completes off the main thread, so each pass sleeps 10 ms and then idles the
		// looper to run what it posted; 1000 passes cap the wait near 10 s. The loop also ends
		// once the activity is finishing, which is how a failed fetch shows.
		for (int i = 0; i < 1000 && activity.findViewById(R.id.pager_container) == null && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A further 100 ms of looper time lets work posted with short delays run before the test
		// looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	private long requests(String pathPart) {
		return server.requests.stream().filter(path -> path.contains(pathPart)).count();
	}

	/** Waits until the pictures have loaded (no request for half a second); returns the number of requests. */
	private int settle() throws InterruptedException {
		// Each pass samples the request count, sleeps 10 ms and compares again; any new request
		// resets quiet to 0, so the loop ends only after 50 unchanged passes in a row.
		for (int seen = -1, quiet = 0; quiet < 50; quiet = seen == server.requests.size() ? quiet + 1 : 0) {
			seen = server.requests.size();
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return server.requests.size();
	}

	private static ViewPager carousel(MoreApps activity) {
		return ((PagerContainer) activity.findViewById(R.id.pager_container)).getViewPager();
	}

	/**
	 * Takes a raw list and casts each element to AppEntity.
	 */
	private static ArrayList<String> names(ArrayList entities) {
		ArrayList<String> names = new ArrayList<>();
		for (Object entity : entities) {
			names.add(((AppEntity) entity).getAppName());
		}
		return names;
	}

	@Test
	public void fetchesFillsTheTableAndShowsTheCarouselAndOneGridPagePerProductLine() throws Exception {
		MoreApps activity = open();

		CrossPromotionDatabase db = CrossPromotionDatabase.getInstance(activity);
		assertEquals(Arrays.asList("Spelling Bee", "Capital Cities Quiz"), names(db.getEntities(1, null)));
		assertEquals(new HashSet<>(Arrays.asList("Mini Crossword", "Word Ladder", "Flags of the World")),
				new HashSet<>(names(db.getEntities(0, null))));
		assertEquals(2, carousel(activity).getAdapter().getCount());
		assertEquals("Spelling Bee", ((TextView) carousel(activity).getChildAt(0).findViewById(R.id.label_appName)).getText().toString());
		ViewPager grid = (ViewPager) activity.findViewById(R.id.crousal_pager);
		// One grid page per category in the data, Puzzles and Quiz, in either order.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(new HashSet<>(Arrays.asList("Puzzles", "Quiz")),
				new HashSet<>(Arrays.asList(grid.getAdapter().getPageTitle(0), grid.getAdapter().getPageTitle(1))));
	}

	@Test
	public void installOpensTheFeaturedAppsStorePage() throws Exception {
		MoreApps activity = open();

		carousel(activity).getChildAt(0).findViewById(R.id.installCrosspormotion).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.spellingbee", intent.getDataString());
	}

	@Test
	public void aCardOpensItsAppsStorePage() throws Exception {
		MoreApps activity = open();
		ViewPager grid = (ViewPager) activity.findViewById(R.id.crousal_pager);
		RecyclerView cards = null;
		// Keeps the last RecyclerView among the grid pager's children, which holds the cards of
		// one category page.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i) instanceof RecyclerView) {
				cards = (RecyclerView) grid.getChildAt(i);
			}
		}

		cards.getChildAt(0).performClick();

		// The expected store URL comes from the adapter's own first item, so the test does not
		// depend on which category page was picked.
		AppEntity app = (AppEntity) ((AppCarouselAdapter) cards.getAdapter()).items.get(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(app.getStoreUrl(), intent.getDataString());
	}

	@Test
	public void theCharacterShowsTheSlidingPanelAndTheArrowHidesItAndStandsStillWhileTheScreenIsLeft() throws Exception {
		MoreApps activity = open();
		View panel = activity.findViewById(R.id.viewSliding);
		View arrow = activity.findViewById(R.id.viewDown);

		activity.findViewById(R.id.moreappsAnimation).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(arrow.isEnabled());

		arrow.performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertFalse(arrow.isEnabled());

		// The character stands still while the screen is left, and moves again on return.
		controller.pause().stop();
		int frame = activity.animationStep;
		// A full second of looper time gives a running animation many chances to step, so an
		// unchanged animationStep shows the stop really halted it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(frame, activity.animationStep);
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(activity.animationStep != frame);
	}

	@Test
	public void aSecondVisitWithinAWeekReadsTheTableAndThePicturesWithNoFetch() throws Exception {
		open();
		// settle returns the total request count, and the second visit must add none, so the table
		// and the pictures are read from local storage.
		int firstVisit = settle();

		MoreApps second = open();

		assertEquals(firstVisit, settle());
		assertEquals(2, carousel(second).getAdapter().getCount());
	}

	@Test
	public void withNoDataAndNoServerItShowsItsToastAndCloses() throws Exception {
		// Stopping the server before the first open leaves the activity with neither a table nor a
		// server to fill it.
		server.stop();

		MoreApps activity = open();

		assertEquals("Failed to connect server. Try again later!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRefetchAfterAnIncompleteTableStoresEachAppOnce() throws Exception {
		// A hit time of now marks the last fetch as recent, yet the table holds only one app, so
		// the screen still fetches once. It must then store each app once: the pre-inserted Mini
		// Crossword is counted once among three, not four.
		prefs().edit().putLong("crossPromotionHitTime", System.currentTimeMillis()).commit();
		ArrayList<AppEntity> onlyOne = new ArrayList<>();
		onlyOne.add(new AppEntity("Mini Crossword", "http://x/crossword.png", "https://play.google.com/store/apps/details?id=com.example.crossword",
				"Small crosswords.", 0, "5K+", "4.0", "Puzzles"));
		CrossPromotionDatabase.getInstance(RuntimeEnvironment.getApplication()).insertEntities(onlyOne);

		MoreApps activity = open();

		assertEquals(1, requests("app_promotionV2"));
		assertEquals(3, CrossPromotionDatabase.getInstance(activity).getEntities(0, null).size());
	}
}
