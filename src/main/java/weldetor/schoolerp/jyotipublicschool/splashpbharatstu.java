/*
 * Shows the same splash screen and, when a connected active network is reported, opens
 * splashmainstu after 1000 ms and finishes itself; with no connection it stays on the splash.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class splashpbharatstu extends AppCompatActivity {
    Handler handler;
    SharedPreferences sharedPreferences;
    private static final String TAG = "SplashScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pbharat);
        sharedPreferences =getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sharedPreferences.getString("user", "");
        handler = new Handler();
        getSupportActionBar().setTitle("SCHOOL PORTAL - \u092a\u095d\u0947 BHARAT ONLINE");
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check on getActiveNetworkInfo runs first because it returns null when no
        // network is active.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            handler.postDelayed(new Runnable(){
                public void run(){
                    Intent intent=new Intent(splashpbharatstu.this,splashmainstu.class);
                    startActivity(intent);
                    finish();
                }
            },1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing pending callbacks keeps splashmainstu from being started after this splash
            // is already gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
