/*
 * Stand-in for ActionBar-PullToRefresh's OnRefreshListener (not served by the registries here).
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
	/** Called once when a pull starts a refresh; view is the layout that was pulled. */
	public void onRefreshStarted(View view);
}
