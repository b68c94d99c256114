/*
 * Callback through which a loader hands over parsed tweets it read from its cache, before its
 * network result.
 */
package com.telridex.indianministers.twitterfeeds;

import com.telridex.indianministers.entity.TwitterEntity;

import java.util.ArrayList;

public interface CacheDataLoaded
{
	public void OnFinishLoad(ArrayList<TwitterEntity> mTwitterEntities);
}
