/*
 * Single callback for the scroll landing exactly on the bottom.
 */
package com.telridex.indianministers.customview;

public interface OnScrollBottomReachedListener {
	public void onBottom();
}
