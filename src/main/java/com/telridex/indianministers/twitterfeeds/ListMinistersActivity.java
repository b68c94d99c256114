/*
 * Screen that hides the progress indicator, broadcasts the finish action and shows
 * ListMinistersFragment in its content area.
 */
package com.telridex.indianministers.twitterfeeds;

import android.content.Intent;
import android.os.Bundle;

import com.telridex.indianministers.BaseActivity;
import com.telridex.indianministers.R;

public class ListMinistersActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminateVisibility(false);
		// Every receiver registered for this action is notified before the list fragment is
		// placed.
		Intent mIntent = new Intent();
		mIntent.setAction("com.telridex.indianministers.ACTION_FINISH");
		this.sendBroadcast(mIntent);
		getSupportFragmentManager().beginTransaction().replace(R.id.content,new ListMinistersFragment()).commit();
	}
	
	
	
}
