/*
 * Builds a directions request from two points and a travel mode, fetches it over HTTP and parses
 * the XML answer into a DOM Document. The public readers each take that Document and reach its
 * first leg element through getLeg, then walk direct children with getChild and getText, so a
 * caller fetches once and reads many times. getDirection flattens the leg's steps into one point
 * list, expanding each step's encoded polyline with decodePoly and decodeValue, and the
 * mid-location readers pick the middle of that list. No state is kept between calls, and a null
 * Document or a missing leg gives null, 0 or an empty list.
 */
package com.apps.farecalculator.helper;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches a route from the driving-directions web service as XML and reads the first leg of its
 * first route. Every reader gives null, 0 or an empty list when the answer holds no route.
 */
public class GMapV2GetRouteDirection {
    private static final String TAG = GMapV2GetRouteDirection.class.getSimpleName();
    /**
     * System property naming the service's XML address; tests and local runs point it at the
     * replacement server on this machine.
     */
    public static final String DIRECTIONS_URL_PROPERTY = "farecalculator.directions.url";
    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/xml";

    /**
     * The service's answer, or null on any failure: a null point, no answer or no XML.
     */
    public Document getDocument(LatLng start, LatLng end, String mode) {
        if (start == null || end == null) {
            return null;
        }
        // The base address is the system property when it is set, else the fixed service address;
        // coordinates are appended in Java's default double format, e.g. origin=18.922,72.8347.
        String url = System.getProperty(DIRECTIONS_URL_PROPERTY, DIRECTIONS_URL)
                + "?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&units=metric&mode=" + mode;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // try-with-resources closes the stream even when parsing throws, and the finally then
            // releases the connection; any exception from opening, reading or parsing reaches the
            // outer catch and becomes null.
            try (InputStream in = connection.getInputStream()) {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "No route from " + url, e);
            return null;
        }
    }

    /** For example "12.3 km". */
    public String getDistanceText(Document doc) {
        return getText(getLeg(doc), "distance", "text");
    }

    /** In metres. */
    public int getDistanceValue(Document doc) {
        String value = getText(getLeg(doc), "distance", "value");
        // A missing distance field gives 0 instead of a parse of null.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public String getDurationText(Document doc) {
        return getText(getLeg(doc), "duration", "text");
    }

    public String getStartAddress(Document doc) {
        Element address = getChild(getLeg(doc), "start_address");
        return address == null ? null : address.getTextContent();
    }

    public String getEndAddress(Document doc) {
        Element address = getChild(getLeg(doc), "end_address");
        return address == null ? null : address.getTextContent();
    }

    /**
     * The route's points in order: each step's start, its decoded polyline and its end.
     */
    public ArrayList<LatLng> getDirection(Document doc) {
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        Element leg = getLeg(doc);
        if (leg == null) {
            return points;
        }
        // Only direct children named step are read, in document order, so the points follow the
        // route; other children of the leg are skipped.
        for (Node step = leg.getFirstChild(); step != null; step = step.getNextSibling()) {
            if ("step".equals(step.getNodeName())) {
                points.add(getLocation(getChild((Element) step, "start_location")));
                // Each step adds its start, then its decoded polyline points, then its end; a step
                // with no polyline adds just its two endpoints, since decodePoly returns an empty
                // list for null.
                points.addAll(decodePoly(getText((Element) step, "polyline", "points")));
                points.add(getLocation(getChild((Element) step, "end_location")));
            }
        }
        return points;
    }

    public double getMidLocationLatitute(Document doc) {
        ArrayList<LatLng> points = getDirection(doc);
        // The middle is index size/2 of the full list, e.g. 7 points give index 3 and 8 give index
        // 4; each call walks the whole document again.
        return points.isEmpty() ? 0 : points.get(points.size() / 2).latitude;
    }

    public double getMidLocationLongitute(Document doc) {
        ArrayList<LatLng> points = getDirection(doc);
        return points.isEmpty() ? 0 : points.get(points.size() / 2).longitude;
    }

    /** The first leg; null when there is none (item gives null past the end). */
    private Element getLeg(Document doc) {
        // getElementsByTagName searches the whole tree, so this is the first leg in document
        // order.
        return doc == null ? null : (Element) doc.getElementsByTagName("leg").item(0);
    }

    private Element getChild(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        // Only direct children are compared, so same-named elements nested deeper are never
        // returned.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The text of parent/name/field, e.g. leg/distance/text; null when either is missing. */
    private String getText(Element parent, String name, String field) {
        Element value = getChild(getChild(parent, name), field);
        return value == null ? null : value.getTextContent();
    }

    private LatLng getLocation(Element location) {
        // The location must have lat and lng children; when one is missing getChild returns null
        // and this call fails with NullPointerException.
        return new LatLng(Double.parseDouble(getChild(location, "lat").getTextContent()),
                Double.parseDouble(getChild(location, "lng").getTextContent()));
    }

    /**
     * Decodes an encoded polyline: each coordinate is the change from the previous point in
     * 1e-5 degrees, sign folded into the lowest bit, written in 5-bit chunks offset by 63 with
     * 0x20 marking that another chunk follows.
     */
    private ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<LatLng>();
        // A one-element array lets decodeValue advance the shared read position across calls.
        int[] index = {0};
        int lat = 0, lng = 0;
        // Each pass reads a latitude delta then a longitude delta; lat and lng keep the running
        // sums, so every point is absolute, e.g. deltas 3826000 then -50 give latitudes 38.26 and
        // 38.2595. A null string gives an empty list.
        while (encoded != null && index[0] < encoded.length()) {
            lat += decodeValue(encoded, index);
            lng += decodeValue(encoded, index);
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    private int decodeValue(String encoded, int[] index) {
        int result = 0, shift = 0, chunk;
        do {
            // Subtracting 63 recovers the 6-bit chunk; its low 5 bits are placed at the next 5-bit
            // offset, least significant chunk first, and a chunk of 0x20 or more means another
            // character belongs to the same value.
            chunk = encoded.charAt(index[0]++) - 63;
            result |= (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        // The lowest bit is the sign: an even result is halved, e.g. 6 gives 3, and an odd one is
        // halved and inverted, e.g. 7 gives ~3, which is -4.
        return (result & 1) != 0 ? ~(result >> 1) : result >> 1;
    }
}
