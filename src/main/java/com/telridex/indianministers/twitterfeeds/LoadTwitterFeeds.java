/*
 * An AsyncTaskLoader that fetches one page of up to 20 tweets from a minister's timeline. feed()
 * first obtains an application bearer token with a client-credentials POST, then sends an
 * authorized user_timeline GET. The id decides the page: UP asks for tweets newer than it, DOWN
 * for tweets older than it, and "0" for the newest page. For that first page, loadInBackground
 * also reads the stored JSON from DataCacheDbProcess and hands it to the CacheDataLoaded callback
 * before going to the network, then stores the fresh JSON. Any failure makes the loader deliver
 * null.
 */
package com.telridex.indianministers.twitterfeeds;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Base64;

import com.telridex.indianministers.entity.MinisterEntity;
import com.telridex.indianministers.entity.TwitterEntity;
import com.telridex.indianministers.util.WebPath;
import com.telsano.indianministers.db.DataCacheDbProcess;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class LoadTwitterFeeds extends AsyncTaskLoader<ArrayList<TwitterEntity>>
{
	MinisterEntity ministerEntity;
	String id;
	/**
	 * This is compared with TwitterFeedsFragment.UP using ==, which tests object identity. Callers
	 * must pass one of the fragment's UP/DOWN constants.
	 */
	Integer DIRECTION;
	/**
	 * Receives the cached page. It is invoked on the loader's background thread, so the receiver
	 * must move any view work to the main thread.
	 */
	CacheDataLoaded cacheDataLoaded;

	public LoadTwitterFeeds(Context context, MinisterEntity ministerEntity, String id, Integer DIRECTION,
			CacheDataLoaded cacheDataLoaded)
	{
		super(context);
		this.DIRECTION = DIRECTION;
		this.cacheDataLoaded = cacheDataLoaded;
		this.ministerEntity = ministerEntity;
		this.id = id;

	}

	/**
	 * Returns the raw body of the timeline response. It throws if either request fails or if the
	 * token response has no "access_token", and the caller turns any such exception into a null
	 * result.
	 */
	public String feed() throws Exception
	{

		DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost httppost = new HttpPost(WebPath.twitterApi() + "/oauth2/token");
		String consumerkey = "YOUR_TWITTER_CONSUMER_KEY";
		String consumersecret = "YOUR_TWITTER_CONSUMER_SECRET";
		// The consumer key and secret are joined with a colon and Base64-encoded into a Basic
		// header, as the OAuth 2 client-credentials grant requires.
		String apicredentials = consumerkey + ":" + consumersecret;
		// NO_WRAP keeps the header value on one line.
		String authorization = "Basic " + Base64.encodeToString(apicredentials.getBytes(), Base64.NO_WRAP);
		httppost.setHeader("Authorization", authorization);
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		httppost.setEntity(new StringEntity("grant_type=client_credentials"));
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		InputStream inputStream = entity.getContent();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line + "\n");
		}
		// Closes the token connection. A new client is built for the timeline request.
		httpclient.getConnectionManager().shutdown();
		String bearer_token = new JSONObject(sb.toString()).getString("access_token");
		httpclient = new DefaultHttpClient(new BasicHttpParams());
		String URL = WebPath.twitterApi() + "/1.1/statuses/user_timeline.json?screen_name=" + ministerEntity.twitterId
				+ "&include_rts=1&count=20";

		android.util.Log.e("id", id + "<>");
		// Example with id "1005": UP adds since_id=1005 and gets only tweets newer than 1005. DOWN
		// adds max_id=1004, because max_id is inclusive and 1005 is already shown. An id that is
		// not a number makes parseLong throw.
		if (DIRECTION == TwitterFeedsFragment.UP)
		{
			if (!id.equals("0"))
				URL = URL + "&since_id=" + id;

		}
		else
		{
			if (!id.equals("0"))
				URL = URL + "&max_id=" + (Long.parseLong(id) - 1);
		}
		HttpGet httpget = new HttpGet(URL);
		httpget.setHeader("Authorization", "Bearer " + bearer_token);
		httpget.setHeader("Content-type", "application/json");
		response = httpclient.execute(httpget);
		entity = response.getEntity();
		inputStream = entity.getContent();
		reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
		sb = new StringBuilder();
		line = null;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line + "\n");
		}
		httpclient.getConnectionManager().shutdown();
		return sb.toString();
	}

	/**
	 * Runs on the loader's worker thread. The cached page is delivered through the callback, while
	 * the network page is the return value and reaches onLoadFinished.
	 */
	@Override
	public ArrayList<TwitterEntity> loadInBackground()
	{
		ArrayList<TwitterEntity> mTwitterEntities = null;
		DataCacheDbProcess dbProcess = null;
		try
		{
			dbProcess = new DataCacheDbProcess(getContext());
			// Only the unanchored first page reads the cache. When getFeed returns null, the
			// cached step is skipped.
			if (id.equals("0"))
			{
				String json = dbProcess.getFeed(ministerEntity.twitterId);
				android.util.Log.e("json1", json + "<>");
				if (json != null)
				{
					mTwitterEntities = new TwitterFeedsJson(json).parse();
					// Control continues to the network fetch even after cached rows are delivered.
					// The cached rows are a quick first display, not a replacement.
					cacheDataLoaded.OnFinishLoad(mTwitterEntities);

				}

			}
			String json = feed();
			android.util.Log.e("json", json + "<>");
			mTwitterEntities = new TwitterFeedsJson(json).parse();
			// Only the unanchored first page is cached, so the stored copy is always the newest
			// page fetched. It is parsed first, so an error answer never replaces it.
			if (id.equals("0")&&json!=null&&!json.isEmpty()) 
			{
				 dbProcess.insertFeeds(ministerEntity.twitterId, json);
			}

		}
		catch (Exception e)
		{
			// Network, JSON and database failures all end here. Rows already delivered from the
			// cache stay on screen.
			android.util.Log.e("exc", e.toString());
			mTwitterEntities = null;
		}
		finally
		{
			// Closes the database on success and on failure.
			if (dbProcess != null)
				dbProcess.close();
		}
		return mTwitterEntities;
	}

}
