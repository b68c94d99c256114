/*
 * Stand-in for the AdMob SDK's AdRequest (not served by the registries here): a request that
 * carries nothing, since the stand-in AdView serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
