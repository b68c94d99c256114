/*
 * List adapter for account rows with a picture. getView inflates or reuses a row, passes the
 * entry's image URL and the row's ImageView to the shared ImageFetcher, sets the name and
 * description, and then applies a font across the row. The count and the items come from its own
 * array, so setMinisterEntities changes the rows once the list is told to refresh.
 */
package com.telridex.indianministers.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telridex.indianministers.R;
import com.telridex.indianministers.imgutil.ImageFetcher;
import com.telridex.indianministers.util.AndroidUtils;

public class TwitterAdapter extends ArrayAdapter<MinisterEntity> {

	MinisterEntity[] ministerEntities;
	ImageFetcher mImageFetcher;
	Context mContext;

	public TwitterAdapter(Context context, int textViewResourceId,
			MinisterEntity[] ministerEntities, ImageFetcher mImageFetcher) {
		super(context, textViewResourceId, ministerEntities);
		this.ministerEntities = ministerEntities;
		this.mImageFetcher = mImageFetcher;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ministerEntities.length;
	}

	public MinisterEntity[] getMinisterEntities() {
		return ministerEntities;
	}

	public void setMinisterEntities(MinisterEntity[] ministerEntities) {
		this.ministerEntities = ministerEntities;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The inflater comes from the context stored by the constructor.
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.twitter_single_item, null);
		}

		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView responsibility = (TextView) convertView
				.findViewById(R.id.responsibility);
		ImageView imv = (ImageView) convertView.findViewById(R.id.imv);

		MinisterEntity mEntity = ministerEntities[position];
		// A recycled row keeps its ImageView, so the fetcher gets that same view again with the
		// new position's URL on each bind.
		mImageFetcher.loadImage(mEntity.img_url, imv);
		
		name.setText(mEntity.name);
		responsibility.setText(mEntity.responsibility);

		// Runs on every bind, reused rows included.
		AndroidUtils.setRobotoFont(mContext, convertView, AndroidUtils.PETITAMEDIUM);
		
		return convertView;
	}

	@Override
	public MinisterEntity getItem(int position) {
		return ministerEntities[position];
	}
}
