/*
 * Shared Robolectric setup. PlaceGeocoder is a Geocoder shadow, installed through @Config, that
 * maps two fixed names to coordinates. startDirections runs DirectionsServer on loopback and
 * publishes its URL in GMapV2GetRouteDirection's property. openNext builds the activity that the
 * last screen launched and drains the main looper.
 */
package com.apps.farecalculator.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.apps.farecalculator.helper.GMapV2GetRouteDirection;
import com.sun.net.httpserver.HttpServer;

import directions.DirectionsServer;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What the route tests share: made-up places, the directions server and opening a screen. */
public class TestPlaces {
    static final double[] GATEWAY = {18.922, 72.8347};
    static final double[] AIRPORT = {19.0896, 72.8656};

    /** The device's geocoder: it knows the two places above by name. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            // Only exact matches count. Any other name, or null, gives an empty list, and
            // maxResults is ignored because at most one address comes back.
            double[] place = "Gateway".equals(name) ? GATEWAY : "Airport".equals(name) ? AIRPORT : null;
            if (place != null) {
                Address address = new Address(Locale.US);
                address.setLatitude(place[0]);
                address.setLongitude(place[1]);
                found.add(address);
            }
            return found;
        }
    }

    /** Starts the directions replacement on a free loopback port and points the app at it. */
    static HttpServer startDirections() throws IOException {
        // Port 0 makes the system choose a free port, which is read back through getAddress() to
        // build the URL.
        HttpServer server = DirectionsServer.start(0);
        System.setProperty(GMapV2GetRouteDirection.DIRECTIONS_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Opens the screen that the given one started last, and lets its map and route load. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity from) throws ClassNotFoundException {
        // The shadow hands out each started intent only once. If none is pending, the intent is
        // null and getComponent() throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> next = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible.
        T activity = Robolectric.buildActivity(next, intent).setup().get();
        // Runs work posted to the main looper, such as the map stub's getMapAsync callback, before
        // the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
