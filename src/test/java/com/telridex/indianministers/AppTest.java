/*
 * Robolectric tests of the splash screen, the minister list, its search filter, the ad banner and
 * the search adapter, run through the app's own activities. Each test builds its activities itself
 * and moves the main looper's clock by hand, so the splash's delayed start and the list's pending
 * work happen only when a test idles the looper. Search results arrive later than the text change,
 * so those checks poll through Wait.until instead of idling once.
 */
package com.telridex.indianministers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telridex.indianministers.entity.MinisterEntity;
import com.telridex.indianministers.entity.MinistersData;
import com.telridex.indianministers.entity.SearchAdapter;
import com.telridex.indianministers.twitterfeeds.ListMinistersActivity;
import com.telridex.indianministers.twitterfeeds.TwitterFeedsActivity;
import com.telridex.indianministers.util.CustomTypefaceSpan;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashOpensTheListAfterTwoSecondsAndClosesWhenTheListShows() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher entry must name the splash activity, and the test starts it with
		// that same intent.
		assertEquals(FrontActvity.class.getName(), launch.getComponent().getClassName());
		FrontActvity splash = Robolectric.buildActivity(FrontActvity.class, launch).setup().get();

		TextView heading = (TextView) splash.findViewById(R.id.name);
		Spanned text = (Spanned) heading.getText();
		assertEquals("INDIAN MINISTERS", text.toString());
		// Only the first foreground-colour span is checked. It must start at index 6, the space
		// after the first word, so that word keeps the view's own colour.
		ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.parseColor("#00b9ff"), colour.getForegroundColor());
		assertEquals(6, text.getSpanStart(colour));
		// This checks only that some custom typeface replaced the default, not which one.
		assertNotEquals(Typeface.DEFAULT, heading.getTypeface());

		// Idling 1900 ms and then 200 ms more brackets the splash's 2 s delay: nothing may start
		// before it, and the list must start within 100 ms after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ListMinistersActivity.class.getName(), next.getComponent().getClassName());
		// The splash must still be open when it starts the list. It must finish only once the list
		// activity is created and the main looper has run.
		assertFalse(splash.isFinishing());
		Robolectric.buildActivity(ListMinistersActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithBackWithinTwoSecondsOpensNothing() {
		// Pressing back after one second, then a full teardown, must cancel the pending start.
		// Idling a further 2 s, past the delay, must still show no started activity.
		ActivityController<FrontActvity> splash = Robolectric.buildActivity(FrontActvity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void listShowsEveryMinisterInOrderUnderTheTitle() {
		ListMinistersActivity list = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		// The action bar title must carry exactly one CustomTypefaceSpan.
		CharSequence title = list.getSupportActionBar().getTitle();
		assertEquals("Indian Ministers", title.toString());
		assertEquals(1, ((Spanned) title).getSpans(0, title.length(), CustomTypefaceSpan.class).length);

		ListView listView = (ListView) list.findViewById(R.id.lv);
		ListAdapter adapter = listView.getAdapter();
		// 23 is the count the test expects of MinistersData.data. Each row must hold the very same
		// entity object, in array order, which assertSame checks by identity.
		assertEquals(23, adapter.getCount());
		for (int i = 0; i < 23; i++) {
			assertSame(MinistersData.data[i], adapter.getItem(i));
		}
		// Row 2 is built straight through getView with no view to recycle, then its name,
		// responsibility text and font are checked.
		View row = adapter.getView(2, null, listView);
		TextView name = (TextView) row.findViewById(R.id.name);
		assertEquals("Ministry of Railways", name.getText().toString());
		assertEquals(MinistersData.data[2].responsibility,
				((TextView) row.findViewById(R.id.responsibility)).getText().toString());
		assertNotEquals(Typeface.DEFAULT, name.getTypeface());
	}

	@Test
	public void searchFiltersByNamePrefixAndARowClickOpensTheMinisterItShows() throws Exception {
		ListMinistersActivity list = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		final ListView listView = (ListView) list.findViewById(R.id.lv);
		EditText search = (EditText) list.findViewById(R.id.autocomplete);

		// A one-letter prefix must narrow the list to three entries, kept in their order within
		// the data. Wait.until runs the looper until the adapter's count changes.
		search.setText("s");
		Wait.until(() -> listView.getAdapter().getCount() == 3);
		assertEquals("Sushma Swaraj", ((MinisterEntity) listView.getAdapter().getItem(0)).name);
		assertEquals("Sadananda Gowda", ((MinisterEntity) listView.getAdapter().getItem(1)).name);
		assertEquals("Smriti Z Irani", ((MinisterEntity) listView.getAdapter().getItem(2)).name);

		// Clicking position 1 of the filtered list must open the timeline for the entity shown
		// there, not entry 1 of the full data. The entity travels as the serializable extra
		// "data".
		shadowOf(listView).performItemClick(1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(TwitterFeedsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Sadananda Gowda", ((MinisterEntity) open.getSerializableExtra("data")).name);

		// Clearing the text must bring back all 23 rows.
		search.setText("");
		Wait.until(() -> listView.getAdapter().getCount() == 23);
	}

	@Test
	public void bannerStaysHiddenWhenNoAdLoads() {
		ListMinistersActivity list = Robolectric.buildActivity(ListMinistersActivity.class).setup().get();
		// The test expects no ad to load here. Once pending main-thread work has run, the banner
		// must be GONE.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void searchAdapterShowsNameAndResponsibility() {
		// The array holds entries 4 and 0 in that order, so position 1 must show entry 0. A null
		// parent is passed to getView.
		SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), 0,
				new MinisterEntity[] { MinistersData.data[4], MinistersData.data[0] });
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, null);
		assertEquals("PMO India", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("Office of the Prime Minister of India",
				((TextView) row.findViewById(R.id.responsibility)).getText().toString());
	}
}
