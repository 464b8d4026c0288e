/*
 * Shows a map of the driving route between two stored addresses, along with the stored fare and
 * distance. initUI asks for the map asynchronously, and all setup runs in the ready callback:
 * views are wired, the "location" preferences are read, then loadMapHelper runs. loadMapHelper
 * geocodes both addresses, centres on the last network fix, registers a listener on the best
 * provider, and starts GetRouteTask. The task fetches the route document off the main thread, then
 * draws the line and the destination marker. Incoming fixes are weighed by isBetterLocation and
 * always stored as the current location.
 */
package com.apps.farecalculator.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.farecalculator.R;
import com.apps.farecalculator.helper.GMapV2GetRouteDirection;
import com.apps.farecalculator.helper.GetLatitudeLongitude;
import com.apps.farecalculator.utils.CustomAlertDialog;
import com.apps.farecalculator.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class TrackMe extends AdActivity implements View.OnClickListener {
	private static final String TAG = TrackMe.class.getSimpleName();
	/**
	 * 120000 ms: the window isBetterLocation uses to treat a fix as clearly newer or clearly
	 * older.
	 */
	private static final int TWO_MINUTES = 1000 * 60 * 2;
	ImageButton mOptions;
	GoogleMap mGoogleMap;
	MarkerOptions mp;
	Marker mMarker;
	boolean isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	/**
	 * The latest known fix, shared between the listener, the camera setup and GetRouteTask, which
	 * centres on it.
	 */
	Location location;
	String provider = null;
	GMapV2GetRouteDirection v2GetRouteDirection;
	GetLatitudeLongitude getLatLong;
	Document document;
	LatLng latLngForFirstLocation = null;
	LatLng latLngForSecondLocation = null;
	ImageButton back;
	MarkerOptions markerOptions;
	String StartPoint = null;
	String DestinationPoint = null;
	Context mContext;
	LocationListener locationListener;
	Location fastLocation;

	private SharedPreferences mPreferences;
	private static final String LOCATION = "location";
	private TextView grandTotal;
	String CountDistance = null;
	String grand = null;
	private TextView track_me_distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_me);
		super.addAdView();
		initUI();

	}

	/**
	 * Runs only from onMapReady, so the map, the helpers and the views are set before use.
	 * getLatLong must come first because GetRouteTask reads both LatLng fields.
	 */
	private void loadMapHelper() {
		getLatLong();
		Log.e(TAG, "-------TRack me------");

		mOptions.setOnClickListener(this);
		back.setOnClickListener(this);

		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		// The last known fix is read from the network provider whether or not it is enabled, and
		// getLastKnownLocation can return null.
		provider = LocationManager.NETWORK_PROVIDER;

		isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		location = locationManager.getLastKnownLocation(provider);
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				doWorkWithNewLocation(location);
			}

			@Override
			public void onProviderDisabled(String provider) {
				Toast.makeText(TrackMe.this, "Provider disabled: " + provider,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProviderEnabled(String provider) {
				Toast.makeText(TrackMe.this, "Provider enabled: " + provider,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
			}
		};
		// Zero time and zero distance ask for every update the provider delivers. The long values
		// widen to the float and long parameters.
		long minTime = 0,minDistance =0;

		// Even when both providers are off, the route task still runs after the dialog.
		if (!isGPSEnabled && !isNetworkEnabled) {
			Log.e(TAG, "GPSTracker");

			Utility.showDialogBoxNetwork("Location Information",
					"Your GPS Servive is not Enabled.Cann't Get Your Current Location,Enable it.", (Activity)mContext);

		} else if (location != null) {

			// Stored first so that the first live update is compared against this fix.
			setOldLocation(location);
			LatLng lastKnownPosition = new LatLng(location.getLatitude(),
					location.getLongitude());
			Log.e(TAG, "" + location);
			// Bearing 90 turns the map so east is up, and tilt 20 angles the view by 20 degrees.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(
					lastKnownPosition).zoom(23).bearing(90).tilt(20).build();

			mGoogleMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));

		}

		// getProviderName returns null when no enabled provider meets the criteria, and the
		// platform rejects a null provider, so updates are then not requested.
		String bestProvider = getProviderName();
		if (bestProvider != null)
			locationManager.requestLocationUpdates(bestProvider, minTime,
					minDistance, locationListener);

		// AsyncTask runs only once per instance, so a new task is built on each call.
		GetRouteTask getRoute = new GetRouteTask();
		getRoute.execute();

		Log.e(TAG,
				"----------------------------------onCreate finished------------");

	}

	private void initUI() {
		mContext = this;
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// The callback runs on the main thread once the map exists; everything that touches
		// mGoogleMap is started from here.
		supportMapFragment.getMapAsync(new OnMapReadyCallback() {

			@Override
			public void onMapReady(GoogleMap googleMap) {
				mGoogleMap = googleMap;
				// The my-location layer needs location permission granted, or the map throws a
				// SecurityException.
				mGoogleMap.setMyLocationEnabled(true);
				mGoogleMap.setTrafficEnabled(true);
				mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
				mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
				mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
				mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				mGoogleMap.clear();

				v2GetRouteDirection = new GMapV2GetRouteDirection();
				getLatLong = new GetLatitudeLongitude();
				mp = new MarkerOptions();

				mOptions = (ImageButton) findViewById(R.id.settingBtn);
				back = (ImageButton) findViewById(R.id.home_ico);
				back.setBackgroundResource(R.drawable.back_btn);
				grandTotal = (TextView) findViewById(R.id.grand_total);
				track_me_distance = (TextView) findViewById(R.id.track_me_distance);

				// Private preferences file named by LOCATION, read with the keys StartPoint,
				// DestinationPoint, distanceOf and Total.
				mPreferences = getSharedPreferences(LOCATION, MODE_PRIVATE);
				StartPoint = mPreferences.getString("StartPoint", null);
				DestinationPoint = mPreferences.getString("DestinationPoint",
						null);
				CountDistance = mPreferences.getString("distanceOf", null);
				if (CountDistance != null)
					CountDistance = CountDistance.trim();
				grand = mPreferences.getString("Total", null);

				// If either value is missing, both are reset. For example, Total "250" with no
				// distanceOf shows "Fare: " and "Distance: 0 KM".
				if (grand == null || CountDistance == null) {
					grand = "";
					CountDistance = "0";
				}

				grandTotal.setText("Fare: " + grand.trim());
				track_me_distance.setText("Distance: " + CountDistance.trim()
						+ " KM");
				loadMapHelper();
			}

		});

	}

	public Location getOldLocation() {

		return location;
	}

	public void setOldLocation(Location oldLocation) {
		this.location = oldLocation;
	}

	@Override
	protected void onDestroy() {
		// mGoogleMap, grandTotal and locationListener stay null if the map never became ready
		// before the activity ended.
		if (mGoogleMap != null)
			mGoogleMap.setMyLocationEnabled(false);
		if (grandTotal != null)
			grandTotal.setText("");
		if (locationListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE))
					.removeUpdates(locationListener);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mGoogleMap != null)
			mGoogleMap.setMyLocationEnabled(false);
		super.onPause();
	}

	/**
	 * Asks for low power, fine accuracy and speed, with no cost allowed. The true argument limits
	 * the choice to enabled providers.
	 */
	String getProviderName() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		criteria.setPowerRequirement(Criteria.POWER_LOW); // Chose your desired
															// power
		// consumption level.
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // Choose your accuracy
														// requirement.
		criteria.setSpeedRequired(true); // Chose if speed for first location
											// fix is required.
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		return locationManager.getBestProvider(criteria, true);
		// If there aren't any suitable providers for the given criteria this
		// returns null.
	}

	/**
	 * Both branches enable the same layer, so the comparison only changes the log line. The new
	 * fix is stored either way.
	 */
	void doWorkWithNewLocation(Location location) {
		if (isBetterLocation(getOldLocation(), location)) {
			mGoogleMap.setMyLocationEnabled(true);

		} else {
			Log.e(TAG, "----------------------No Bettter found------------");
			mGoogleMap.setMyLocationEnabled(true);
		}

		setOldLocation(location);

	}

	/**
	 * Returns true if either fix is null. A fix 180000 ms newer is better at once, and one 180000
	 * ms older is not. Within the window, the new fix wins if it is more accurate, or if it is
	 * newer and not less accurate, or if it is newer, from the same provider and at most 200 m
	 * worse.
	 */
	protected boolean isBetterLocation(Location oldLocation, Location newLocation) {
		boolean isBetter=false;

		if (oldLocation == null || newLocation == null) {
			return true;
		} else {

			// deltas are measured from the new fix against the old one
			long timeDelta = newLocation.getTime() - oldLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
			boolean isNewer = timeDelta > 0;

			if (isSignificantlyNewer) {
				isBetter=true;
			} else if (isSignificantlyOlder) {
				isBetter=false;
			} else {
				// The cast truncates toward zero. New 10.0 m against old 10.5 m gives 0, which is
				// neither more nor less accurate.
				int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// Example: old fix 5 m, new fix 150 m, 30 s newer, same provider. The delta is
				// 145, which is less accurate but not significantly, so the third branch returns
				// true.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;
				boolean isFromSameProvider = isSameProvider(oldLocation.getProvider(), newLocation.getProvider());

				if (isMoreAccurate) {
					
					isBetter=true;
					
				} else if (isNewer && !isLessAccurate) {
					isBetter=true;
				} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					isBetter=true;
				}
			}
		}
		return isBetter;
	}

	/**
	 * Compares the two values without risk of a null dereference; two nulls count as the same
	 * provider.
	 */
	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, and doInBackground only fetches.
	 * Success is passed to onPostExecute through the response field, which then draws on the map.
	 */
	private class GetRouteTask extends AsyncTask<String, Void, String> {

		private ProgressDialog Dialog;
		String response = "";
		String failed =  null;

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(TrackMe.this);
			Dialog.setMessage("Loading Selected Route...");
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			// Fetches the driving route between the two geocoded points, away from the main
			// thread.
			document = v2GetRouteDirection.getDocument(
					latLngForFirstLocation,
					latLngForSecondLocation, "driving");

			if (document == null) {
				response = "";
				return response;
			} else {
				response = "Success";
				return response;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Old drawings are cleared and the dialog is dismissed whether or not the fetch
			// succeeded.
			mGoogleMap.clear();
			Dialog.dismiss();
			// This matches result, because doInBackground returns response itself.
			if (response.equalsIgnoreCase("Success")) {
				ArrayList<LatLng> directionPoint = v2GetRouteDirection
						.getDirection(document);
				// A 5-pixel green line is drawn through the route points in the order getDirection
				// returns them.
				PolylineOptions rectLine = new PolylineOptions().width(5)
						.color(Color.GREEN);

				for (int i = 0; i < directionPoint.size(); i++) {
					rectLine.add(directionPoint.get(i));
				}
				mGoogleMap.addPolyline(rectLine);

				String mStartingPointName = v2GetRouteDirection
						.getStartAddress(document);
				String mDestinationPointName = v2GetRouteDirection
						.getEndAddress(document);

				// Camera movement and the marker happen only when both addresses were read from
				// the document. The camera centres on the current fix at zoom 18, not on the route
				// start.
				if (mStartingPointName != null && mDestinationPointName != null) {

					Location location = getOldLocation();
					if (location != null) {
						LatLng loc = new LatLng(location.getLatitude(),
								location.getLongitude());
						mGoogleMap.animateCamera(CameraUpdateFactory
								.newLatLngZoom(loc, 18f));
					}
					mGoogleMap.addMarker(new MarkerOptions()
							.position(latLngForSecondLocation) 		
							.title(mDestinationPointName).snippet("Destination Point")
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.destination_pointer)));

				}

			}
		}

	}

	@Override
	public void onClick(View v) {
		// Each button opens its screen and finishes this one, so back does not return here.
		if (v.getId() == R.id.home_ico) {
			Intent i = new Intent(getApplicationContext(), FareCalculate.class);
			startActivity(i);
			finish();
		}
		if (v.getId() == R.id.settingBtn) {
			Intent i = new Intent(getApplicationContext(), OptionActivity.class);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Both stored addresses are turned into coordinates through the helper, with this activity as
	 * context.
	 */
	private void getLatLong() {
		latLngForFirstLocation = getLatLong
				.getLatLongFromGivenAddressForFirstLocation(this,
						StartPoint);
		latLngForSecondLocation = getLatLong
				.getLatLongFromGivenAddressForSecondLocation(this,
						DestinationPoint);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing. Yes sends the user to the home screen and
		// finishes; No only dismisses the dialog.
		final CustomAlertDialog dialog = new CustomAlertDialog(
				(Activity) mContext);
		dialog.show();
		dialog.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (grandTotal != null)
					grandTotal.setText("");
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				// NEW_TASK lets the launcher activity start in its own task, apart from this app's
				// task.
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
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

}
