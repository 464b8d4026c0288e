/*
 * Defines a constant holding the app's maps-receive permission name string.
 */
package com.apps.farecalculator;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.apps.farecalculator.permission.MAPS_RECEIVE";
    }
}
