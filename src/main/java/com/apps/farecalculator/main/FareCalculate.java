/*
 * Computes a ride fare from a distance saved in the "location" preferences, a per-km rate, an
 * optional fixed fare with optional fixed distance, and an optional night-charge percentage. It
 * shows the total with a currency code and stores it under "Total". onCreate runs initUI first, so
 * the preferences and views exist before the saved distances are read, then fills the currency
 * spinner through setAdapter. Every button and checkbox click goes through the single onClick,
 * which branches on the view id, and the spinner callback updates trueCurrency. The double fields
 * are working values that each calculation overwrites, and grand holds the last formatted total.
 */
package com.apps.farecalculator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.farecalculator.R;
import com.apps.farecalculator.utils.CustomAlertDialog;
import com.apps.farecalculator.utils.Utility;

import java.math.BigDecimal;

@SuppressWarnings("ALL")
public class FareCalculate extends AdActivityType2 implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = FareCalculate.class.getSimpleName();
    private static final String LOCATION = "location";
    private SharedPreferences mPreferences;
    private Spinner currencyType;
    private CheckBox nightCharge, fixed;
    private TextView countDistance;
    private EditText farePerKm, manualFare, manualDistance, percentage;
    private TextView grandTotal;
    private Button fareCalculationBtn, start_navigation;
    private TextView select_currency;
    /**
     * Toggled by clicks on select_currency. It starts false, so the first click hides the currency
     * row and resets the currency, and the next click shows the row again.
     */
    boolean selectCurrency = false;
    /**
     * Distance text shown as-is in countDistance; only trueDistanceText is parsed for the
     * calculation.
     */
    String CountDistance = null;
    String trueDistanceText = null;
    String trueCurrency = null;
    /**
     * Working values of the latest calculation; onClick re-parses them from the fields on every
     * calculate click, and a NumberFormatException resets them all to 0.
     */
    double calculation = 0;
    double trueManualFare = 0;
    double trueManualDistance = 0;
    double totalManualFare = 0;
    double trueFare = 0;
    double trueDistance = 0;
    double trueExtraCharge = 0;
    private ImageButton homeIcon;
    LinearLayout fixedfare, extra_charge_layout, select_currency_linear;
    /**
     * Parallel to currencySign by index: spinner position i shows currency[i] and selects
     * currencySign[i].
     */
    private String currency[] = {"INR (India)", "GBP (Britain)", "USD (US)",
            "JPY (Japan)", "AED (UAE)", "EUR (Germany)", "RUB (Russia)"};
    private String currencySign[] = {"INR", "GBP", "USD", "JPY", "AED", "EUR", "RUB"};
    /**
     * Last formatted total such as "158.40 INR". It is null until a calculation or a Start Journey
     * click, and onDestroy sets it to "".
     */
    String grand;
    private ImageButton mOptions;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fare_calculate);
        super.addAdView();
        Log.d(TAG, "--- Start MainActivity ---");
        initUI();
        mContext = this;
        // Defaults to the sign for the spinner's first entry, so a total can be labelled before
        // any selection callback arrives.
        trueCurrency = currencySign[0];
        // Both strings come from the "location" preferences file opened in initUI, so initUI must
        // run before these reads.
        CountDistance = mPreferences.getString("distanceOf", null)
                .trim();
        trueDistanceText = mPreferences.getString("trueDistanceText", null)
                .trim();
        Log.e(TAG, CountDistance + "+++" + trueDistanceText);
        countDistance.setText(CountDistance);
        setAdapter();
        // The fixed-fare inputs and the percentage stay disabled until their checkboxes enable
        // them in onClick.
        manualDistance.setEnabled(false);
        manualFare.setEnabled(false);
        percentage.setEnabled(false);
        // One listener serves all these views, and onClick tells them apart by view id.
        nightCharge.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mOptions.setOnClickListener(this);
        fixed.setOnClickListener(this);
        fareCalculationBtn.setOnClickListener(this);
        start_navigation.setOnClickListener(this);
        select_currency.setOnClickListener(this);
        Log.e(TAG, "OnCreate method Closed");
    }

    private void initUI() {

        // MODE_PRIVATE keeps the file to this app; the same object is later used to write "Total".
        mPreferences = getSharedPreferences(LOCATION, MODE_PRIVATE);

        currencyType = (Spinner) this.findViewById(R.id.currencyType);
        nightCharge = (CheckBox) this.findViewById(R.id.night_charge);
        fixed = (CheckBox) this.findViewById(R.id.fixed);
        countDistance = (TextView) this.findViewById(R.id.count_distance);
        grandTotal = (TextView) this.findViewById(R.id.grand_total);
        fixedfare = (LinearLayout) this.findViewById(R.id.fixedFare);
        extra_charge_layout = (LinearLayout) this
                .findViewById(R.id.extra_charge_layout);
        select_currency = (TextView) this.findViewById(R.id.select_currency);
        select_currency_linear = (LinearLayout) this
                .findViewById(R.id.select_currency_linear);
        farePerKm = (EditText) findViewById(R.id.fare_km1);
        manualFare = (EditText) findViewById(R.id.fare);
        manualDistance = (EditText) findViewById(R.id.distance);
        fareCalculationBtn = (Button) findViewById(R.id.total_fare_calculate);
        start_navigation = (Button) findViewById(R.id.start_navigation);
        percentage = (EditText) findViewById(R.id.percentage);
        homeIcon = (ImageButton) this.findViewById(R.id.home_ico);
        mOptions = (ImageButton) findViewById(R.id.settingBtn);
        // Sets the button label in code, replacing any label from the layout.
        start_navigation.setText("Start Journey");


    }

    private void setAdapter() {
        // Spinner position maps to a currency sign through onItemSelected, so the entries must
        // stay in the order of currency and currencySign.
        currencyType.setOnItemSelectedListener(this);
        ArrayAdapter<?> aa = new ArrayAdapter<Object>(this,
                android.R.layout.simple_spinner_item, currency);
        currencyType.setAdapter(aa);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Truncates rather than rounds and drops the sign of the fraction. For example, "3.456" with 2
     * decimals gives 3 and 45 (0.456 × 100 cut to 45), so the result is "3.45". The fraction is
     * padded with leading zeros to the given digits, so "25.07" stays "25.07". The fraction is
     * cut from the decimal text, not its binary double, so "3.05" stays "3.05". The input must
     * parse as a double or NumberFormatException propagates.
     */
    public String setPrecision(String number, int decimal) {
        // The (int) cast keeps only the whole part, truncating toward zero; values above the int
        // range do not fit in it.
        double nbr = Double.valueOf(number);
        int integer_Part = (int) nbr;
        BigDecimal float_Part = new BigDecimal(number).subtract(BigDecimal.valueOf(integer_Part));
        int floating_point = float_Part.movePointRight(decimal).intValue();
        String fraction = String.valueOf(floating_point);
        // Pads small fractions, e.g. "4.05" gives 5 after the shift, which becomes "05".
        while (fraction.length() < decimal) {
            fraction = "0" + fraction;
        }
        String final_nbr = String.valueOf(integer_Part)
                + "." + fraction;
        return final_nbr;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // Same effect as currencySign[pos]; a position with no matching index leaves trueCurrency
        // unchanged.
        for (int i = 0; i < currency.length; i++) {
            if (i == pos) {
                trueCurrency = currencySign[i];
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        // Overwrites the stored total with an empty string, so the value saved under "Total" does
        // not outlive this screen.
        grand = "";
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Total", grand);
        editor.commit();
        super.onDestroy();
        finish();

    }

    @Override
    public void onBackPressed() {
        // mContext is set in onCreate, so back presses rely on onCreate having run.
        // super.onBackPressed is never called, so Back only opens this dialog.
        final CustomAlertDialog dialog = new CustomAlertDialog((Activity) mContext);
        dialog.show();

        dialog.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the device home screen and finishes this activity instead of
                // returning to the previous one.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });
        dialog.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    /**
     * The checks are separate ifs on the clicked id, so at most one branch acts for a given view.
     */
    @Override
    public void onClick(View v) {
        // Hiding the row also resets trueCurrency to the first sign, while the spinner keeps its
        // shown position.
        if (v.getId() == R.id.select_currency) {
            if (selectCurrency) {
                select_currency_linear.setVisibility(View.VISIBLE);
                selectCurrency = false;
            } else {
                select_currency_linear.setVisibility(View.GONE);
                selectCurrency = true;
                trueCurrency = currencySign[0];
            }

        }
        if (v.getId() == R.id.home_ico) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // Unchecking clears both fixed inputs as well as disabling them, so old text is gone when
        // the box is checked again.
        if (v.getId() == R.id.fixed) {

            if (fixed.isChecked()) {
                fixedfare.setVisibility(View.VISIBLE);
                manualDistance.setEnabled(true);
                manualFare.setEnabled(true);
            } else {
                fixedfare.setVisibility(View.GONE);
                manualDistance.setEnabled(false);
                manualFare.setEnabled(false);
                manualDistance.setText("");
                manualFare.setText("");
            }
        }

        // The percentage is only parsed when this box is checked, and unchecking clears it.
        if (v.getId() == R.id.night_charge) {
            boolean checked = ((CheckBox) v).isChecked();
            if (checked) {
                extra_charge_layout.setVisibility(View.VISIBLE);
                percentage.setEnabled(true);
            } else {
                extra_charge_layout.setVisibility(View.GONE);
                percentage.setEnabled(false);
                percentage.setText("");
            }
        }

        // grand is null only before any calculation. In that case " " plus the sign, e.g. " INR",
        // is stored as "Total". Otherwise grand becomes the bare sign and nothing is written, so
        // the stored total from the last calculation remains for TrackMe.
        if (v.getId() == R.id.start_navigation) {

            if (grand == null) {
                Log.e(TAG, "----------start_navigation----------");
                grand = " " + trueCurrency;
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString("Total", grand);
                editor.commit();

            } else {
                Log.e(TAG, "----------start_navigation else----------");
                grand = "" + trueCurrency;
            }
            Intent intent = new Intent(this, TrackMe.class);
            startActivity(intent);
        }
        // Reads the inputs and computes a total in one of two paths, chosen by the fixed checkbox.
        // Each successful path shows the total in grandTotal and in a dialog, and saves it under
        // "Total".
        if (v.getId() == R.id.total_fare_calculate) {

            // The condition below compares references, so it always passes. An empty fare per km
            // or fixed fare gets its own toast below; any other empty field that is parsed with
            // Double.parseDouble throws NumberFormatException and ends in the catch blocks.
            if ((trueDistanceText.trim() != ""
                    && farePerKm.getText().toString().trim() != "")
                    || (trueDistanceText.trim() != ""
                    && farePerKm.getText().toString().trim() != "" && manualFare
                    .getText().toString().trim() != "")
                    || (trueDistanceText.trim() != ""
                    && farePerKm.getText().toString().trim() != ""
                    && manualFare.getText().toString().trim() != ""
                    && manualDistance.getText().toString().trim() != "")
                    || (trueDistanceText.trim() != ""
                    && farePerKm.getText().toString().trim() != ""
                    && manualFare.getText().toString().trim() != ""
                    && manualDistance.getText().toString().trim() != ""
                    && percentage.getText().toString().trim() != "")) {
                Log.e(TAG, "total_fare_calculate");
                // The fixed path needs a fare per km, a distance, and a fixed fare; the fixed
                // distance is optional and changes how the fixed fare is used.
                if (fixed.isChecked()) {
                    Log.e(TAG, "fixed");
                    try {
                        if (!(farePerKm.getText().toString().trim().equalsIgnoreCase(""))) {
                            trueFare = Double.parseDouble(farePerKm.getText()
                                    .toString().trim());
                            Log.e(TAG, "farePerKm");
                            // Distance comes from the saved preference text, not from a field on
                            // this screen.
                            if (!(trueDistanceText.trim().equalsIgnoreCase(""))) {
                                trueDistance = Double
                                        .parseDouble(trueDistanceText.trim());
                                Log.e(TAG, "trueDistanceText");
                                // An empty fixed fare ends this path with the toast below, and
                                // nothing is calculated.
                                if (!(manualFare.getText().toString().trim().equalsIgnoreCase(""))) {
                                    trueManualFare = Double
                                            .parseDouble(manualFare.getText()
                                                    .toString().trim());
                                    Log.e(TAG, "manualFare");
                                    if (!(manualDistance.getText().toString()
                                            .trim()
                                            .equalsIgnoreCase(""))) {
                                        Log.e(TAG, "manualDistance");
                                        trueManualDistance = Double
                                                .parseDouble(manualDistance
                                                        .getText().toString()
                                                        .trim());
                                        // With a fixed distance, that many km are charged at the
                                        // fixed fare per km and only the rest at farePerKm.
                                        // Example: distance 10, fare 12, fixed fare 20, fixed
                                        // distance 3 gives 7 × 12 + 3 × 20 = 144, and a 10% night
                                        // charge adds 14.4, giving "158.40".
                                        if (nightCharge.isChecked()) {
                                            // Equal distances are allowed, which leaves 0 km at
                                            // the normal rate.
                                            if (trueManualDistance <= trueDistance) {
                                                Log.e(TAG, "nightCharge");
                                                // An empty percentage throws here and lands in the
                                                // catch, which clears the result.
                                                trueExtraCharge = Double
                                                        .parseDouble(percentage
                                                                .getText()
                                                                .toString().trim());
                                                // The subtraction must come before the products
                                                // below, which use the remaining distance.
                                                // trueDistance now holds the remainder, not the full
                                                // distance, until the next click parses it again.
                                                trueDistance = trueDistance
                                                        - trueManualDistance;
                                                totalManualFare = trueManualFare
                                                        * trueManualDistance;
                                                calculation = (trueFare * trueDistance)
                                                        + (totalManualFare);
                                                // The percentage applies to the whole sum, fixed
                                                // part included.
                                                calculation = calculation
                                                        + (trueExtraCharge
                                                        * calculation / 100);
                                                // The same truncated two-decimal text is used for
                                                // the label, the dialog and the stored value.
                                                grandTotal.setText(setPrecision(String.valueOf(
                                                        calculation), 2) + " " + trueCurrency);
                                                Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(
                                                        calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                                grand = setPrecision(String.valueOf(
                                                        calculation), 2) + " " + trueCurrency;
                                                // commit writes synchronously, so the total is saved
                                                // before any later navigation reads it.
                                                SharedPreferences.Editor editor = mPreferences.edit();
                                                editor.putString("Total", grand);
                                                editor.commit();
                                            } else {

                                                Toast.makeText(getApplicationContext(),
                                                        "Fixed Distance should be less than Distance(above)",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        } else {
                                            Log.e(TAG, "without nightCharge");
                                            // Same split as the night-charge case, without the
                                            // percentage. Example: 10 km, fare 12, fixed fare 20
                                            // over 3 km gives 84 + 60 = 144 → "144.00".
                                            if (trueManualDistance <= trueDistance) {
                                                trueDistance = trueDistance
                                                        - trueManualDistance;
                                                Log.e(TAG,
                                                        "without nightCharge trueDistance" + trueDistance);
                                                totalManualFare = trueManualFare
                                                        * trueManualDistance;
                                                Log.e(TAG,
                                                        "without nightCharge totalManualFare" + totalManualFare);
                                                calculation = (trueFare * trueDistance)
                                                        + (totalManualFare);
                                                Log.e(TAG,
                                                        "without nightCharge calculation" + calculation);
                                                grandTotal
                                                        .setText(setPrecision(String
                                                                .valueOf(calculation), 2)
                                                                + " "
                                                                + trueCurrency);
                                                Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(
                                                        calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                                grand = setPrecision(String.valueOf(calculation), 2)
                                                        + " " + trueCurrency;
                                                SharedPreferences.Editor editor = mPreferences.edit();
                                                editor.putString("Total", grand);
                                                editor.commit();
                                            } else {
                                                Toast.makeText(getApplicationContext(),
                                                        "Fixed Distance should be less than Distance(above)",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        }
                                    } else {
                                        // Without a fixed distance, the fixed fare is added once
                                        // as a flat amount. Example: 10 km × 12 + 20 = 140, and 5%
                                        // night charge makes 147.
                                        Log.e(TAG,
                                                "without manualDistance");
                                        trueManualDistance = 0;
                                        if (nightCharge.isChecked()) {
                                            Log.e(TAG, "nightCharge");
                                            trueExtraCharge = Double
                                                    .parseDouble(percentage
                                                            .getText().toString()
                                                            .trim());
                                            calculation = (trueFare * trueDistance)
                                                    + (trueManualFare);
                                            // The percentage is taken on the sum that already
                                            // includes the flat fixed fare.
                                            calculation = calculation
                                                    + (trueExtraCharge
                                                    * calculation / 100);
                                            grandTotal
                                                    .setText(setPrecision(String
                                                            .valueOf(calculation), 2)
                                                            + " "
                                                            + trueCurrency);
                                            Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(
                                                    calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                            grand = setPrecision(String.valueOf(calculation), 2)
                                                    + " " + trueCurrency;
                                            SharedPreferences.Editor editor = mPreferences.edit();
                                            editor.putString("Total", grand);
                                            editor.commit();
                                        } else {
                                            Log.e(TAG,
                                                    trueDistance + "without nightCharge" + trueFare + "///////" + trueManualFare);
                                            // Plain case: distance × rate plus the flat fixed
                                            // fare.
                                            calculation = (trueFare * trueDistance)
                                                    + (trueManualFare);
                                            grandTotal
                                                    .setText(setPrecision(String
                                                            .valueOf(calculation), 2)
                                                            + " "
                                                            + trueCurrency);
                                            Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(
                                                    calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                            grand = setPrecision(String.valueOf(calculation), 2)
                                                    + " " + trueCurrency;
                                            SharedPreferences.Editor editor = mPreferences.edit();
                                            editor.putString("Total", grand);
                                            editor.commit();
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "without ManualFare");
                                    // Only this working value is reset; the previous total on
                                    // screen stays.
                                    trueManualFare = 0;
                                    Toast.makeText(getApplicationContext(),
                                            "Please Fill The Fixed Fare",
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // An empty saved distance resets trueDistance and returns with no
                                // toast, leaving the displayed total as it was.
                                Log.e(TAG, "without trueDistance");
                                trueDistance = 0;
                            }
                        } else {
                            Log.e(TAG, "without trueFare");
                            // A missing rate stops every path before any other field is read.
                            trueFare = 0;
                            Toast.makeText(getApplicationContext(),
                                    "Please Fill The Fare Per Km",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (NumberFormatException e) {
                        trueFare = 0;
                        trueDistance = 0;
                        trueManualFare = 0;
                        totalManualFare = 0;
                        trueManualDistance = 0;
                        trueExtraCharge = 0;
                        calculation = 0;
                        grandTotal.setText("");

                        Toast.makeText(getApplicationContext(),
                                "Fill The Mandetory Fields To Calculate",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without the fixed option, the fare is distance × rate, with an optional
                    // percentage. Example: 10 km × 12 = 120, and 5% gives 126 → "126.00". The
                    // fixed fare fields are ignored here even if they hold text.
                    try {
                        if (!(farePerKm.getText().toString().trim().equalsIgnoreCase(""))) {
                            trueFare = Double.parseDouble(farePerKm.getText()
                                    .toString().trim());
                            Log.e(TAG,
                                    "farePerKm When user do not fixed");
                            if (!(trueDistanceText.trim()
                                    .equalsIgnoreCase(""))) {
                                Log.e(TAG,
                                        "trueDistance When user do not fixed");
                                trueDistance = Double
                                        .parseDouble(trueDistanceText.trim());
                                if (nightCharge.isChecked()) {
                                    Log.e(TAG,
                                            "nightCharge When user do not fixed");
                                    trueExtraCharge = Double
                                            .parseDouble(percentage.getText()
                                                    .toString().trim());
                                    calculation = (trueFare * trueDistance);
                                    // The percentage is added to the distance fare, e.g. 120 + 5 ×
                                    // 120 / 100 = 126.
                                    calculation = calculation
                                            + (trueExtraCharge * calculation / 100);
                                    grandTotal
                                            .setText(setPrecision(String
                                                    .valueOf(calculation), 2)
                                                    + " "
                                                    + trueCurrency);
                                    Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                    grand = setPrecision(String.valueOf(calculation), 2)
                                            + " "
                                            + trueCurrency;
                                    SharedPreferences.Editor editor = mPreferences.edit();
                                    editor.putString("Total", grand);
                                    editor.commit();

                                } else {
                                    Log.e(TAG,
                                            "without nightCharge When user do not fixed anything" + trueDistance);
                                    // No percentage is read in this branch, so an empty percentage
                                    // field does no harm here.
                                    calculation = (trueFare * trueDistance);
                                    grandTotal
                                            .setText(setPrecision(String
                                                    .valueOf(calculation), 2)
                                                    + " "
                                                    + trueCurrency);
                                    Utility.showDialogBox("YOUR TOTAL FARE", setPrecision(String.valueOf(calculation), 2) + " " + trueCurrency, (Activity) mContext);
                                    grand = setPrecision(String.valueOf(calculation), 2)
                                            + " "
                                            + trueCurrency;
                                    SharedPreferences.Editor editor = mPreferences.edit();
                                    editor.putString("Total", grand);
                                    editor.commit();
                                }
                            } else {
                                // As in the fixed path, an empty saved distance gives no total and
                                // no message.
                                Log.e(TAG, "caught");
                                trueDistance = 0;
                            }
                        } else {
                            trueFare = 0;
                            Toast.makeText(getApplicationContext(),
                                    "Please Fill The Fare Per Km",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, trueDistance + "***");
                        trueFare = 0;
                        trueDistance = 0;
                        trueManualFare = 0;
                        totalManualFare = 0;
                        trueManualDistance = 0;
                        trueExtraCharge = 0;
                        calculation = 0;
                        grandTotal.setText("");

                        Toast.makeText(getApplicationContext(),
                                "Fill The Mandetory Fields To Calculate",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Opens the options screen on top of this one without finishing it.
        if (v.getId() == R.id.settingBtn) {
            startActivity(new Intent(mContext, OptionActivity.class));
        }
    }
}
