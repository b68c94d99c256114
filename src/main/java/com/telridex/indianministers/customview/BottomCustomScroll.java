/*
 * ScrollView that reports two scroll events to optional listeners: landing exactly on the bottom
 * of its content, and crossing a threshold offset taken from two views supplied with the second
 * listener. The visible flag records which side of the threshold the scroll is on, so each
 * crossing triggers one callback instead of one per scroll step.
 */
package com.telridex.indianministers.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class BottomCustomScroll extends ScrollView{
	
	OnScrollBottomReachedListener mBottomReachedListener;
	
	OnScrollAboveOrBelowListener mAboveOrBelowListener;
	
	public BottomCustomScroll(Context context) {
		super(context);
	}
	
	public BottomCustomScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BottomCustomScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	
	View mView;
	View smallView;
	Boolean visible = false;
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		
		View view = getChildAt(getChildCount() - 1);

		   // With a child bottom of 1500, a height of 800 and a scroll of 700, diff is 0 and
		   // onBottom fires; any other value fires nothing.
		   int diff = (view.getBottom() - (getHeight() + getScrollY()));

		   Log.e("dif", ""+diff);
		   if (diff == 0) {
		         if(mBottomReachedListener!=null){
		        	 mBottomReachedListener.onBottom();
		         }
		   }
		   
		   if(mAboveOrBelowListener!=null) {
			   // The threshold is the mView height minus the smallView height: with 400 and 100 it
			   // is 300, so reaching t 300 shows the view and dropping back to 299 hides it.
			   if(visible == false && t >= mView.getHeight()-smallView.getHeight()) {
				   visible = true;
				   mAboveOrBelowListener.makeViewVisible();
			   } else if (visible==true && t < mView.getHeight()-smallView.getHeight()) {
				   visible = false;
				   mAboveOrBelowListener.makeViewInVisible();
			   }
			   
		   }
	}
	
	public void setmBottomReachedListener(OnScrollBottomReachedListener mScrollBottomReachedListener) {
		this.mBottomReachedListener = mScrollBottomReachedListener;
	}
	
	/**
	 * Both views have to come with the listener, because their heights are read on every scroll
	 * while the listener is set.
	 */
	public void setOnScrollAboveOrBelowListener(OnScrollAboveOrBelowListener mAboveOrBelowListener,
			View mView, View smallView) {
		this.mAboveOrBelowListener = mAboveOrBelowListener;
		this.smallView = smallView;
		this.mView = mView;
	}
	
}
