/*
 * Shows a four-image introduction once, on first launch, then opens SplashScreen. The
 * "introduction" flag in the "FareCalculator" preferences is cleared as soon as the tour starts,
 * so any later launch skips straight to SplashScreen. counter and backCounter hold the index (0 to
 * 3) of the shown image, and every click sets both to the same value. Next steps forward through
 * the images, and Previous steps back.
 */
package com.apps.farecalculator.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.apps.farecalculator.R;

public class IntroductionActivity extends AdActivityType2 {
    private SharedPreferences mPrefrencesForIntro;
    /**
     * Read by the Next button; 0 means screen1 is shown, and 3 means screen4 is shown with
     * "Calculate Fare" as the label.
     */
    private int counter = 0;
    /**
     * Read by the Previous button; it always holds the same value as counter after any click.
     */
    private int backCounter = 0;
    private ImageView introduction;
    private Button next, previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        super.addAdView();
        mPrefrencesForIntro = getSharedPreferences("FareCalculator", MODE_PRIVATE);
        next = (Button) this.findViewById(R.id.proceed);
        previous = (Button) this.findViewById(R.id.back);
        // Hidden on the first image; the Previous handler does nothing for index 0.
        previous.setVisibility(View.GONE);
        introduction = (ImageView) this.findViewById(R.id.img_view);
        // The default true means the flag was never written, which marks a first launch. The flag
        // is set to false before the tour is done, so leaving midway does not show it again.
        if (mPrefrencesForIntro.getBoolean("introduction", true)) {
            SharedPreferences.Editor editor = mPrefrencesForIntro.edit();
            editor.putBoolean("introduction", false);
            editor.commit();
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: from index 2, Next shows screen4 and relabels the button; the click
                    // after that, at index 3, opens SplashScreen.
                    if (counter == 0) {
                        previous.setVisibility(View.VISIBLE);
                        introduction.setImageResource(R.drawable.screen2);
                        next.setText("Next");
                        counter = 1;
                        backCounter = 1;
                    } else if (counter == 1) {
                        previous.setVisibility(View.VISIBLE);
                        introduction.setImageResource(R.drawable.screen3);
                        next.setText("Next");
                        counter = 2;
                        backCounter = 2;
                    } else if (counter == 2) {
                        previous.setVisibility(View.VISIBLE);
                        introduction.setImageResource(R.drawable.screen4);
                        next.setText("Calculate Fare");
                        counter = 3;
                        backCounter = 3;
                    } else {

                        Intent intent = new Intent(IntroductionActivity.this,
                                SplashScreen.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Going back to index 0 hides Previous again, matching the layout at start.
                    if (backCounter == 1) {
                        previous.setVisibility(View.GONE);
                        introduction.setImageResource(R.drawable.screen1);
                        next.setText("Next");
                        counter = 0;
                        backCounter = 0;
                    } else if (backCounter == 2) {
                        introduction.setImageResource(R.drawable.screen2);
                        next.setText("Next");
                        counter = 1;
                        previous.setVisibility(View.VISIBLE);
                        backCounter = 1;
                    } else if (backCounter == 3) {
                        introduction.setImageResource(R.drawable.screen3);
                        counter = 2;
                        next.setText("Next");
                        previous.setVisibility(View.VISIBLE);
                        backCounter = 2;
                    }
                }
            });
        } else {

            // Later launches open the splash screen and finish at once, so this activity is not
            // kept on the back stack.
            Intent intent = new Intent(this, SplashScreen.class);
            startActivity(intent);
            finish();
        }

    }


}
