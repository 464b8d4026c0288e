/*
 * Robolectric tests of TrackMe, the journey screen. setUp starts the directions server and makes
 * AsyncTasks run inline. startJourney then walks the route screen, the fare screen and TrackMe in
 * that order. Assertions read the stub GoogleMap's public fields and the shadow location manager.
 * Other tests cover the location-settings prompt, destroying the screen before the map arrives,
 * and isBetterLocation's rules on their own.
 */
package com.apps.farecalculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.farecalculator.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job 7: tracking the journey, opened by the fare screen's "Start Journey". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestPlaces.PlaceGeocoder.class)
public class TrackMeTest {
    /**
     * Each test gets its own server, which tearDown stops so that its port is freed.
     */
    private HttpServer server;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        server = TestPlaces.startDirections();
        // Runnable::run runs AsyncTask work at once on the calling thread instead of on a
        // background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Location fix(String provider, long time, float accuracy, double lat, double lng) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Route from Gateway to Airport, a fare of 8 a km, then "Start Journey". */
    private TrackMe startJourney() throws Exception {
        DistanceCalculate route = DistanceCalculateTest.route("Gateway", "Airport");
        route.findViewById(R.id.input_locations).performClick();
        FareCalculate fare = TestPlaces.openNext(route);
        ((EditText) fare.findViewById(R.id.fare_km1)).setText("8");
        fare.findViewById(R.id.total_fare_calculate).performClick();
        fare.findViewById(R.id.start_navigation).performClick();
        return TestPlaces.openNext(fare);
    }

    @Test
    public void journeyShowsFareDistanceRouteAndFollowsTheLocation() throws Exception {
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location last = fix(LocationManager.NETWORK_PROVIDER, 1000, 20, 18.93, 72.84);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        TrackMe screen = startJourney();
        GoogleMap map = screen.mGoogleMap;

        // 18.9 km at 8 a km is about 151, so the pattern only asks for three digits from 100 to
        // 199 and two decimals, not one exact total.
        assertTrue(((TextView) screen.findViewById(R.id.grand_total)).getText().toString()
                .matches("Fare: 1\\d\\d\\.\\d\\d INR"));
        // DirectionsServer's great-circle distance between these coordinates is about 18,917 m.
        assertEquals("Distance: 18.9 KM", ((TextView) screen.findViewById(R.id.track_me_distance)).getText().toString());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType);
        assertEquals(Color.GREEN, map.polylines.get(0).getColor());
        assertEquals(1, map.markers.size());
        assertEquals("Destination Point", map.markers.get(0).getSnippet());
        assertEquals(new LatLng(19.0896, 72.8656), map.markers.get(0).getPosition());
        // The camera follows the last known network fix, not the route start at Gateway (18.922,
        // 72.8347).
        assertEquals(new LatLng(18.93, 72.84), map.cameraPosition.target);

        // This GPS fix is newer (5000 vs 1000 ms) and more accurate (5 vs 20 m), so it should
        // replace the held location.
        Location moved = fix(LocationManager.GPS_PROVIDER, 5000, 5, 18.95, 72.845);
        locations.simulateLocation(moved);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(moved.getLatitude(), screen.getOldLocation().getLatitude(), 0);

        screen.onDestroy();
        // Destroying the screen must remove every location listener it registered.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void providersOffAskToTurnThemOnAndTheRouteStillLoads() throws Exception {
        locations.setLocationEnabled(false);
        TrackMe screen = startJourney();

        AlertDialog dialog = null;
        // If no dialog has this title, dialog stays null and the click below throws
        // NullPointerException.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog
                    && "Location Information".equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                dialog = (AlertDialog) shown;
            }
        }
        assertEquals(1, screen.mGoogleMap.polylines.size());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void closingBeforeTheMapIsReady() {
        // destroy runs before the looper is idled, so the posted getMapAsync callback has not yet
        // run; the test passes as long as nothing throws.
        Robolectric.buildActivity(TrackMe.class).create().destroy();
    }

    @Test
    public void betterLocationRules() {
        // The activity is constructed but never created, so isBetterLocation is tested as a plain
        // method.
        TrackMe screen = Robolectric.buildActivity(TrackMe.class).get();
        // 10 minutes in ms is 600000, so the fixes 3 minutes either side still have positive
        // times.
        long now = 10 * 60 * 1000;
        Location old = fix("gps", now, 50, 0, 0);
        // A fix 3 minutes newer wins despite 500 m accuracy against 50 m, and one 3 minutes older
        // loses despite 5 m. A fix 1 s older but more accurate wins, while one 1 s newer, far less
        // accurate and from another provider loses.
        assertTrue(screen.isBetterLocation(old, fix("gps", now + 3 * 60 * 1000, 500, 0, 0)));
        assertFalse(screen.isBetterLocation(old, fix("gps", now - 3 * 60 * 1000, 5, 0, 0)));
        assertTrue(screen.isBetterLocation(old, fix("gps", now - 1000, 10, 0, 0)));
        assertFalse(screen.isBetterLocation(old, fix("network", now + 1000, 400, 0, 0)));
    }
}
