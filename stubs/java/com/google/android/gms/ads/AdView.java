/*
 * Stand-in for the AdMob SDK's AdView (not served by the registries here). It serves no ad: every
 * loadAd reports a failed load to the listener, on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** The error code a load without an ad to show reports. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		mAdListener = null;
	}
}
