/*
 * Checks the options screen's list: its rows come from the option_title_items array, and tapping
 * each row starts a particular screen or intent or shows the exit prompt. tap clicks a row by
 * position and returns the next activity the screen started, so each tap consumes one recorded
 * start.
 */
package com.apps.farecalculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.farecalculator.R;
import com.apps.farecalculator.utils.CustomAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8 and 9: the options rows and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
    private OptionActivity screen;
    private ListView list;

    @Before
    public void setUp() {
        screen = Robolectric.setupActivity(OptionActivity.class);
        list = (ListView) screen.findViewById(R.id.list_option);
    }

    private Intent tap(int position) {
        // performItemClick with a null view fires the list's item listener for that position, as a
        // tap would.
        list.performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void fiveRowsShowTheTitles() {
        String[] titles = screen.getResources().getStringArray(R.array.option_title_items);
        // Five rows are expected, and each row's title view must show the string at the same index
        // of the array.
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txt_option_name)).getText().toString());
        }
    }

    @Test
    public void aboutShowsItsTextsAndGoesBack() {
        Intent intent = tap(0);
        // The About screen is built from the intent the row started, so it gets the same extras a
        // real start would.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(R.drawable.app_name, shadowOf(((ImageView) about.findViewById(R.id.txt_category))
                .getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) about.findViewById(R.id.tv_dialog_content4)).getText().toString()
                .startsWith("*Note that we only provide an approximate ESTIMATE"));
        // The back button must finish the About screen.
        about.findViewById(R.id.optionBackBtn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void mailWebsiteAndRateRowsStartTheirIntents() {
        // Row 1 composes mail; rows 2 and 3 open a web page and a store page, each checked by its
        // data string.
        Intent mail = tap(1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        assertEquals("http://www.company.example/", tap(2).getDataString());
        assertEquals("market://details?id=com.apps.farecalculator", tap(3).getDataString());
    }

    @Test
    public void exitRowLeavesForTheHomeScreen() {
        // Row 4 shows the exit prompt; yes must then start the home screen and finish the options
        // screen, as Utility.showDialogBox2 does.
        tap(4);
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).yes.performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }
}
