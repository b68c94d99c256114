/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (not served by the registries here):
 * a small working pull gesture. A downward drag of a third of the layout's height, begun while its
 * child is scrolled to the top, starts one refresh; the layout stays refreshing, and starts no
 * other, until setRefreshComplete.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

	private OnRefreshListener mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mPulling;
	private float mStartY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	public void setRefreshComplete() {
		mRefreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = event.getY();
			mPulling = getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPulling && !mRefreshing && event.getY() - mStartY > getHeight() / 3f) {
				mPulling = false;
				mRefreshing = true;
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefreshStarted(this);
				}
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
