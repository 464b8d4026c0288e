/*
 * Feeds a list view with option rows built from a list of OptionItems, each row showing an icon, a
 * title, a detail line and the same arrow image. Row views are inflated only when the list
 * supplies no recycled view to reuse.
 */
package com.apps.farecalculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.farecalculator.R;
import com.apps.farecalculator.datamodels.OptionItems;

import java.util.ArrayList;

public class OptionListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so changes made by the caller to this list show up once the adapter is
	 * told its data changed.
	 */
	private ArrayList<OptionItems> mOptionItems;
	
	public OptionListAdapter(Context context, ArrayList<OptionItems> drawerItems) {
		mContext = context;
		mOptionItems = drawerItems;
	}

	@Override
	public int getCount() {
		return mOptionItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mOptionItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.option_list_item, null);
		}

		// Looked up on every call, because a recycled row still needs its children refilled for
		// the new position.
		final ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_option_icon);
		final ImageView imgArrowIcon = (ImageView) convertView.findViewById(R.id.img_option_arrow);
		final TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_option_name);
		final TextView txtTitleDetails = (TextView) convertView.findViewById(R.id.txt_option_name_details);
		
		
		imgIcon.setImageResource(mOptionItems.get(position).getmIcon());
		txtTitle.setText(mOptionItems.get(position).getmTitle());
		txtTitleDetails.setText(mOptionItems.get(position).getmTitleDetails());
		imgArrowIcon.setImageResource(R.drawable.next_icon);
		
		
		return convertView;
	}

}
