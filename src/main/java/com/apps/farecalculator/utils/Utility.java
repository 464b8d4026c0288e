/*
 * Static helpers that build dialogs on a given activity: two plain alerts and an exit prompt using
 * CustomAlertDialog. None keep state; each call builds and shows a new dialog.
 */
package com.apps.farecalculator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Dialogs shared by the screens.
 */
public class Utility {

	/**
	 * A dialog with the title, the message and an OK button that closes it.
	 */
	public static void showDialogBox(String title, String message, Activity activity) {
		// A null listener still lets OK dismiss the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * A dialog with the title and the message, a button that opens the device's location
	 * settings and one that closes it.
	 */
	public static void showDialogBoxNetwork(String title, String message, final Activity activity) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system location settings screen; the button press itself
						// closes the dialog.
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", null).show();
	}

	/**
	 * Asks whether to leave the app. Yes opens the device's home screen and finishes the activity;
	 * no closes the dialog.
	 */
	public static void showDialogBox2(final Activity activity) {
		final CustomAlertDialog dialog = new CustomAlertDialog(activity);
		// Listeners are attached after show; the buttons already exist because the constructor
		// found them.
		dialog.show();
		dialog.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				// NEW_TASK lets the home intent start the launcher in its own task; finish then
				// closes only this activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();
			}
		});
		dialog.no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
