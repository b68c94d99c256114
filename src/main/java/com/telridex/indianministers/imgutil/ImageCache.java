package com.telridex.indianministers.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Bitmaps in memory, up to a share of the app's memory, and downloaded image files on disk, one
 * file per URL. A retained fragment keeps the cache when the activity is recreated.
 */
public class ImageCache {

	private static final String TAG = "ImageCache";

	private final LruCache<String, Bitmap> mMemoryCache;
	private final File mDiskCacheDir;

	private ImageCache(ImageCacheParams cacheParams) {
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		mDiskCacheDir = cacheParams.diskCacheDir;
		mDiskCacheDir.mkdirs();
	}

	/**
	 * Returns the cache held by the retained fragment, making both on the first call.
	 */
	static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
		RetainFragment mRetainFragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
		if (mRetainFragment == null) {
			mRetainFragment = new RetainFragment();
			fragmentManager.beginTransaction().add(mRetainFragment, TAG).commitAllowingStateLoss();
		}
		if (mRetainFragment.mImageCache == null) {
			mRetainFragment.mImageCache = new ImageCache(cacheParams);
		}
		return mRetainFragment.mImageCache;
	}

	Bitmap getBitmapFromMemCache(String url) {
		return mMemoryCache.get(url);
	}

	void addBitmapToMemCache(String url, Bitmap bitmap) {
		mMemoryCache.put(url, bitmap);
	}

	/**
	 * The file a URL's download is kept in, named by the MD5 of the URL.
	 */
	File getDiskCacheFile(String url) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
		return new File(mDiskCacheDir, String.format("%032x", new BigInteger(1, digest)));
	}

	public static class ImageCacheParams {
		int memCacheSize;
		final File diskCacheDir;

		public ImageCacheParams(Context context, String diskCacheDirectoryName) {
			diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
		}

		/**
		 * Sizes the memory cache as a share of the memory the app may use.
		 */
		public void setMemCacheSizePercent(float percent) {
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
		}
	}

	public static class RetainFragment extends Fragment {
		ImageCache mImageCache;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}
	}
}
