/*
 * Stand-in for the mobile ads SDK's banner (not rebuilt here): an empty grey banner of the
 * standard 50dp height that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extends View here, whereas the SDK's banner is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        setBackgroundColor(Color.LTGRAY);
    }
}
