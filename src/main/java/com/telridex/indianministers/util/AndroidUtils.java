/*
 * Loads one of five bundled font files from assets by number and applies it to every TextView
 * under a view. setRobotoFont stores the chosen typeface in a shared static field and passes it to
 * setFont, which walks the view tree recursively.
 */
package com.telridex.indianministers.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AndroidUtils
{
	public static final Integer VANLOSE_SIMPLETYPE = 0;
	public static final Integer OPTIMUSPRINCEPS = 1;
	public static final Integer ROBOTOCONDENSED_LIGHT = 2;
	public static final Integer ROBOTOCONDENSED_REGULAR = 3;
	public static final Integer PETITAMEDIUM = 4;
	/**
	 * Shared across calls; a number outside 0 to 4 reapplies the last loaded typeface, or null if
	 * none was loaded yet.
	 */
	private static Typeface robotoTypeFace;

	public static void setRobotoFont(Context context, View v, Integer fontno)
	{
		if (fontno == AndroidUtils.VANLOSE_SIMPLETYPE) {
			AndroidUtils.robotoTypeFace = Typeface.createFromAsset(context.getAssets(), "Vanlose_SimpleType.otf");	
		} else if (fontno == AndroidUtils.OPTIMUSPRINCEPS) {
			AndroidUtils.robotoTypeFace = Typeface.createFromAsset(context.getAssets(), "OptimusPrinceps.ttf");
		} else if (fontno == AndroidUtils.ROBOTOCONDENSED_LIGHT) {
			AndroidUtils.robotoTypeFace = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed-Light.ttf");
		} else if (fontno == AndroidUtils.ROBOTOCONDENSED_REGULAR) {
			AndroidUtils.robotoTypeFace = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed-Regular.ttf");
		} else if (fontno == AndroidUtils.PETITAMEDIUM) {
			AndroidUtils.robotoTypeFace = Typeface.createFromAsset(context.getAssets(), "PetitaMedium.ttf");
		} 
		
		setFont(v, AndroidUtils.robotoTypeFace);
	}

	private static void setFont(View v, Typeface robotoTypeFace)
	{
		// Containers are searched child by child, reaching nested layouts at any depth; views of
		// other kinds are skipped.
		if ((v instanceof ViewGroup))
		{
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
				setFont(((ViewGroup)v).getChildAt(i), robotoTypeFace);
			}
		}
		else if ((v instanceof TextView)) {
			((TextView)v).setTypeface(robotoTypeFace);
		}
	}
}
