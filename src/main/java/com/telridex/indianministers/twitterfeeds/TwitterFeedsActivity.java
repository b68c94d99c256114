package com.telridex.indianministers.twitterfeeds;

import android.os.Bundle;

import com.telridex.indianministers.BaseActivity;
import com.telridex.indianministers.R;

/**
 * Shows one minister's timeline. The intent's extras, which hold the MinisterEntity under "data",
 * become the fragment's arguments.
 */
public class TwitterFeedsActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TwitterFeedsFragment mFragment = new TwitterFeedsFragment();
		mFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(R.id.content, mFragment).commit();
	}

}
