/*
 * Robolectric tests of rules beneath the screens: parsing tweet JSON, the per-account feed cache
 * in the app's database, and the scroll view's bottom and header-crossing callbacks.
 */
package com.telridex.indianministers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.telridex.indianministers.customview.BottomCustomScroll;
import com.telridex.indianministers.customview.OnScrollAboveOrBelowListener;
import com.telridex.indianministers.customview.OnScrollBottomReachedListener;
import com.telridex.indianministers.entity.TwitterEntity;
import com.telridex.indianministers.twitterfeeds.TwitterFeedsJson;
import com.telsano.indianministers.db.DataCacheContract;
import com.telsano.indianministers.db.DataCacheDbProcess;
import com.telsano.indianministers.db.IndianMinistersDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void tweetsKeepAnUnknownDateWholeAndTheirMediaInOrder() throws Exception {
		// The first tweet's created_at is not in the Twitter timestamp form, so it must pass
		// through unchanged. The second one is in that form and must come out as month, day and
		// year. Empty entities must give an empty image list, not null, and the media URLs must
		// keep their order.
		ArrayList<TwitterEntity> tweets = new TwitterFeedsJson("[{\"id_str\":\"7\",\"text\":\"a\","
				+ "\"created_at\":\"2008-08-27\",\"entities\":{}},{\"id_str\":\"6\",\"text\":\"b\","
				+ "\"created_at\":\"Wed Aug 27 13:08:45 +0000 2008\",\"entities\":{\"media\":"
				+ "[{\"media_url\":\"http://x/1.png\"},{\"media_url\":\"http://x/2.png\"}]}}]").parse();
		assertEquals("7", tweets.get(0).id);
		assertEquals("2008-08-27", tweets.get(0).date);
		assertEquals(new ArrayList<String>(), tweets.get(0).mImages);
		assertEquals("Aug 27 2008", tweets.get(1).date);
		assertEquals(Arrays.asList("http://x/1.png", "http://x/2.png"), tweets.get(1).mImages);
	}

	@Test
	public void cacheKeepsOneRowPerAccountHoldingItsLatestPage() {
		Context context = RuntimeEnvironment.getApplication();
		DataCacheDbProcess cache = new DataCacheDbProcess(context);
		// A second insert for "a" must replace its row, not add one. Reads then return the latest
		// page, an unknown account gives null, and the table holds only two rows.
		cache.insertFeeds("a", "[1]");
		cache.insertFeeds("b", "[2]");
		cache.insertFeeds("a", "[3]");
		assertEquals("[3]", cache.getFeed("a"));
		assertEquals("[2]", cache.getFeed("b"));
		assertNull(cache.getFeed("c"));
		Cursor rows = new IndianMinistersDb(context).query(DataCacheContract.TABLE_CACHE, null, null, null, null,
				null, null, null);
		assertEquals(2, rows.getCount());
		rows.close();
	}

	@Test
	public void scrollReportsTheBottomAndEachCrossingOfTheHeaderOnce() {
		Context context = RuntimeEnvironment.getApplication();
		// The view is laid out 400 px high over 1000 px of content, so its furthest scroll is 600.
		// The header is 300 px high and the top bar 100 px.
		BottomCustomScroll scroll = new BottomCustomScroll(context);
		View content = new View(context);
		content.setMinimumHeight(1000);
		scroll.addView(content);
		scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 100, 400);
		View header = new View(context);
		header.layout(0, 0, 100, 300);
		View topBar = new View(context);
		topBar.layout(0, 0, 100, 100);
		final List<String> events = new ArrayList<String>();
		scroll.setmBottomReachedListener(new OnScrollBottomReachedListener() {
			@Override
			public void onBottom() {
				events.add("bottom");
			}
		});
		scroll.setOnScrollAboveOrBelowListener(new OnScrollAboveOrBelowListener() {
			@Override
			public void makeViewVisible() {
				events.add("visible");
			}

			@Override
			public void makeViewInVisible() {
				events.add("gone");
			}
		}, header, topBar);

		// The positions go down past the header, on to the bottom at 600, and back up. Across
		// these seven moves the listeners must fire exactly visible, bottom, gone in that order. A
		// further move on the same side of a boundary must report nothing again.
		for (int y : new int[] { 199, 200, 250, 599, 600, 199, 100 }) {
			scroll.scrollTo(0, y);
		}
		assertEquals(Arrays.asList("visible", "bottom", "gone"), events);
	}
}
