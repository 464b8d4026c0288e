/*
 * Shows a fixed about screen. After the layout is set and the base class adds its ad view, it sets
 * a header image and fills four text blocks with hard-coded descriptions of the app. Its back
 * button only closes the screen.
 */
package com.apps.farecalculator.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.farecalculator.R;

public class AboutActivity  extends AdActivityType2 {
	private ImageButton mBack;
	TextView tv_dialog_content1,tv_dialog_content2,tv_dialog_content3
	,tv_dialog_content4;
	 private ImageView txt_category;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		// As on the distance screen, the ad view is added right after the layout is set and before
		// any view lookups.
		super.addAdView();
		
		mBack =(ImageButton) findViewById(R.id.optionBackBtn);
		txt_category = (ImageView) findViewById(R.id.txt_category);
		  tv_dialog_content1 = (TextView) findViewById(R.id.tv_dialog_content1);
	        tv_dialog_content2 = (TextView) findViewById(R.id.tv_dialog_content2);
	        tv_dialog_content3 = (TextView) findViewById(R.id.tv_dialog_content3);
	        tv_dialog_content4 = (TextView) findViewById(R.id.tv_dialog_content4);
	        
	        txt_category.setImageResource(R.drawable.app_name);
	        

	  
	        
	      
	        // These strings are written directly in code rather than taken from string resources.
	        tv_dialog_content1.setText("FARE CALCULATOR is an easy application which prevent you from the cheating of Auto-rikshaw wala's and also give you much estimated fare  with shortest Route for your happiest journey.");
	        tv_dialog_content2.setText("FARE CALCULATOR is a FREE service that  provides you estimated fares with shortest distance, before you actually travel. And to make things transparent and clear, fare calculator also gives you a detailed exact route map!.");
	        tv_dialog_content3.setText("FARE CALCULATOR  gives you functionality of tracking your journey to ensure about your Route.");
	        tv_dialog_content4.setText("*Note that we only provide an approximate ESTIMATE, although the accuracy of our fare calculations tends to be very high!.");
	        
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing returns the user to whatever screen lies beneath this one.
				finish();
			}
		});
	}
}
