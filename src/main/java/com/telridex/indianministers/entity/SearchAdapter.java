/*
 * List adapter that shows each account's name and description in a search row. It keeps its own
 * array and overrides getCount and getItem to read it, so the row count and the row contents both
 * follow that array.
 */
package com.telridex.indianministers.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telridex.indianministers.R;

public class SearchAdapter extends ArrayAdapter<MinisterEntity>{

	MinisterEntity[] mEntities;
	
	public MinisterEntity[] getmEntities() {
		return mEntities;
	}

	/**
	 * Only swaps the reference; the list shows the new entries after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setmEntities(MinisterEntity[] mEntities) {
		this.mEntities = mEntities;
	}

	public SearchAdapter(Context context, int textViewResourceId,
			MinisterEntity[] mEntities) {
		super(context, textViewResourceId, mEntities);
		this.mEntities = mEntities;
	}
	
	@Override
	public int getCount() {
		return mEntities.length;
	}
	
	@Override
	public MinisterEntity getItem(int position) {
		return mEntities[position];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MinisterEntity results = getItem(position);
		// A recycled row is reused as it is, and only its two texts are bound again.
		if (convertView == null) {
		    convertView = LayoutInflater.from(getContext()).inflate(
		            R.layout.search_single_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView responsibility = (TextView) convertView.findViewById(R.id.responsibility);

		name.setText(results.name);
		responsibility.setText(results.responsibility);

		return convertView;
		
	}
}
