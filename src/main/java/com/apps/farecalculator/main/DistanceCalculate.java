/*
 * Looks up the start and destination coordinates from two place names saved in shared preferences,
 * then asks a route helper for a driving route once the map is ready. A background task fetches a
 * route Document, and its completion step draws the path, places markers, centres the camera and
 * extracts the distance. The Document and the distance strings sit in fields shared by the task,
 * the marker handler and the click handler, which saves the distance for FareCalculate. A missing
 * route or unusable distance sends the user back to MainActivity.
 */
package com.apps.farecalculator.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.apps.farecalculator.R;
import com.apps.farecalculator.helper.GMapV2GetRouteDirection;
import com.apps.farecalculator.helper.GetLatitudeLongitude;
import com.apps.farecalculator.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class DistanceCalculate extends AdActivity implements View.OnClickListener, GoogleMap.OnMarkerClickListener {
    /**
     * Stays null until onMapReady assigns it, so nothing that draws on the map may run before that
     * callback.
     */
    GoogleMap mGoogleMap;
    GMapV2GetRouteDirection v2GetRouteDirection;
    LatLng latLngForFirstLocation = null;
    LatLng latLngForSecondLocation = null;
    LatLng myPosition = null;
    GetLatitudeLongitude getLatLong;
    /**
     * numberPart holds the number cut from DistanceText, and the next screen can only open once it
     * and trueDistanceText are set.
     */
    String DistanceText = null, numberPart = null, StartPoint = null, DestinationPoint = null;
    Button inputLocations;
    MarkerOptions markerOptions;
    String title = null, durationText = null, trueDistanceText = null;
    double lat1 = 0, lng1 = 0, lat2 = 0, lng2 = 0, trueDistanceDouble = 0;
    Context mContext;
    ImageButton homeIcon, mOptions;
    ImageView detailsButton;
    private SharedPreferences mPreferences;
    /**
     * Name of the private preferences file that holds the two place names and receives the
     * computed distance.
     */
    private static final String LOCATION = "location";
    private static final String TAG=DistanceCalculate.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distance_calculate);
        super.addAdView();
        mContext = this;
        // Must run before the preference reads below, since it is what assigns mPreferences.
        initUI();

        // Either name may be null if it was never saved, and it is then passed on to the
        // coordinate lookup as null.
        StartPoint = mPreferences.getString("StartPoint", null);
        DestinationPoint =  mPreferences.getString("DestinationPoint", null);

        initializeMap();
        // Sets the two LatLng fields that the route task started from onMapReady passes to the
        // route helper.
        getLatLong();

        inputLocations.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mOptions.setOnClickListener(this);


    }

    /**
     * UI initialization
     */
    private void initUI() {
        mPreferences = getSharedPreferences(LOCATION, MODE_PRIVATE);
        getLatLong = new GetLatitudeLongitude();
        v2GetRouteDirection = new GMapV2GetRouteDirection();
        inputLocations = (Button) findViewById(R.id.input_locations);

        homeIcon = (ImageButton) findViewById(R.id.home_ico);

        mOptions = (ImageButton) findViewById(R.id.settingBtn);
    }

    /**
     * function to load map.
     */
    private void initializeMap()
    {
        // The map is requested only once, and the route task is started only from the ready
        // callback, because both need a live map.
        if (mGoogleMap == null) {

            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);

            supportMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    mGoogleMap = googleMap;

                    mGoogleMap.setMyLocationEnabled(true);
                    // Clearing first means a repeated callback never leaves old markers or lines
                    // behind.
                    mGoogleMap.clear();
                    mGoogleMap.setOnMarkerClickListener(DistanceCalculate.this);
                    GetRouteTask getRoute = new GetRouteTask();
                    getRoute.execute();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        // The three ids differ, so at most one of these branches runs per click.
        if (v.getId() == R.id.home_ico) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        if (v.getId() == R.id.input_locations) {

            // Both values are set only by a route task that succeeded, so this check blocks moving
            // on before a route is loaded or after one failed.
            if (numberPart != null && trueDistanceText != null) {

                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString("distanceOf", numberPart);
                editor.putString("trueDistanceText", trueDistanceText);
                // commit writes synchronously, so the values are already stored before
                // FareCalculate starts.
                editor.commit();

                Intent intent = new Intent(getApplicationContext(), FareCalculate.class);
                Log.e(TAG,numberPart+"and"+trueDistanceText);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Unable to get Route,Go Back and fill the Place Names Properly", Toast.LENGTH_LONG)
                        .show();
            }

        }
        if (v.getId() == R.id.settingBtn) {

            startActivity(new Intent(mContext, OptionActivity.class));

        }


    }

    /**
     * function to get latitude and longitude of start and end address location.
     */
    private void getLatLong() {
        // Each place name is turned into coordinates by its own helper method, and the results
        // feed the route request.
        latLngForFirstLocation = getLatLong.getLatLongFromGivenAddressForFirstLocation(
                this, StartPoint);



        latLngForSecondLocation =  getLatLong.getLatLongFromGivenAddressForSecondLocation(
                this, DestinationPoint);

    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first, and MainActivity is then opened explicitly so the
        // user lands on that screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        finish();

    }





    /**
     * Asynchronously Loading Shortest Route Map
     */
    private class GetRouteTask extends AsyncTask<String, Void, String> {

        /**
         * Shown in onPreExecute and dismissed on both the success and empty-response paths.
         */
        private ProgressDialog Dialog;
        /**
         * response is "Success" when a route Document arrived and "" when none did, and
         * onPostExecute branches on this field rather than on its parameter.
         */
        String response = "",failed=null;

        @Override
        protected void onPreExecute()
        {
            Dialog = new ProgressDialog(DistanceCalculate.this);
            Dialog.setMessage("Loading Shortest Route...");
            Dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Get All Route values

            document = v2GetRouteDirection.getDocument(latLngForFirstLocation,
                    latLngForSecondLocation, "driving");

            // The Document goes into the outer field so onPostExecute and onMarkerClick can read
            // it later, and a null result marks the route as unavailable.
            if(document==null)
            {
                response = "";
            }
            else
            {
                response = "Success";
            }


            return response;

        }

        @Override
        protected void onPostExecute(String result) {

            // Clearing before drawing leaves only the newly drawn route, markers and camera
            // position on the map.
            mGoogleMap.clear();
            if(response.equalsIgnoreCase("Success")) {

                ArrayList<LatLng> directionPoint = v2GetRouteDirection
                        .getDirection(document);
                PolylineOptions rectLine = new PolylineOptions().width(5).color(
                        Color.RED);
                DistanceText = v2GetRouteDirection.getDistanceText(document);
                trueDistanceDouble = v2GetRouteDirection
                        .getDistanceValue(document);

                for (int i = 0; i < directionPoint.size(); i++) {
                    rectLine.add(directionPoint.get(i));
                }

                mGoogleMap.addPolyline(rectLine);

                Dialog.dismiss();

                String mStartingPointName = v2GetRouteDirection.getStartAddress(document);
                String mDestinationPointName = v2GetRouteDirection.getEndAddress(document);

                // Markers are placed only when both addresses were found, but the route line is
                // drawn either way.
                if (mStartingPointName != null && mDestinationPointName != null) {

                    mGoogleMap.addMarker(new MarkerOptions().position(latLngForFirstLocation).title(mStartingPointName).snippet("Starting Point").icon(
                            BitmapDescriptorFactory
                                    .fromResource(R.drawable.start_pointer)));
                    mGoogleMap.addMarker(new MarkerOptions().position(latLngForSecondLocation).title(mDestinationPointName).snippet("Destination Point").icon(
                            BitmapDescriptorFactory
                                    .fromResource(R.drawable.destination_pointer)));
                }

                lat1 = v2GetRouteDirection.getMidLocationLatitute(document);

                lng1 = v2GetRouteDirection.getMidLocationLongitute(document);

                // A zero latitude or longitude is taken as missing, so the camera moves to the
                // midpoint at zoom 12 only when both are nonzero.
                if (lat1 != 0 && lng1 != 0) {

                    myPosition = new LatLng(lat1, lng1);
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            myPosition, 12));
                }


                if (DistanceText != null) {
                    // Scans for the first 'k' and keeps the trimmed text before it: "12.3 km"
                    // stops at index 5 and gives "12.3". With no 'k', the whole string is kept.
                    int i = 0;
                    while (i < DistanceText.length()) {
                        if (DistanceText.charAt(i) == 'k') {
                            break;
                        }
                        i++;
                    }
                    numberPart = DistanceText.substring(0, i).trim();
                    System.out.println(",>>>  " + numberPart + "///////");
                    Log.e(TAG,numberPart+"");
                }


                else {
                    Log.i("Wrong Inputs", "Driving Route Can't be possible!");
                    Toast.makeText(getApplicationContext(),
                            "Driving Route Can't be possible!", Toast.LENGTH_LONG)
                            .show();

                    Intent intent = new Intent(DistanceCalculate.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();

                }

                if (trueDistanceDouble != 0) {
                    // The raw distance value is divided by 1000 and stored as text: 12345 becomes
                    // "12.345".
                    trueDistanceDouble = trueDistanceDouble / 1000;
                    trueDistanceText = trueDistanceDouble + "";
                    Log.i("trueDistanceDouble", trueDistanceDouble + trueDistanceText);
                }

                // A missing distance text has already led home above, so it is not done twice.
                else if (trueDistanceDouble == 0 && DistanceText != null) {
                    Log.i("Wrong Inputs", DistanceText);
                    Toast.makeText(getApplicationContext(),
                            "Driving Route Can't be possible!", Toast.LENGTH_LONG)
                            .show();

                    Intent intent = new Intent(DistanceCalculate.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();

                }


            }
            else if(response.equalsIgnoreCase("")) {

                // An empty response means no Document was obtained, so the dialog is closed and
                // the user is sent back to enter other places.
                Dialog.dismiss();
                Toast.makeText(getApplicationContext(),
                        "Oh! Wrong Inputs,Enter Right Locations", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(DistanceCalculate.this,
                        MainActivity.class);
                startActivity(intent);
                finish();

            }

        }
    }
    /**
     * Marker Onclick Event Handler
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        title = marker.getTitle();

        // Reads the shared Document, which holds a route only after the task has stored one.
        durationText = v2GetRouteDirection.getDurationText(document);

        if (title != null) {
            SpannableString titleText = new SpannableString(title + ",\nDistance:" + DistanceText + ",\nPredictable Duration:" + durationText);
            // The span colours the whole text red, but the string conversion below drops spans, so
            // the dialog gets plain text.
            titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
            Utility.showDialogBox(marker.getSnippet(), titleText + "", (Activity) mContext);

        }
        // Returning true consumes the click, so the map's default marker behaviour does not run.
        return true;

    }

    /**
     * Written by the route task in the background and read on the main thread by onPostExecute and
     * onMarkerClick.
     */
    Document document;
}
