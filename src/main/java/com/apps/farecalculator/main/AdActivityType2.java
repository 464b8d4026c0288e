package com.apps.farecalculator.main;

/**
 * Base class of the screens without a map. It shows the same banner as AdActivity.
 */
public class AdActivityType2 extends AdActivity {
}
