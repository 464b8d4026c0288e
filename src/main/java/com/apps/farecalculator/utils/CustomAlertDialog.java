/*
 * A title-less dialog from its own layout whose two buttons are public fields, found in the
 * constructor.
 */
package com.apps.farecalculator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import com.apps.farecalculator.R;

/**
 * Asks whether to leave. The caller sets what yes and no do.
 */
public class CustomAlertDialog extends Dialog {
	public Button yes, no;

	public CustomAlertDialog(Activity activity) {
		super(activity);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_alert_dialog);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
	}
}
