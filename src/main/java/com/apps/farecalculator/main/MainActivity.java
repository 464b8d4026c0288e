/*
 * Collects two place names, hands them on through shared preferences rather than Intent extras,
 * then replaces itself with the route screen; the settings button opens the options screen on top.
 */
package com.apps.farecalculator.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apps.farecalculator.R;

/**
 * Home screen: the start and destination place names are stored in the "location" preferences
 * for DistanceCalculate.
 */
public class MainActivity extends AdActivityType2 implements View.OnClickListener {
    private static final String LOCATION = "location";
    private EditText startPoint, destinationPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The banner is added only after the layout is set, as addAdView requires.
        super.addAdView();
        startPoint = (EditText) findViewById(R.id.start_point);
        destinationPoint = (EditText) findViewById(R.id.destination_point);
        findViewById(R.id.show_route).setOnClickListener(this);
        findViewById(R.id.settingBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_route) {
            SharedPreferences.Editor editor = getSharedPreferences(LOCATION, MODE_PRIVATE).edit();
            // Names are trimmed before storing, so "Gateway " is saved as "Gateway"; an empty
            // field is stored as an empty string.
            editor.putString("StartPoint", startPoint.getText().toString().trim());
            editor.putString("DestinationPoint", destinationPoint.getText().toString().trim());
            // commit writes synchronously, so DistanceCalculate reads both names.
            editor.commit();
            startActivity(new Intent(this, DistanceCalculate.class));
            // Finishing takes the home screen off the back stack once the route screen has been
            // started.
            finish();
        }
        // Separate ifs rather than else; a view has one id, so at most one branch runs.
        if (v.getId() == R.id.settingBtn) {
            startActivity(new Intent(this, OptionActivity.class));
        }
    }
}
