package com.telridex.indianministers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitterapi.TwitterApiStub;

/**
 * The app's start under its host, Robolectric; not part of the test run. It starts the Twitter API
 * stand-in on stubs/timelines, opens the launcher activity the manifest names, lets the splash's
 * 2 s pass, opens the activity the splash started and prints what that screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = TwitterApiStub.start(0, new File("stubs/timelines"));
		System.setProperty("twitter.api", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = open(launch);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Activity list = open(shadowOf(splash).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idle();

			System.out.println("splash " + launch.getComponent().getShortClassName()
					+ (splash.isFinishing() ? " finished" : " still open"));
			System.out.println("screen " + list.getComponentName().getShortClassName() + ", title: "
					+ ((AppCompatActivity) list).getSupportActionBar().getTitle());
			ListView listView = (ListView) list.findViewById(R.id.lv);
			ListAdapter adapter = listView.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				TextView name = (TextView) adapter.getView(i, null, listView).findViewById(R.id.name);
				System.out.println((i + 1) + ". " + name.getText());
			}
		} finally {
			server.stop(0);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
