/*
 * Checks the fare screen against a route seeded as 10 km in the "location" preferences before each
 * screen is built. Each test types rates into the fields, presses the calculate button and reads
 * the grand total, which has two decimals and a currency code. A successful total is also stored
 * under Total, while refused input leaves the total text empty, shows a toast and stores nothing.
 */
package com.apps.farecalculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.apps.farecalculator.R;
import com.apps.farecalculator.utils.CustomAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the fare over a 10 km route, as the route screen stores it. */
@RunWith(RobolectricTestRunner.class)
public class FareCalculateTest {
    private FareCalculate screen;

    @Before
    public void setUp() {
        // Both keys are written with commit before setupActivity, so the screen shows the 10 km
        // distance as soon as it is created.
        location().edit().putString("distanceOf", "10.0").putString("trueDistanceText", "10.0").commit();
        screen = Robolectric.setupActivity(FareCalculate.class);
    }

    private static SharedPreferences location() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String calculate() {
        screen.findViewById(R.id.total_fare_calculate).performClick();
        return ((TextView) screen.findViewById(R.id.grand_total)).getText().toString();
    }

    @Test
    public void plainFareIsShownInADialogAndStored() {
        assertEquals("10.0", ((TextView) screen.findViewById(R.id.count_distance)).getText().toString());
        type(R.id.fare_km1, "8");
        // 8 per km over 10 km gives 80.00, and INR is the default currency.
        assertEquals("80.00 INR", calculate());
        assertEquals("YOUR TOTAL FARE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("80.00 INR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("80.00 INR", location().getString("Total", null));
    }

    @Test
    public void flatFixedFareWithNightCharge() {
        type(R.id.fare_km1, "6");
        screen.findViewById(R.id.fixed).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fixedFare).getVisibility());
        type(R.id.fare, "15");
        screen.findViewById(R.id.night_charge).performClick();
        type(R.id.percentage, "20");
        // The expected 90.00 equals 6 per km over 10 km plus the fixed 15, i.e. 75, raised by the
        // 20% night charge.
        assertEquals("90.00 INR", calculate());
    }

    @Test
    public void fixedFarePerFixedKm() {
        type(R.id.fare_km1, "6");
        screen.findViewById(R.id.fixed).performClick();
        type(R.id.fare, "4");
        type(R.id.distance, "4");
        // The expected 52.00 equals 4 fixed km at 4, i.e. 16, plus the other 6 km at 6, i.e. 36.
        assertEquals("52.00 INR", calculate());
        assertEquals("52.00 INR", location().getString("Total", null));
    }

    @Test
    public void fixedDistanceAboveTheRouteIsRefused() {
        type(R.id.fare_km1, "6");
        screen.findViewById(R.id.fixed).performClick();
        type(R.id.fare, "4");
        type(R.id.distance, "12");
        // A fixed distance of 12 km exceeds the 10 km route, so nothing is calculated or stored.
        assertEquals("", calculate());
        assertEquals("Fixed Distance should be less than Distance(above)", ShadowToast.getTextOfLatestToast());
        assertNull(location().getString("Total", null));
    }

    @Test
    public void emptyFarePerKmGivesAToast() {
        assertEquals("", calculate());
        assertEquals("Please Fill The Fare Per Km", ShadowToast.getTextOfLatestToast());
        assertNull(location().getString("Total", null));
    }

    @Test
    public void chosenCurrencyIsInTheTotal() {
        ((Spinner) screen.findViewById(R.id.currencyType)).setSelection(2);
        // Index 2 of the currency spinner is USD here; idling the main looper delivers the
        // selection callback before the calculation.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.fare_km1, "8");
        assertEquals("80.00 USD", calculate());

        // Toggling select_currency hides the currency row and the total falls back to INR.
        screen.findViewById(R.id.select_currency).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.select_currency_linear).getVisibility());
        assertEquals("80.00 INR", calculate());
    }

    @Test
    public void precisionKeepsLeadingZerosOfTheFraction() {
        // The fraction 07 must keep its leading zero, giving 25.07 rather than 25.7.
        assertEquals("25.07", screen.setPrecision("25.07", 2));
    }

    @Test
    public void backThenYesLeavesForTheHomeScreen() {
        // Back opens the exit prompt instead of closing; yes must send the home intent and finish
        // the screen.
        screen.onBackPressed();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        dialog.yes.performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }
}
