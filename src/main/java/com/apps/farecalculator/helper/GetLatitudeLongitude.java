/*
 * Resolves a place name to a LatLng with Android's Geocoder. Both public methods delegate to the
 * same private lookup, so they behave identically; each call creates a new Geocoder and returns
 * null instead of throwing when the name is null, nothing matches or the lookup fails with
 * IOException.
 */
package com.apps.farecalculator.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Turns a place name into coordinates with the device's geocoder.
 */
public class GetLatitudeLongitude {
    private static final String TAG = GetLatitudeLongitude.class.getSimpleName();

    public LatLng getLatLongFromGivenAddressForFirstLocation(Context context, String address) {
        return getLatLongFromGivenAddress(context, address);
    }

    public LatLng getLatLongFromGivenAddressForSecondLocation(Context context, String address) {
        return getLatLongFromGivenAddress(context, address);
    }

    /**
     * The geocoder's first result for the name; null when there is no name, nothing is found or
     * the geocoder fails.
     */
    private LatLng getLatLongFromGivenAddress(Context context, String address) {
        if (address == null) {
            return null;
        }
        try {
            // The limit of 1 means at most one match is fetched.
            List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
            // A null list and an empty one both mean no match.
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException e) {
            Log.e(TAG, "Geocoder failed for " + address, e);
            return null;
        }
    }
}
