/*
 * Gives screens a banner below their own layout by rebuilding the content view at runtime.
 */
package com.apps.farecalculator.main;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Base class of the screens. A support-library FragmentActivity, so the map screens can reach
 * their map fragment, that puts an ad banner under the screen's layout.
 */
public class AdActivity extends FragmentActivity {

    /**
     * Must be called after setContentView: the layout already set is moved into a column with
     * the banner below it.
     */
    protected void addAdView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content holder is the root that setContentView put there.
        View layout = content.getChildAt(0);
        content.removeView(layout);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 makes the screen's layout fill whatever space the banner leaves.
        column.addView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(new AdView(this));
        content.addView(column);
    }
}
