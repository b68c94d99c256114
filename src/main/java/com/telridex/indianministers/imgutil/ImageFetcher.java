package com.telridex.indianministers.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image URLs into ImageViews off the main thread, decoded down to about imageSize pixels,
 * through the memory and disk caches of an ImageCache. A view shows the URL asked for it last;
 * a URL that fails leaves the view as it was.
 */
public class ImageFetcher {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final int mImageSize;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ImageCache mImageCache;

	public ImageFetcher(Context context, int imageSize) {
		mImageSize = imageSize;
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
		mImageCache = ImageCache.getInstance(fragmentManager, cacheParams);
	}

	public void loadImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		Bitmap cached = mImageCache.getBitmapFromMemCache(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = decode(fetch(url));
					if (bitmap == null) {
						return;
					}
					mImageCache.addBitmapToMemCache(url, bitmap);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// A recycled view may have been asked for another URL meanwhile.
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					Log.e("ImageFetcher", url + ": " + e);
				}
			}
		});
	}

	/**
	 * Returns the downloaded file of the URL, downloading it only when the disk cache lacks it.
	 */
	private File fetch(String url) throws Exception {
		File file = mImageCache.getDiskCacheFile(url);
		if (file.exists()) {
			return file;
		}
		InputStream in = new URL(url).openStream();
		// A file of its own for each download, as two views may ask for one URL at once.
		File part = File.createTempFile(file.getName(), null, file.getParentFile());
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		if (!part.renameTo(file)) {
			throw new Exception("cannot store " + file);
		}
		return file;
	}

	private Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= mImageSize
				&& options.outHeight / (options.inSampleSize * 2) >= mImageSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
