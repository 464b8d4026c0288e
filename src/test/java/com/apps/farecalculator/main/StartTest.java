/*
 * Covers the app's first screens under Robolectric: launching through the manifest's launcher
 * intent, the four-image walkthrough, the splash delay, the home screen's hand-off and the ad
 * banner. launch resolves the launcher class from the package manager and builds it fully, so the
 * tests go through the real entry point rather than a chosen activity. A second launch in the same
 * test must skip the walkthrough, so what the first launch records has to outlive that activity.
 */
package com.apps.farecalculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.farecalculator.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 1 to 3 and 10: the walkthrough, the splash, the home screen and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as the device does. */
    @SuppressWarnings("unchecked")
    private Activity launch() throws ClassNotFoundException {
        // This is the intent the device uses for the app icon; its component names the launcher
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static int shownImage(Activity activity) {
        // The drawable's creating resource id tells which walkthrough image is on screen.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_view)).getDrawable())
                .getCreatedFromResId();
    }

    private static boolean hasAdView(View view) {
        // Depth-first search of the view tree for any AdView, so the banner is found wherever
        // addAdView placed it.
        if (view instanceof AdView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAdView(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstLaunchWalksThroughFourImagesThenOpensSplash() throws Exception {
        Activity intro = launch();
        View next = intro.findViewById(R.id.proceed);
        View back = intro.findViewById(R.id.back);
        assertTrue(intro instanceof IntroductionActivity);
        assertTrue(hasAdView(intro.getWindow().getDecorView()));
        // On the first image there is nothing to go back to, so back is hidden.
        assertEquals(View.GONE, back.getVisibility());

        // Two nexts reach image 3; two backs then return to image 1, where back is hidden again.
        next.performClick();
        next.performClick();
        assertEquals(R.drawable.screen3, shownImage(intro));
        back.performClick();
        assertEquals(R.drawable.screen2, shownImage(intro));
        back.performClick();
        assertEquals(R.drawable.screen1, shownImage(intro));
        assertEquals(View.GONE, back.getVisibility());

        // Three nexts reach the last image, where next reads Calculate Fare and has not yet
        // started anything.
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(R.drawable.screen4, shownImage(intro));
        assertEquals("Calculate Fare", ((TextView) next).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());

        // Only the press on the last image leaves, opening the splash and finishing the
        // walkthrough.
        next.performClick();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() throws Exception {
        launch();
        // The second launch must skip the walkthrough at once, starting the splash and finishing.
        Activity second = launch();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterAMoment() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Nothing starts before the delay; idling three seconds of main-looper time passes the
        // 2000 ms timeout.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeStoresBothPlacesAndOpensTheRoute() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Settings opens the options screen on top without finishing home.
        home.findViewById(R.id.settingBtn).performClick();
        assertEquals(OptionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());

        ((EditText) home.findViewById(R.id.start_point)).setText("Gateway ");
        ((EditText) home.findViewById(R.id.destination_point)).setText("Airport");
        // The trailing space typed in "Gateway " checks that names are trimmed before storing.
        home.findViewById(R.id.show_route).performClick();

        SharedPreferences location = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        assertEquals("Gateway", location.getString("StartPoint", null));
        assertEquals("Airport", location.getString("DestinationPoint", null));
        assertEquals(DistanceCalculate.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
