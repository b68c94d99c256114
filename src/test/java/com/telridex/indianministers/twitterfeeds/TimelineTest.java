/*
 * Tests write tab-separated tweet lines into PMOIndia.txt in the folder and open a screen by
 * clicking the list. They read rows only after the fragment's LOADING flag clears. A network
 * failure is made by stopping the server, and a failed answer by moving the timeline file away.
 * The "twitter.api" property carries the server's current address to screens opened after it is
 * set.
 */
package com.telridex.indianministers.twitterfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telridex.indianministers.R;
import com.telridex.indianministers.Wait;
import com.telridex.indianministers.customview.CircularImage;
import com.telridex.indianministers.entity.MinistersData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import twitterapi.TwitterApiStub;

/**
 * A minister's screen, opened by a row click on the list, against the Twitter API stand-in on a
 * timeline folder of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

	/**
	 * A new folder for each test keeps one test's timelines out of the next.
	 */
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private File timelines;
	private HttpServer server;

	@Before
	public void startApi() throws IOException {
		timelines = temporaryFolder.newFolder();
		startServer();
	}

	@After
	public void stopApi() {
		server.stop(0);
	}

	/**
	 * Port 0 lets the system choose a free port. The property is rewritten on each start, so
	 * screens opened after a restart reach the new server.
	 */
	private void startServer() throws IOException {
		server = TwitterApiStub.start(0, timelines);
		System.setProperty("twitter.api", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Adds tweets with the ids from first to last to PMOIndia's timeline, each with the images given. */
	private void tweet(long first, long last, String images) throws IOException {
		// Opening in append mode lets a test add newer tweets to the same timeline between loads.
		// Each line holds id, timestamp, text and a comma-separated image list.
		try (Writer writer = new FileWriter(new File(timelines, "PMOIndia.txt"), true)) {
			for (long id = first; id <= last; id++) {
				writer.write(id + "\tWed Aug 27 13:08:45 +0000 2008\ttweet " + id + "\t" + images + "\n");
			}
		}
	}

	/** Clicks the list's row and opens the screen the click asks for. */
	private ActivityController<TwitterFeedsActivity> open(int row) {
		// Clicking a row of the list builds the same intent the app would, minister extra
		// included, instead of one made by hand.
		ListMinistersActivity list = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		shadowOf((ListView) list.findViewById(R.id.lv)).performItemClick(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(TwitterFeedsActivity.class, intent).setup();
	}

	private static TwitterFeedsFragment fragment(TwitterFeedsActivity activity) {
		return (TwitterFeedsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The text of each row on the screen, top first, once no load runs. */
	private static List<String> rows(TwitterFeedsActivity activity) throws InterruptedException {
		final TwitterFeedsFragment fragment = fragment(activity);
		// Waiting for LOADING to clear keeps a running load from leaving a partial list. Wait runs
		// the main looper in the meantime.
		Wait.until(() -> !fragment.LOADING);
		List<String> texts = new ArrayList<String>();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);
		for (int i = 0; i < container.getChildCount(); i++) {
			texts.add(((TextView) container.getChildAt(i).findViewById(R.id.text)).getText().toString());
		}
		return texts;
	}

	private static void pull(View layout) {
		long now = SystemClock.uptimeMillis();
		// The drag goes down from y = 10 by half the layout's height. All three events share one
		// down time, as they must to form a single gesture.
		float end = 10 + layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, end, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, end, 0));
	}

	@Test
	public void rowClickOpensTheMinistersHeader() {
		// Row 7 must fill both the header and the hidden top bar with the same name, and both
		// images must be CircularImage views.
		TwitterFeedsActivity activity = open(7).get();
		assertEquals("Rajnath Singh", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		assertEquals("Rajnath Singh", ((TextView) activity.findViewById(R.id.top_name)).getText().toString());
		assertEquals(MinistersData.data[7].responsibility,
				((TextView) activity.findViewById(R.id.responsibility)).getText().toString());
		assertTrue(activity.findViewById(R.id.imv) instanceof CircularImage);
		assertTrue(activity.findViewById(R.id.top_imv) instanceof CircularImage);
		assertEquals(View.GONE, activity.findViewById(R.id.top_container).getVisibility());
	}

	@Test
	public void timelineShowsEachTweetWithItsDateAndImages() throws Exception {
		// Tweets are appended oldest first, and the screen must show them newest first. Only the
		// newer tweet has two images, and the second image must actually load into its view.
		tweet(1, 1, "");
		tweet(2, 2, "a.png,b.png");
		TwitterFeedsActivity activity = open(0).get();
		assertEquals(Arrays.asList("tweet 2", "tweet 1"), rows(activity));
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);
		assertEquals("Aug 27 2008", ((TextView) container.getChildAt(0).findViewById(R.id.date)).getText().toString());
		LinearLayout images = (LinearLayout) container.getChildAt(0).findViewById(R.id.image_container);
		assertEquals(2, images.getChildCount());
		assertEquals(0, ((LinearLayout) container.getChildAt(1).findViewById(R.id.image_container)).getChildCount());
		final ImageView image = (ImageView) images.getChildAt(1).findViewById(R.id.imv);
		Wait.until(() -> image.getDrawable() != null);
	}

	/** Opens PMOIndia's screen, waits for its load to end and closes it again. */
	private List<String> rowsOfANewOpening() throws InterruptedException {
		ActivityController<TwitterFeedsActivity> controller = open(0);
		List<String> rows = rows(controller.get());
		controller.pause().stop().destroy();
		return rows;
	}

	@Test
	public void cachedPageStaysWhenTheNetworkOrTheAnswerFailsAndTheFreshPageReplacesIt() throws Exception {
		// The first opening fills the cache. With the server stopped, both an opening and a pull
		// must still show the cached page. With the server up but the timeline moved away, two
		// openings in a row must still show it, so a failed answer must not overwrite the cache.
		// Once the file returns with a newer tweet, the fresh page must replace the cached one.
		tweet(1, 2, "");
		List<String> cached = Arrays.asList("tweet 2", "tweet 1");
		assertEquals(cached, rowsOfANewOpening());

		server.stop(0);
		ActivityController<TwitterFeedsActivity> offline = open(0);
		assertEquals(cached, rows(offline.get()));
		pull(offline.get().findViewById(R.id.ptr_layout));
		assertEquals(cached, rows(offline.get()));
		offline.pause().stop().destroy();

		startServer();
		File timeline = new File(timelines, "PMOIndia.txt");
		File away = new File(timelines, "away");
		assertTrue(timeline.renameTo(away));
		assertEquals(cached, rowsOfANewOpening());
		assertEquals(cached, rowsOfANewOpening());

		assertTrue(away.renameTo(timeline));
		tweet(3, 3, "");
		assertEquals(Arrays.asList("tweet 3", "tweet 2", "tweet 1"), rowsOfANewOpening());
	}

	@Test
	public void unknownAccountEndsTheLoadWithNoRows() throws Exception {
		// Row 3's account has no timeline file in this folder. Its load must still end, clearing
		// LOADING and leaving no rows.
		TwitterFeedsActivity activity = open(3).get();
		assertEquals(new ArrayList<String>(), rows(activity));
	}

	@Test
	public void pullAddsNewerTweetsOnTopAndTheBottomAddsOlderOnesEachOnce() throws Exception {
		// With 25 tweets, the first page must hold the newest 20, ids 125 down to 106.
		tweet(101, 125, "");
		TwitterFeedsActivity activity = open(0).get();
		List<String> expected = new ArrayList<String>();
		for (long id = 125; id > 105; id--) {
			expected.add("tweet " + id);
		}
		assertEquals(expected, rows(activity));

		tweet(126, 127, "");
		View layout = activity.findViewById(R.id.ptr_layout);
		// The fragment must be loading right after the pull. The two new tweets must go above the
		// old ones, newest first. A second pull with nothing new must leave the rows as they are,
		// with no duplicates.
		pull(layout);
		assertTrue(fragment(activity).LOADING);
		expected.add(0, "tweet 126");
		expected.add(0, "tweet 127");
		assertEquals(expected, rows(activity));
		pull(layout);
		assertEquals(expected, rows(activity));

		final ScrollView scroll = (ScrollView) activity.findViewById(R.id.scroll);
		// Once the content is taller than the view, scrolling to its very bottom must add the five
		// older tweets, 105 down to 101, below the rest.
		Wait.until(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
		scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
		for (long id = 105; id > 100; id--) {
			expected.add("tweet " + id);
		}
		assertEquals(expected, rows(activity));
	}

	@Test
	public void topBarShowsPastTheHeaderAndHidesAbove() throws Exception {
		// Twenty tweets make the content taller than the screen. Scrolling by the header's height
		// must show the top bar, and scrolling back to 0 must hide it.
		tweet(1, 20, "");
		TwitterFeedsActivity activity = open(0).get();
		rows(activity);
		final ScrollView scroll = (ScrollView) activity.findViewById(R.id.scroll);
		Wait.until(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
		View header = activity.findViewById(R.id.header_rl);
		View topBar = activity.findViewById(R.id.top_container);

		scroll.scrollTo(0, header.getHeight());
		assertEquals(View.VISIBLE, topBar.getVisibility());
		scroll.scrollTo(0, 0);
		assertEquals(View.GONE, topBar.getVisibility());
	}

	@Test
	public void imageViewShowsTheUrlAskedLastAndKeepsItWhenALoadFails() throws Exception {
		// Images are served under the server's media path, and missing.png is a URL the test
		// expects to fail.
		String media = System.getProperty("twitter.api") + "/media/";
		String missing = System.getProperty("twitter.api") + "/missing.png";
		ListMinistersActivity list = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		final ImageView shown = new ImageView(list);
		list.getImageFetcher().loadImage(media + "a.png", shown);
		Wait.until(() -> shown.getDrawable() != null);
		Drawable drawable = shown.getDrawable();
		// Asking the loaded view for a failing URL must leave its earlier bitmap in place.
		list.getImageFetcher().loadImage(missing, shown);

		ImageView recycled = new ImageView(list);
		// loadImage tags the view with the URL it was asked for last. So when the good bitmap
		// arrives after the second call, it must not be shown, and the view stays empty.
		list.getImageFetcher().loadImage(media + "b.png", recycled);
		list.getImageFetcher().loadImage(missing, recycled);
		// The sleep gives the fetcher's pool threads time to finish before the looper runs the
		// results they posted.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(drawable, shown.getDrawable());
		assertNull(recycled.getDrawable());

		// With the server down, a new activity's fetcher can only get b.png from a cache the
		// earlier fetch filled, even though that bitmap was never shown.
		server.stop(0);
		ListMinistersActivity next = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		final ImageView fromDisk = new ImageView(next);
		next.getImageFetcher().loadImage(media + "b.png", fromDisk);
		Wait.until(() -> fromDisk.getDrawable() != null);
	}
}
