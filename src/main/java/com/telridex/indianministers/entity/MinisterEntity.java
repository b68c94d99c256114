/*
 * Immutable account record holding a name, description, image URL and handle. The constructor
 * takes the URL third and the handle fourth, and since both are strings a swap still compiles.
 */
package com.telridex.indianministers.entity;

import java.io.Serializable;

public class MinisterEntity implements Serializable{

	private static final long serialVersionUID = -7337975635344024992L;
	
	public final String name;
	public final String responsibility;
	public final String twitterId;
	
	public final String img_url;
	public MinisterEntity(final String name, final String responsibility,
			final String img_url, final String twitterId) {
		this.name = name;
		this.responsibility = responsibility;
		this.twitterId =  twitterId;
		this.img_url = img_url;
	}
	
}
