/*
 * Called once when the scroll passes the threshold and once when it goes back above it.
 */
package com.telridex.indianministers.customview;

public interface OnScrollAboveOrBelowListener {
	public void makeViewVisible();
	
	public void makeViewInVisible();
}
