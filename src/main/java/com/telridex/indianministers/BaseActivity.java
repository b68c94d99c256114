/*
 * Adds a thumbnail image loader and a custom-font action bar title on top of the banner activity.
 * onCreate first runs the banner setup through super. Then init reads the thumbnail size, builds
 * cache parameters for the thumbs directory with a 0.4 memory fraction, creates an ImageFetcher
 * for that size and attaches the cache through the support fragment manager. Subclasses reach the
 * loader via getImageFetcher, which returns null until init has run.
 */
package com.telridex.indianministers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.telridex.indianministers.imgutil.ImageCache;
import com.telridex.indianministers.imgutil.ImageFetcher;
import com.telridex.indianministers.util.CustomTypefaceSpan;

public class BaseActivity extends BannerActivity{

	private ImageFetcher mImageFetcher;
	private int mImageThumbSize;
	private int mImageThumbSpacing;
	static final String IMAGE_CACHE_DIR = "thumbs";

	public void init() {
		mImageThumbSize = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		mImageThumbSpacing = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_pxsize);

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this,
				IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.4f);

		mImageFetcher = new ImageFetcher(this, mImageThumbSize);
		mImageFetcher.addImageCache(getSupportFragmentManager(), cacheParams);
	}

	public ImageFetcher getImageFetcher() {
		return mImageFetcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setActionBarTitle("Indian Ministers");
	}
	
	public void setActionBarTitle(String title) {
        Typeface font = Typeface.createFromAsset(getAssets(), 
        		"OptimusPrinceps.ttf");
        SpannableStringBuilder s = new SpannableStringBuilder(title);
        // The span covers the whole title, from 0 to its length, and EXCLUSIVE_INCLUSIVE also
        // gives the font to any text later appended at the end.
        s.setSpan(new CustomTypefaceSpan("", font ), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setLogo(null);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setTitle(s);
    }

}
