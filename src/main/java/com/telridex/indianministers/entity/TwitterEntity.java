/*
 * Immutable post record with an id, text, date string and image list; the list reference is fixed,
 * but the list's contents can still change.
 */
package com.telridex.indianministers.entity;

import java.util.ArrayList;

public class TwitterEntity {

	public final String id;
	public final String text;
	public final String date;

	public final ArrayList<String> mImages;

	public TwitterEntity(final String text, final String date,
			final ArrayList<String> mImages, final String id) {
		this.text = text;
		this.id = id;
		this.date = date;
		this.mImages = mImages;
	}

}
