package com.telridex.indianministers.util;

/**
 * Constants are inlined, so dependents need recompiling after changes.
 */
public class WebPath {
	public static final String APIKEY = "YOUR_API_KEY";
	public static final String APISECRET = "YOUR_API_SECRET";
}
