/*
 * Shows a searchable list of deposit centres near the device. On create it shows a loading dialog,
 * asks for location permission, connects a Google API client for fused location and, after a 2000
 * ms delay, runs loadgeo. loadgeo stores the last known coordinates in the "Recycler" preferences
 * and fetches centres for them through Retrofit. The flags isPermissionGranted and isGeoLoaded let
 * a later permission grant or connection rerun loadgeo once the first delayed read has happened.
 * Each response fills the shared lists model and partners, builds a new CallCollectorAdapter for
 * the RecyclerView, and switches between the list and the empty text with its retry button.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.GPStracker.GPSTracker;
import com.syrerix.collector.LocationUtil.PermissionUtils;
import com.syrerix.collector.R;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Acts as its own Google API connection listener and as the PermissionUtils callback, so both
 * connection events and permission answers arrive in this class.
 */
public class CallCollectorActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback,PermissionUtils.PermissionResultCallback {

    /**
     * Created only when checkPlayServices passes; otherwise it stays null, which getLocation and
     * onDestroy check before using it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Delay in milliseconds before the first location read and before each retry from the empty
     * button, giving the client time to connect and the permission answer time to arrive.
     */
    private final int LOAD_DELAY = 2000;

    /**
     * Set only by PermissionGranted; getLocation reads nothing until it is true.
     */
    boolean isPermissionGranted;
    /** Set by the first location read; a permission or fix that comes later reloads the centres. */
    boolean isGeoLoaded;
    /** Runs the delayed reads; onDestroy drops any still pending. */
    private final Handler handler = new Handler();
    /**
     * Last coordinates taken from mLastLocation; they are copied as strings into the preferences,
     * and the network calls read them from there.
     */
    double latitude;
    double longitude;
    private GPSTracker gpsTracker;
    /**
     * Last fix from the fused provider; it is null until getLocation succeeds and is only ever
     * replaced by getLocation.
     */
    private Location mLastLocation;

    /**
     * Request code for the location settings dialog, matched in onActivityResult. It is unrelated
     * to LOAD_DELAY even though both equal 2000.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    /**
     * Request code for the Play services error dialog; onActivityResult does not match it, so the
     * dialog's result is not acted on.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    TextView txt_title;

    /**
     * Loading dialog shown in onCreate and on each retry; every response path and every onFailure
     * below dismisses it.
     */
    ProgressDialog pDialog;

    /**
     * Private store holding the last coordinates under the keys Latitude and Longitude; reading
     * before anything was saved gives empty strings.
     */
    SharedPreferences preferences;

    public RecyclerView recyclerView;

    APIInterface apiInterface;

    CallCollectorAdapter mAdapter;

    EditText et_search;

    public Button bt_empty;

    public TextView txt_empty;

    /**
     * Lower-cased copy of the search box text, using the device's default locale.
     */
    String text_search;

    /**
     * Full centre list filled by Collectioncenters. It is only ever appended to, except in
     * reloadCollectioncenters, which clears it first.
     */
    private ArrayList<CollectorDetail> model = new ArrayList<CollectorDetail>();

    /**
     * Entries whose collector name matches one of two fixed names; filled by
     * getAllCollectioncenters and reloadCollectioncenters.
     */
    private ArrayList<CollectorDetail> partners = new ArrayList<CollectorDetail>();

    PermissionUtils permissionUtils;

    /**
     * Both location permissions are asked for together in onCreate.
     */
    ArrayList<String> permissions=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecting_centers);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Deposit Centres");

        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Deposit Centres");

        pDialog = new ProgressDialog(CallCollectorActivity.this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);


        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);

        recyclerView = findViewById(R.id.recycler_view);
        et_search = findViewById(R.id.et_search);
        txt_empty = findViewById(R.id.txt_empty);
        bt_empty = findViewById(R.id.bt_empty);


        // The dialog stays up until one of the network callbacks dismisses it.
        pDialog.show();

        permissionUtils=new PermissionUtils(CallCollectorActivity.this);

        permissions.add(ACCESS_FINE_LOCATION);
        permissions.add(ACCESS_COARSE_LOCATION);

        // Request code 1 comes back in the PermissionUtils callbacks; only PermissionGranted acts
        // on it, by setting isPermissionGranted.
        permissionUtils.check_permission(permissions,"Need GPS permission for getting your location",1);

        // Without Play services the client is never built, so getLocation never reads a fix and
        // loadgeo falls back to the stored coordinates.
        if (checkPlayServices()) {
            // Building the GoogleApi client
            buildGoogleApiClient();
        }
        // The first location read waits LOAD_DELAY; a connection or permission grant that arrives
        // after it reruns loadgeo through onConnected or PermissionGranted.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadgeo();
            }
        }, LOAD_DELAY);


        et_search.addTextChangedListener(new TextWatcher() {


            // Filters on every edit using the whole field text rather than just the changed part,
            // so deleting characters widens the match again.
            @Override
            public void afterTextChanged(Editable s) {
                //filter list

                text_search = et_search.getText().toString().toLowerCase(Locale.getDefault());
                // the adapter exists only once the centres have been loaded
                if (mAdapter != null) {
                    mAdapter.filter(text_search);
                }

            }

            // The other two watcher hooks stay empty because filtering runs once each change is
            // complete.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }



        });

        // Retry: shows a fresh dialog and, after LOAD_DELAY, reloads with the stored coordinates
        // rather than reading a new location.
        bt_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(CallCollectorActivity.this);
                pDialog.setMessage("Loading");
                pDialog.setCancelable(false);
                pDialog.show();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // If no coordinates were ever stored, both arguments are empty strings.
                        reloadCollectioncenters(preferences.getString("Latitude", ""), preferences.getString("Longitude", ""));

                    }

                }, LOAD_DELAY);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled with no further action; the home
            // arrow closes the screen and then falls through to the superclass.
            return true;
        }
        else if(id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches nearby centres with the CollectionCenters call and appends them all to model, then
     * chains getAllCollectioncenters, so the partner list arrives before the adapter is built. The
     * chained call reads the stored coordinates, not these arguments.
     */
    public void Collectioncenters(String latitude, String longitude){


        // A new service proxy is created for each request.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        System.out.println("`````"+latitude+"\n"+longitude);
        Call<GetCollectionCenters> call=apiInterface.CollectionCenters(latitude,longitude);
        call.enqueue(new Callback<GetCollectionCenters>() {
            @Override
            public void onResponse(Call<GetCollectionCenters> call, Response<GetCollectionCenters> response) {
                if(response.isSuccessful()){

                    // Dismissed here although the chained request is still to run, so no dialog
                    // shows during the second call.
                    pDialog.dismiss();

                    final GetCollectionCenters getCollectionCenters=response.body();
                    Log.i("ffff","ssssssa"+new Gson().toJson(getCollectionCenters));

                    if(getCollectionCenters.getCollectorDetails()!=null) {
                        for (int i = 0; i < getCollectionCenters.getCollectorDetails().size(); i++) {

                            // Appends without clearing, so model grows with each call until
                            // reloadCollectioncenters clears it.
                            model.add(getCollectionCenters.getCollectorDetails().get(i));

                        }

                        // An empty but non-null list is treated like a missing one: empty text and
                        // retry button shown, list hidden.
                        if(getCollectionCenters.getCollectorDetails().size()>0){

                            txt_empty.setVisibility(View.GONE);
                            bt_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        else{
                            txt_empty.setVisibility(View.VISIBLE);
                            bt_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }



                        // Chained from inside the first callback, so model is already filled when
                        // the second response builds the adapter.
                        getAllCollectioncenters(preferences.getString("Latitude", ""), preferences.getString("Longitude", ""));


                    }else{
                        txt_empty.setVisibility(View.VISIBLE);
                        bt_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }


                }else {
                    txt_empty.setVisibility(View.VISIBLE);
                    bt_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetCollectionCenters> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });

    }

    /**
     * Fetches the full centre list with the AllCollectionCenters call, keeps entries with two
     * fixed collector names in partners, and builds the adapter over model and partners.
     */
    public void getAllCollectioncenters(String latitude, String longitude){


        apiInterface = APIClient.getClient().create(APIInterface.class);
        System.out.println("`````"+latitude+"\n"+longitude);
        Call<GetCollectionCenters> call=apiInterface.AllCollectionCenters(latitude,longitude);
        call.enqueue(new Callback<GetCollectionCenters>() {
            @Override
            public void onResponse(Call<GetCollectionCenters> call, Response<GetCollectionCenters> response) {
                if(response.isSuccessful()){

                    pDialog.dismiss();

                    final GetCollectionCenters getCollectionCenters=response.body();
                    Log.i("ffff","ssssssa"+new Gson().toJson(getCollectionCenters));

                    if(getCollectionCenters.getCollectorDetails()!=null) {
                        for (int i = 0; i < getCollectionCenters.getCollectorDetails().size(); i++) {

                            // Names are compared ignoring case, so any casing of the two fixed
                            // names counts; every other entry is dropped from partners.
                            if((getCollectionCenters.getCollectorDetails().get(i).getCollectorName().equalsIgnoreCase("ACME RECYCLING CORP"))
                                    ||(getCollectionCenters.getCollectorDetails().get(i).getCollectorName().equalsIgnoreCase("Jane Placeholder"))){

                                partners.add(getCollectionCenters.getCollectorDetails().get(i));
                            }

                        }

                        // With a non-empty response the list is shown only if model has items; for
                        // example 5 entries returned but model empty still shows the empty text
                        // and retry button.
                        if(getCollectionCenters.getCollectorDetails().size()>0){
                            if(model.size()==0){
                                txt_empty.setVisibility(View.VISIBLE);
                                bt_empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            else{
                                txt_empty.setVisibility(View.GONE);
                                bt_empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            txt_empty.setVisibility(View.VISIBLE);
                            bt_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        // A new adapter and layout manager replace the old ones on each response;
                        // the current search text is not reapplied to the new adapter.
                        mAdapter = new CallCollectorAdapter(CallCollectorActivity.this, model,partners);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);

                    }else{
                        txt_empty.setVisibility(View.VISIBLE);
                        bt_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }


                }else {
                    txt_empty.setVisibility(View.VISIBLE);
                    bt_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetCollectionCenters> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });

    }

    /**
     * Clears both lists, fetches the full centre list, and shows only the entries with one of the
     * two fixed collector names. The lists are cleared before the request, so they are empty while
     * the call is in flight.
     */
    public void reloadCollectioncenters(String latitude, String longitude){

        model.clear();
        partners.clear();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        System.out.println("`````"+latitude+"\n"+longitude);
        // Same AllCollectionCenters call as getAllCollectioncenters, but model is not refilled
        // here and stays empty.
        Call<GetCollectionCenters> call=apiInterface.AllCollectionCenters(latitude,longitude);
        call.enqueue(new Callback<GetCollectionCenters>() {
            @Override
            public void onResponse(Call<GetCollectionCenters> call, Response<GetCollectionCenters> response) {
                if(response.isSuccessful()){

                    pDialog.dismiss();

                    final GetCollectionCenters getCollectionCenters=response.body();
                    Log.i("ffff","ssssssa"+new Gson().toJson(getCollectionCenters));

                    if(getCollectionCenters.getCollectorDetails()!=null) {
                        for (int i = 0; i < getCollectionCenters.getCollectorDetails().size(); i++) {

                            // Same case-insensitive match on two fixed names as in
                            // getAllCollectioncenters.
                            if((getCollectionCenters.getCollectorDetails().get(i).getCollectorName().equalsIgnoreCase("ACME RECYCLING CORP"))
                                    ||(getCollectionCenters.getCollectorDetails().get(i).getCollectorName().equalsIgnoreCase("Jane Placeholder"))){

                                partners.add(getCollectionCenters.getCollectorDetails().get(i));
                                System.out.println("data123"+getCollectionCenters.getCollectorDetails().get(i).getCollectorName());
                            }

                        }

                        // Visibility follows the size of the whole response, not the size of
                        // partners.
                        if(getCollectionCenters.getCollectorDetails().size()>0) {

                            txt_empty.setVisibility(View.GONE);
                            bt_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        else{
                            txt_empty.setVisibility(View.VISIBLE);
                            bt_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        // partners is passed as both lists, so the adapter receives only matching
                        // entries; for example 10 centres returned with 2 matches gives an adapter
                        // over those 2, and the list is visible because the response had 10.
                        mAdapter = new CallCollectorAdapter(CallCollectorActivity.this, partners,partners);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);

                    }else{
                        txt_empty.setVisibility(View.VISIBLE);
                        bt_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }


                }else {
                    txt_empty.setVisibility(View.VISIBLE);
                    bt_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetCollectionCenters> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });

    }


    /**
     * Reads the last fix and reloads the centres with it; without a fix it reloads with whatever
     * coordinates were stored earlier.
     */
    public void loadgeo() {

        // Set first, so a later permission grant or connection knows the delayed read has run and
        // calls loadgeo again.
        isGeoLoaded = true;
        getLocation();
        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            Log.i("LAT", "LAT" + latitude);
            Log.i("LON", "LON" + longitude);

            // Stored as strings so the retry button and the requests read the same values; commit
            // writes them before the next line runs.
            preferences.edit().putString("Latitude", String.valueOf(latitude)).commit();
            preferences.edit().putString("Longitude", String.valueOf(longitude)).commit();


            // Reads back the values just written; a latitude of 12.97 arrives as the string
            // "12.97".
            reloadCollectioncenters(preferences.getString("Latitude", ""), preferences.getString("Longitude", ""));

            System.out.println("QQQQQQQQQQ"+preferences.getString("Latitude", ""));
            System.out.println("WWWWWWWWWW"+preferences.getString("Longitude", ""));

        } else {
            // The toast also shows when getLocation skipped the read because permission was not
            // granted or the client was not connected.
            showToast("Couldn't get the location. Make sure location is enabled on the device");

            // Falls back to the stored coordinates; on a first run with nothing stored they are
            // empty strings.
            reloadCollectioncenters(preferences.getString("Latitude", ""), preferences.getString("Longitude", ""));

        }
    }

    /* getLocation(); Gives the current location of the device */
    private void getLocation() {
        // Does nothing unless PermissionGranted has fired and the client is connected. In that case
        // mLastLocation keeps its previous value, which may be null.
        if (isPermissionGranted && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // A SecurityException from getLastLocation is only logged, and mLastLocation keeps its
            // previous value.
            try {
                mLastLocation = LocationServices.FusedLocationApi
                        .getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Building the GoogleApi client
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this activity for callbacks, so onConnected reads the location once connect
        // finishes.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();

        mGoogleApiClient.connect();

        // High-accuracy request with a 10000 ms interval and 5000 ms fastest interval, used here
        // only to check the device settings; no updates are requested with it.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Asks whether the device settings meet the request; the answer arrives asynchronously in
        // the callback below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                // Success reads the fix directly. When settings need changing, the system dialog
                // is shown and its answer arrives in onActivityResult with REQUEST_CHECK_SETTINGS.
                // Other status codes are ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        getLocation();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // If the intent cannot be sent the exception is swallowed and no
                            // location is read.
                            status.startResolutionForResult(CallCollectorActivity.this,
                                    REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns true only when Play services are available. A resolvable error shows the system
     * dialog, any other error shows a toast and finishes the activity; both return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability
                .getInstance();
        int resultCode = googleApiAvailability
                .isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {

            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // data can be null, so the settings states are read only when an intent came back.
        final LocationSettingsStates states = data == null ? null : LocationSettingsStates.fromIntent(data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // Only RESULT_OK reads the location; a declined settings dialog leaves
                    // mLastLocation as it was.
                    case Activity.RESULT_OK:

                        getLocation();
                        break;
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on each resume, which can show the error dialog again; the result is ignored
        // and the client is not rebuilt here.
        checkPlayServices();

    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.i("taggggg", "Connection failed: ConnectionResult.getErrorCode() = "
                + result.getErrorCode());

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i("taggggg", "Connected");
        // Updates mLastLocation once connected. loadgeo picks it up if the connection came before
        // the delayed read; a fix that comes after it reloads the centres.
        getLocation();
        // Reloads only when a fix arrived after the delayed read; before it, loadgeo will find
        // mLastLocation itself.
        if (isGeoLoaded && mLastLocation != null) {
            loadgeo();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension; onConnected then runs again and may reload the
        // centres.
        mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils, which answers through the four callbacks below.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void PermissionGranted(int request_code) {
        Log.i("PERMISSION", "GRANTED");
        isPermissionGranted = true;
        // Before the delayed read has run there is nothing to redo, since loadgeo will see the
        // flag when it runs.
        if (isGeoLoaded) {
            loadgeo();
        }
    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        Log.i("PERMISSION PARTIALLY", "GRANTED");
    }

    @Override
    public void PermissionDenied(int request_code) {
        Log.i("PERMISSION", "DENIED");
    }

    @Override
    public void NeverAskAgain(int request_code) {
        Log.i("PERMISSION", "NEVER ASK AGAIN");
    }



    @Override
    protected void onDestroy() {
        // Drops pending delayed reads and retries so neither runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        pDialog.dismiss();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Short toast shown with this activity's context.
     */
    public void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

}
