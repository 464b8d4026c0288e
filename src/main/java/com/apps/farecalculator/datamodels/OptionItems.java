/*
 * Holds one options-list row as three values set once in the constructor; the getters only read
 * them back, so a row never changes after it is built.
 */
package com.apps.farecalculator.datamodels;

/**
 * One row of the options list: a title, a detail line and an icon resource id.
 */
public class OptionItems {
	private String mTitle;
	private String mTitleDetails;
	private int mIcon;

	public OptionItems(String title, String titleDetails, int icon) {
		mTitle = title;
		mTitleDetails = titleDetails;
		mIcon = icon;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmTitleDetails() {
		return mTitleDetails;
	}

	public int getmIcon() {
		return mIcon;
	}
}
