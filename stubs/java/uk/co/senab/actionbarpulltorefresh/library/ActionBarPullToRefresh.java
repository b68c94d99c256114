/*
 * Stand-in for ActionBar-PullToRefresh's setup builder (not served by the registries here): it
 * hands the listener to the layout, whose whole content is pullable.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

	public static SetupWizard from(Activity activity) {
		return new SetupWizard();
	}

	public static class SetupWizard {
		private OnRefreshListener mOnRefreshListener;

		public SetupWizard allChildrenArePullable() {
			return this;
		}

		public SetupWizard listener(OnRefreshListener onRefreshListener) {
			mOnRefreshListener = onRefreshListener;
			return this;
		}

		public void setup(PullToRefreshLayout pullToRefreshLayout) {
			pullToRefreshLayout.setOnRefreshListener(mOnRefreshListener);
		}
	}
}
