/*
 * Splash screen that shows a styled heading and, after two seconds, starts the minister list
 * activity. It stays in the back stack after that start and closes itself when a broadcast with
 * the ACTION_FINISH action reaches its receiver. The delayed start and the receiver are both set
 * up in onCreate and torn down in onDestroy.
 */
package com.telridex.indianministers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.telridex.indianministers.twitterfeeds.ListMinistersActivity;
import com.telridex.indianministers.util.AndroidUtils;

public class FrontActvity extends ActionBarActivity {

	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Like any window feature, this has to come before setContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new Handler();
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.telridex.indianministers.ACTION_FINISH");
        registerReceiver(receiver, intentFilter);
        
		setContentView(R.layout.splash_screen);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent(FrontActvity.this, ListMinistersActivity.class);
				startActivity(intent);
			}
		}, 2000);
		
		TextView heading = (TextView) findViewById(R.id.name);
		String mString = "INDIAN MINISTERS";
		SpannableString mSpannableString = new SpannableString(mString);
		// Start index 6 is the space after INDIAN, so the blue covers indices 6 to 15 of the 16
		// characters: the space and MINISTERS.
		mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00b9ff")), 6, mString.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		heading.setText(mSpannableString, BufferType.SPANNABLE);
		
		AndroidUtils.setRobotoFont(this, heading, AndroidUtils.OPTIMUSPRINCEPS);
		
	}
	
	/**
	 * Built with the instance, before onCreate runs, so it is non-null when onCreate registers it.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // A splash left within its 2 seconds opens nothing.
	    handler.removeCallbacksAndMessages(null);
	    // Pairs with the registerReceiver call in onCreate; a receiver still registered when the
	    // activity is destroyed is reported as leaked.
	    unregisterReceiver(receiver);
	}
}
