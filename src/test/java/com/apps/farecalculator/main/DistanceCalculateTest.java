/*
 * Drives the route screen end to end under Robolectric: the home screen stores two typed names,
 * the shadow geocoder from TestPlaces turns them into coordinates and a local HTTP server answers
 * the directions request. Each test starts that server before and stops it after, and runs
 * AsyncTask work inline so it finishes before any assertion. The tests then check what the screen
 * put on the map's recorded polylines, markers and camera, what it wrote to the "location"
 * preferences and which screen it started next.
 */
package com.apps.farecalculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.EditText;

import com.apps.farecalculator.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: the route between two typed places, and a tapped marker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestPlaces.PlaceGeocoder.class)
public class DistanceCalculateTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the directions server for this test; tearDown stops it with no delay.
        server = TestPlaces.startDirections();
        // Running AsyncTask work directly on the calling thread makes the route lookups finish
        // inside route(), before the tests read the map.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Types the places on the home screen and opens the route screen it starts. */
    static DistanceCalculate route(String start, String destination) throws Exception {
        // setupActivity takes the home screen through create, start and resume, as the device
        // would.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((EditText) home.findViewById(R.id.start_point)).setText(start);
        ((EditText) home.findViewById(R.id.destination_point)).setText(destination);
        home.findViewById(R.id.show_route).performClick();
        // The click stores both names and starts the route screen, which TestPlaces.openNext then
        // opens.
        return TestPlaces.openNext(home);
    }

    private static LatLng at(double[] place) {
        return new LatLng(place[0], place[1]);
    }

    @Test
    public void routeIsDrawnAndItsDistanceHandedToTheFareScreen() throws Exception {
        DistanceCalculate screen = route("Gateway", "Airport");
        GoogleMap map = screen.mGoogleMap;

        // Exactly one red line must be drawn, running from the start place's point to the
        // destination's.
        assertEquals(1, map.polylines.size());
        PolylineOptions line = map.polylines.get(0);
        assertEquals(Color.RED, line.getColor());
        assertEquals(at(TestPlaces.GATEWAY), line.getPoints().get(0));
        assertEquals(at(TestPlaces.AIRPORT), line.getPoints().get(line.getPoints().size() - 1));
        // Every point must lie in the box spanned by the two places, latitudes 18.922 to 19.0896
        // and longitudes 72.8347 to 72.8656, so a misdecoded polyline point fails here.
        for (LatLng point : line.getPoints()) {
            assertTrue(point.toString(), point.latitude >= 18.922 && point.latitude <= 19.0896
                    && point.longitude >= 72.8347 && point.longitude <= 72.8656);
        }
        // The camera target must lie well inside the route, between latitudes 18.95 and 19.06.
        LatLng middle = map.cameraPosition.target;
        assertTrue(middle.latitude > 18.95 && middle.latitude < 19.06);

        // Markers are added start first, then destination, each with its snippet and its place's
        // coordinates.
        assertEquals(2, map.markers.size());
        assertEquals("Starting Point", map.markers.get(0).getSnippet());
        assertEquals(at(TestPlaces.GATEWAY), map.markers.get(0).getPosition());
        assertEquals("Destination Point", map.markers.get(1).getSnippet());
        assertEquals(at(TestPlaces.AIRPORT), map.markers.get(1).getPosition());

        // The distances are read only after the fare button is pressed, which is when they are
        // written.
        screen.findViewById(R.id.input_locations).performClick();
        SharedPreferences location = screen.getSharedPreferences("location", Context.MODE_PRIVATE);
        double shown = Double.parseDouble(location.getString("distanceOf", null));
        // trueDistanceText holds kilometres; times 1000 it must be 18900 metres within 400, and
        // the shown distance must match it within 0.05 km.
        double metres = Double.parseDouble(location.getString("trueDistanceText", null)) * 1000;
        assertEquals(18900, metres, 400);
        assertEquals(metres / 1000, shown, 0.05);
        assertEquals(FareCalculate.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPlaceGivesToastAndLeadsHome() throws Exception {
        // The destination has no geocoder match, so the screen toasts, goes home and draws
        // nothing.
        DistanceCalculate screen = route("Gateway", "Nowhere at all");
        assertEquals("Oh! Wrong Inputs,Enter Right Locations", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.mGoogleMap.polylines.isEmpty());
    }

    @Test
    public void placesWithoutARouteGiveToastAndLeadHome() throws Exception {
        // Both names geocode, but the server gives no route for them; the screen toasts and goes
        // home, and the fare button then stores no distance.
        DistanceCalculate screen = route("Airport", "Airport");
        assertEquals("Driving Route Can't be possible!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.input_locations).performClick();
        assertNull(screen.getSharedPreferences("location", Context.MODE_PRIVATE)
                .getString("distanceOf", null));
    }

    @Test
    public void tappedMarkerShowsPlaceDistanceAndDuration() throws Exception {
        DistanceCalculate screen = route("Gateway", "Airport");
        Marker destination = screen.mGoogleMap.markers.get(1);
        // The recorded marker listener is called as a tap would call it and must return true,
        // consuming the click.
        assertTrue(screen.mGoogleMap.onMarkerClickListener.onMarkerClick(destination));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Destination Point", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The message begins with the marker title, then the leg's distance text; (?s) lets the
        // duration pattern match across the line breaks, with any whole number of minutes.
        assertTrue(message, message.startsWith(destination.getTitle() + ",\nDistance:18.9 km,"));
        assertTrue(message, message.matches("(?s).*Predictable Duration:\\d+ mins"));
    }
}
