package com.telridex.indianministers.util;

/**
 * Constants are inlined, so dependents need recompiling after changes.
 */
public class WebPath {
	public static final String APIKEY = "YOUR_API_KEY";
	public static final String APISECRET = "YOUR_API_SECRET";

	/**
	 * Base URL of the Twitter API; the system property twitter.api points it elsewhere. Read at
	 * each call, so it is not inlined.
	 */
	public static String twitterApi() {
		return System.getProperty("twitter.api", "https://api.twitter.com");
	}
}
