package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.TextView;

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
        drivername=sharedPreferences.getString("alreadylogindrivername"+titleinfo,"");
        driverid=sharedPreferences.getString("alreadylogindriverid"+titleinfo,"");
        drivervno=sharedPreferences.getString("alreadylogindrivervno"+titleinfo,"");
        driverpass=sharedPreferences.getString("alreadylogindriverpass"+titleinfo,"");

        geocoder = new Geocoder(this, Locale.getDefault());
        Bundle bundle = getIntent().getExtras();
        goingfor=bundle.getString("pickdropvalue");

    }

    List<Address> addresses;
    Geocoder geocoder;

    @Override
    public void onLocationChanged(Location location) {
        TextView latlonlocationTV = (TextView) findViewById(R.id.latlongLocation);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String featureName = addresses.get(0).getFeatureName(); // Only if available else return NULL
        } catch (IOException e) {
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
