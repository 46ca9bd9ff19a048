/*
 * Shows the device's GPS position, and an address for it when one is found, in a text view on the
 * activity_map layout. onCreate reads the driver's saved login values and the "pickdropvalue"
 * extra, then calls track. track requests fine-location permission if it is missing, and
 * onRequestPermissionsResult calls track again once the permission is granted. Each fix then
 * arrives in onLocationChanged, which rewrites the text, and onDestroy unregisters this listener.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class mapshowdriverold extends FragmentActivity implements LocationListener {

    SharedPreferences sharedPreferences;
    String titleinfo,drivername,driverid,drivervno,driverpass,goingfor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title","");
        // Each key is suffixed with titleinfo, so every school keeps its own driver login; with a
        // title of "A", the name is read from "alreadylogindrivernameA".
        drivername=sharedPreferences.getString("alreadylogindrivername"+titleinfo,"");
        driverid=sharedPreferences.getString("alreadylogindriverid"+titleinfo,"");
        drivervno=sharedPreferences.getString("alreadylogindrivervno"+titleinfo,"");
        driverpass=sharedPreferences.getString("alreadylogindriverpass"+titleinfo,"");

        // The geocoder is built before track runs because location fixes go to onLocationChanged,
        // which uses it.
        geocoder = new Geocoder(this, Locale.getDefault());
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this screen has to be started
        // with the "pickdropvalue" extra.
        goingfor=bundle.getString("pickdropvalue");
        track();
    }

    /** Registers this screen for the GPS provider's updates, once the location permission is granted. */
    private void track() {
        // When the permission is missing, this asks for it and returns, and tracking resumes from
        // the result callback. That callback does not look at the request code.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission that was requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) track();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    List<Address> addresses;
    Geocoder geocoder;

    @Override
    public void onLocationChanged(Location location) {
        TextView latlonlocationTV = (TextView) findViewById(R.id.latlongLocation);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The coordinates are shown first so the view still updates when the address lookup fails.
        latlonlocationTV.setText(latitude + ", " + longitude);
        try {
            // At most one address is requested. An empty result makes get(0) throw
            // IndexOutOfBoundsException, which is caught below, and the view then keeps showing
            // coordinates only.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            String address = addresses.get(0).getAddressLine(0);
            latlonlocationTV.setText(address + "\n" + latitude + ", " + longitude);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String featureName = addresses.get(0).getFeatureName(); // Only if available else return NULL
        } catch (IOException | IndexOutOfBoundsException e) { // no address known for the place
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
