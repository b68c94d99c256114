/*
 * Shows one minister's header and their tweets, loaded through a single loader with id 0 that runs
 * LoadTwitterFeeds. DIRECTION is set before each load and tells onCreateLoader which end to anchor
 * on: upid for newer tweets after a pull-to-refresh, or downid for older ones after scrolling to
 * the bottom. LOADING blocks a new load while one is running. Each page is merged into
 * mWholeTwitterEntities and rendered as inflated rows into mContainer on the main thread. A cached
 * first page arrives earlier through OnFinishLoad and is replaced once the network page lands.
 */
package com.telridex.indianministers.twitterfeeds;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telridex.indianministers.BaseActivity;
import com.telridex.indianministers.R;
import com.telridex.indianministers.customview.BottomCustomScroll;
import com.telridex.indianministers.customview.CircularImage;
import com.telridex.indianministers.customview.OnScrollAboveOrBelowListener;
import com.telridex.indianministers.customview.OnScrollBottomReachedListener;
import com.telridex.indianministers.entity.MinisterEntity;
import com.telridex.indianministers.entity.TwitterEntity;
import com.telridex.indianministers.imgutil.ImageFetcher;
import com.telridex.indianministers.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class TwitterFeedsFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<TwitterEntity>>,
		OnRefreshListener, OnScrollBottomReachedListener,OnScrollAboveOrBelowListener,CacheDataLoaded
{
	/**
	 * These are the only values DIRECTION takes. They are compared by identity in this class and
	 * in LoadTwitterFeeds.
	 */
	protected static final Integer UP = 0, DOWN = 1 ;
	LinearLayout mContainer;
	Integer DIRECTION; 
	ImageFetcher mImageFetcher;
	/**
	 * mTwitterEntities holds the last page delivered. mWholeTwitterEntities holds everything
	 * loaded so far, newest first.
	 */
	ArrayList<TwitterEntity> mTwitterEntities,mWholeTwitterEntities;
	Handler mHandler,mCacheHandler;
	/**
	 * These are the ids of the newest and oldest tweets loaded. "0" means nothing has loaded yet,
	 * so the next load fetches the newest page and reads the cache.
	 */
	String upid,downid;
	/**
	 * This is true from onCreateLoader until a result, successful or null, has been handled.
	 */
	Boolean LOADING = false;
	TextView topName,name,responsibility;
	CircularImage imv,topImv;MinisterEntity ministerEntity;
	private PullToRefreshLayout mPullToRefreshLayout;
	
	RelativeLayout topContainer;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments with a serializable MinisterEntity under "data" are required. Without
		// arguments, getArguments() returns null and this line throws.
		ministerEntity = (MinisterEntity) getArguments().getSerializable("data");
		mHandler = new Handler();
		mCacheHandler = new Handler();
		mWholeTwitterEntities = new ArrayList<TwitterEntity>();
		downid="0";
		upid="0";
		// The first load is DOWN with downid "0", which means the newest page with no anchor.
		DIRECTION = DOWN;
		
	};

	

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View mView = inflater.inflate(R.layout.minister_twitter_feeds, container, false);
		mContainer = (LinearLayout) mView.findViewById(R.id.container);
		topContainer = (RelativeLayout) mView.findViewById(R.id.top_container);

		mPullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.ptr_layout);
		// Now setup the PullToRefreshLayout
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(this)
				.setup(mPullToRefreshLayout);

		BottomCustomScroll mCustomScroll = (BottomCustomScroll) mView.findViewById(R.id.scroll);
		// Reaching the bottom of the scroll view calls onBottom, which loads older tweets.
		mCustomScroll.setmBottomReachedListener(TwitterFeedsFragment.this);
		// Scrolling past the header calls makeViewVisible or makeViewInVisible to toggle the
		// compact top bar.
		mCustomScroll.setOnScrollAboveOrBelowListener(this, mView.findViewById(R.id.header_rl), mView.findViewById(R.id.top_container));
		topImv= (CircularImage) mView.findViewById(R.id.top_imv);
		topName= (TextView) mView.findViewById(R.id.top_name);
		imv= (CircularImage) mView.findViewById(R.id.imv);
		name= (TextView) mView.findViewById(R.id.name);
		responsibility= (TextView) mView.findViewById(R.id.responsibility);
		topName.setText(ministerEntity.name);
		responsibility.setText(ministerEntity.responsibility);
		name.setText(ministerEntity.name);
		
		AndroidUtils.setRobotoFont(getActivity(), mView.findViewById(R.id.header_rl), AndroidUtils.PETITAMEDIUM);
		AndroidUtils.setRobotoFont(getActivity(), mView.findViewById(R.id.top_container), AndroidUtils.PETITAMEDIUM);
		return mView;
	};
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Loader results are handled in onLoadFinished. forceLoad is needed because this
		// AsyncTaskLoader does not start on its own when initialized.
		getLoaderManager().initLoader(0, null, this).forceLoad();
		// Rows are only added from later main-thread messages, so this fetcher is set before
		// addItem uses it.
		mImageFetcher=((BaseActivity) getActivity()).getImageFetcher();
		mImageFetcher.loadImage(ministerEntity.img_url, imv);
		mImageFetcher.loadImage(ministerEntity.img_url, topImv);
		
	};

	@Override
	public Loader<ArrayList<TwitterEntity>> onCreateLoader(int id, Bundle args)
	{
		// Called by initLoader and by each restartLoader, so it reads the DIRECTION set just
		// before the call.
		LOADING = true;
		getActivity().setProgressBarIndeterminateVisibility(true);
		// The anchor is upid for UP and downid for DOWN. Example: if the shown tweets run from 900
		// down to 700, UP asks since_id=900 and DOWN asks max_id=699.
		return DIRECTION==UP?new LoadTwitterFeeds(getActivity(), ministerEntity, upid, DIRECTION, TwitterFeedsFragment.this):new LoadTwitterFeeds(getActivity(), ministerEntity, downid, DIRECTION, TwitterFeedsFragment.this);
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<TwitterEntity>> loader, ArrayList<TwitterEntity> data)
	{
		mTwitterEntities = data;
		if (mTwitterEntities != null)
		{
			// Newer tweets go to the front, so upid and downid stay the newest and oldest ids.
			if (DIRECTION == UP)
				mWholeTwitterEntities.addAll(0, mTwitterEntities);
			else
				mWholeTwitterEntities.addAll(mTwitterEntities);
			// Rendering is posted, so mRunnable reads the merged list after this callback returns.
			mHandler.post(mRunnable);
		}else
		{
			// A failed load only clears the busy state, so a later pull or bottom scroll can
			// retry.
			LOADING = false;
			mPullToRefreshLayout.setRefreshComplete();
			getActivity().setProgressBarIndeterminateVisibility(false);
		}
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<TwitterEntity>> loader)
	{
		

	}
	Runnable mRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			
			// While upid is still "0", no network page has been rendered, so any cached rows are
			// cleared before the fresh page goes in. If the list stays empty, upid remains "0" and
			// the next load clears and starts over in the same way.
			if(upid.equals("0"))
				mContainer.removeAllViewsInLayout();
			// an empty timeline leaves the paging ids unchanged
			if(!mWholeTwitterEntities.isEmpty())
			{
				upid = mWholeTwitterEntities.get(0).id;
				downid = mWholeTwitterEntities.get(mWholeTwitterEntities.size()-1).id;
			}
					// Only the new page is rendered. Earlier rows stay in mContainer.
					addItems(mTwitterEntities);
					LOADING = false;
					mPullToRefreshLayout.setRefreshComplete();
					getActivity().setProgressBarIndeterminateVisibility(false);

		}
	};
			
	
	/**
	 * addItem puts each UP row at the top, so an UP load's rows go in oldest first and the newest
	 * ends on top. They are reversed in a copy, as the loader keeps the list it delivered.
	 */
	void addItems(ArrayList<TwitterEntity> mEntities)
	{
		if (DIRECTION == UP)
		{
			mEntities = new ArrayList<TwitterEntity>(mEntities);
			Collections.reverse(mEntities);
		}
		for (TwitterEntity mTwitterEntity : mEntities)
		{
			addItem(mTwitterEntity);
		}
	}

	public void addItem(TwitterEntity mTwitterEntity)
	{
		// Each tweet is inflated into its own row and filled with its text, date and images.
		View mView = getActivity().getLayoutInflater().inflate(R.layout.ministers_twitter_feeds_single_item, null);
		LinearLayout mImageContainer = (LinearLayout) mView.findViewById(R.id.image_container);
		TextView text = (TextView) mView.findViewById(R.id.text);
		TextView date = (TextView) mView.findViewById(R.id.date);
		text.setText(mTwitterEntity.text);
		date.setText(mTwitterEntity.date);

		// Each media URL gets its own image view, and the fetcher fills it asynchronously.
		for (String img : mTwitterEntity.mImages)
		{
			View mViewImage = getActivity().getLayoutInflater().inflate(R.layout.image_singl_item, null);
			ImageView mImageView = (ImageView) mViewImage.findViewById(R.id.imv);
			mImageFetcher.loadImage(img, mImageView);
			mImageContainer.addView(mViewImage);
		}
		
		AndroidUtils.setRobotoFont(getActivity(), mView, AndroidUtils.VANLOSE_SIMPLETYPE);
		// UP rows are inserted at index 0. addItems feeds them oldest first, so the newest ends up
		// at the top.
		if(DIRECTION==UP)
			mContainer.addView(mView,0);
		else
			mContainer.addView(mView);
	}


	@Override
	public void onRefreshStarted(View view)
	{
		// A pull while a load is running starts nothing.
		if(!LOADING)
		{
			// DIRECTION must be set before restartLoader, because onCreateLoader reads it to pick
			// the anchor.
			DIRECTION = UP;
			getLoaderManager().restartLoader(0, null, this).forceLoad();
		}
	}

	@Override
	public void onBottom()
	{
		android.util.Log.e("bottom", "bottom");
		if(!LOADING)
		{
			DIRECTION = DOWN;
			getLoaderManager().restartLoader(0, null, this).forceLoad();
		}
		
	}

	@Override
	public void makeViewVisible()
	{
		android.util.Log.e("view", "visible");
		topContainer.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void makeViewInVisible()
	{
		android.util.Log.e("view", "invisible");
		topContainer.setVisibility(View.GONE);
		
	}

	@Override
	public void OnFinishLoad(final ArrayList<TwitterEntity> mTEntities)
	{
		// This is called on the loader thread, so view work is posted to the main-thread handler.
		// A null or empty cache is ignored.
		if(mTEntities != null&& !mTEntities.isEmpty())
		{
			mCacheHandler.post(new Runnable()
			{
				
				@Override
				public void run()
				{
					// Cached rows come only with a first load, which a refresh or the bottom
					// repeats while nothing has loaded, so they replace the rows shown, newest on top.
					mContainer.removeAllViewsInLayout();
					addItems(mTEntities);
					
				}
			});
		}
	}
	
}
