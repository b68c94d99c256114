/*
 * Shows the ministers held in MinistersData.data through a TwitterAdapter and filters them as the
 * user types. Each change in the search box starts a background thread that keeps the names
 * beginning with the typed text, ignoring case. The result is posted back to the main thread and
 * replaces the adapter's array. Tapping a row reads the adapter's current array, so the filtered
 * position picks the right minister, and opens TwitterFeedsActivity with that minister as the
 * "data" extra.
 */
package com.telridex.indianministers.twitterfeeds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.telridex.indianministers.BaseActivity;
import com.telridex.indianministers.R;
import com.telridex.indianministers.entity.MinisterEntity;
import com.telridex.indianministers.entity.MinistersData;
import com.telridex.indianministers.entity.TwitterAdapter;

import java.util.ArrayList;

public class ListMinistersFragment extends Fragment
{
	ListView mListView;
	TwitterAdapter mTwitterAdapter;
	Handler mHandler;
	MinisterEntity[] ministerEntities;
	String mSearchText;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		android.util.Log.e("listministers", "true");
		mHandler = new Handler();
		android.util.Log.e("listministers", "true");
		// Starts as the full list. The click handler later replaces it with whatever array the
		// adapter holds.
		ministerEntities = MinistersData.data;
		android.util.Log.e("listministers", "true");
		// The cast requires the host activity to be a BaseActivity, because the adapter loads its
		// images through that activity's fetcher.
		mTwitterAdapter = new TwitterAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, ministerEntities, ((BaseActivity) getActivity()).getImageFetcher());
		android.util.Log.e("listministers", "true");

	};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View mView = inflater.inflate(R.layout.activity_twitter_feeds, container, false);
		android.util.Log.e("listministers", "true");

		((EditText) mView.findViewById(R.id.autocomplete)).addTextChangedListener(mTextWatcher);
		mListView = (ListView) mView.findViewById(R.id.lv);
		mListView.setAdapter(mTwitterAdapter);
		android.util.Log.e("listministers", "true");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position refers to the filtered array the adapter shows now, not the array
				// from onCreate. Without this re-read, a tap after a search would open the wrong
				// minister.
				ministerEntities =mTwitterAdapter.getMinisterEntities();
				Intent mIntent = new Intent(getActivity(), TwitterFeedsActivity.class);
				// TwitterFeedsFragment reads its minister back from the serializable entry under
				// this same "data" key.
				mIntent.putExtra("data", ministerEntities[position]);
				startActivity(mIntent);

			}
		});
		android.util.Log.e("listministers", "true");
		return mView;
	}

	TextWatcher mTextWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(final CharSequence s, int start, int before, int count)
		{
			// Each text change filters on a new thread, and the result is posted through mHandler
			// because the adapter may only be changed on the main thread. Threads may finish in any
			// order, so only the result for the latest text is shown.
			final String text = s.toString().toLowerCase();
			// This holds the latest query. The posted result compares against it, so a slower
			// thread started for older text is dropped.
			mSearchText = text;
			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					ArrayList<MinisterEntity> ministersSearchEntities = new ArrayList<MinisterEntity>();
					// The filter always starts from the full static data, not the current filtered
					// array, so deleting characters widens the result again. An empty box matches
					// every name, because startsWith("") is true.
					for (int i = 0; i < MinistersData.data.length; i++)
					{
						// Example: typing "Ra" becomes "ra". Any name whose lowercase form begins
						// with "ra" is kept, and a name that only contains "ra" later is not.
						if (MinistersData.data[i].name.toLowerCase().startsWith(text))
							ministersSearchEntities.add(MinistersData.data[i]);

					}
					// Passing a zero-length array lets toArray allocate one of the exact size. No
					// match gives an empty array and an empty list.
					final MinisterEntity[] mEntities = ministersSearchEntities.toArray(new MinisterEntity[0]);
					mHandler.post(new Runnable()
					{

						@Override
						public void run()
						{
							if (!text.equals(mSearchText))
								return;
							mTwitterAdapter.setMinisterEntities(mEntities);
							mTwitterAdapter.notifyDataSetChanged();

						}
					});

				}
			}).start();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}
	};
	

}
