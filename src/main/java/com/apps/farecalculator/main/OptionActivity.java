/*
 * Shows a back button above a list of five option rows, and runs a different action when each row
 * is tapped. Each row pairs one entry from each of three parallel resource arrays: titles, details
 * and icons. The rows open the about screen, compose an email, open a web page, open the app's
 * store listing, or show a dialog from Utility. The ad view is added through the parent class
 * after the content view is set.
 */
package com.apps.farecalculator.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.apps.farecalculator.R;
import com.apps.farecalculator.adapter.OptionListAdapter;
import com.apps.farecalculator.datamodels.OptionItems;
import com.apps.farecalculator.utils.Utility;

import java.util.ArrayList;

public class OptionActivity extends AdActivityType2 {
	private static final String TAG = OptionActivity.class.getSimpleName();
	/**
	 * Icon indices used when reading resource ids below: row n takes title n, detail n and icon n.
	 */
	public int ONE = 1;
	public int TWO = 2;
	public int THREE = 3;
	public int FOUR = 4;
	public int FIVE = 5;

	private Context mContext;

	private ImageButton mBack;
	private ListView mOptionList;

	private OptionListAdapter adapter;

	private String[] mOptionMenuTitles;
	private String[] mOptionMenuTitleDetails;
	private TypedArray mOptionMenuIcons;

	private ArrayList<OptionItems> mOptionItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires requestWindowFeature to run before setContentView adds content, or
		// it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_option);
		super.addAdView();
		mContext = this;
		mOptionList = (ListView) findViewById(R.id.list_option);
		mBack = (ImageButton) findViewById(R.id.optionBackBtn);

		mOptionMenuTitles = getResources().getStringArray(
				R.array.option_title_items);

		mOptionMenuTitleDetails = getResources().getStringArray(
				R.array.option_title_items_details);

		// The TypedArray is recycled right after the five icon ids are read, so it must not be
		// used after that point.
		mOptionMenuIcons = getResources().obtainTypedArray(R.array.option_icons);

		mOptionItems = new ArrayList<OptionItems>();
		// All three arrays need at least five entries, or the indexing throws. getResourceId
		// yields -1 when the icon entry at that index is not defined.
		mOptionItems.add(new OptionItems(mOptionMenuTitles[0],
				mOptionMenuTitleDetails[0], mOptionMenuIcons.getResourceId(0,
						-1)));
		mOptionItems.add(new OptionItems(mOptionMenuTitles[1],
				mOptionMenuTitleDetails[1], mOptionMenuIcons.getResourceId(ONE,
						-1)));
		mOptionItems.add(new OptionItems(mOptionMenuTitles[2],
				mOptionMenuTitleDetails[2], mOptionMenuIcons.getResourceId(TWO,
						-1)));
		mOptionItems.add(new OptionItems(mOptionMenuTitles[3],
				mOptionMenuTitleDetails[3], mOptionMenuIcons.getResourceId(
						THREE, -1)));
		mOptionItems.add(new OptionItems(mOptionMenuTitles[4],
				mOptionMenuTitleDetails[4], mOptionMenuIcons.getResourceId(
						FOUR, -1)));
		mOptionMenuIcons.recycle();

		adapter = new OptionListAdapter(mContext, mOptionItems);
		mOptionList.setAdapter(adapter);
		mOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "---Inside onItemClick() ---");
				Log.d(TAG, "---Inside onItemClick() Position=" + position);
				// Positions follow the order in which rows were added to mOptionItems. Any
				// position other than 0 to 4 does nothing.
				if (position == 0) {
					startActivity(new Intent(mContext, AboutActivity.class));
				} else if (position == 1) {
					// ACTION_SENDTO with a mailto: URI is offered only to email apps, with the
					// subject already filled in.
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.putExtra(Intent.EXTRA_SUBJECT, "Fare Calculator");
					intent.setData(Uri.parse("mailto:support@company.example"));
					startActivity(intent);
				}else if(position == 2) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("http://www.company.example/"));  
					startActivity(i); 
				}else if(position == 3) {
					// The market: scheme opens the store app. If no activity handles it,
					// ActivityNotFoundException leads to the web page for the same listing.
					Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.farecalculator")));
					}
				}else if(position == 4) {
					// The cast holds because mContext was set to this activity in onCreate.
					Utility.showDialogBox2((Activity)mContext);
				}
			}
		});

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing this activity returns to whichever screen started it.
				finish();
			}
		});
	}

}
