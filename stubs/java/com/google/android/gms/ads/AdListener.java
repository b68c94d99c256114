/*
 * Stand-in for the AdMob SDK's AdListener (not served by the registries here): the callbacks of
 * an AdView, each doing nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
