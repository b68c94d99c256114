/*
 * Base activity that shows a banner ad only once one has loaded. onCreate sets the main layout,
 * finds the content FrameLayout and the AdView, hides the AdView, requests an ad and attaches a
 * listener. The listener's onAdLoaded makes the view visible, and its other callbacks only log.
 * Any exception during that setup is caught and dropped, so adView can stay null. onResume,
 * onPause and onDestroy each check it for null before passing their lifecycle call on to it.
 */
package com.telridex.indianministers;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerActivity extends ActionBarActivity {
	
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the framework throws, so this
        // call has to stay ahead of the layout being set.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.main_layout);

        mLayout = (FrameLayout) findViewById(R.id.content);
        try{
        adView = (AdView)findViewById(R.id.adView);
        // GONE takes no layout space, so the empty ad slot collapses until onAdLoaded turns it
        // visible.
        adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("ad", "Closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("ad", "FailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("ad", "AdLeftApplicatio");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("ad", "Loaded");

                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("ad", "Opened");
            }
        });
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        // The AdView is paused before the superclass call here and destroyed before it in
        // onDestroy, the reverse of onResume, where the superclass runs first.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    

	
}
