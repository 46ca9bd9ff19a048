/*
 * Shows a logged-in driver's home screen, built from session values stored in the "MYSP"
 * preferences under keys suffixed with the saved title. onCreate reads those values, fills the
 * name and profile labels, starts a background load of the driver photo and wires the buttons: a
 * route button that opens the map for the chosen pickup or drop, a list button, and a subscribe
 * toggle. The toggle posts the driver's notification subscription to a URL held in preferences.
 * The Firebase token arrives asynchronously into the token field and is sent with each later
 * subscription post. Logging out clears the session keys, returns to the login screen and posts an
 * unsubscribe.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class DriverPanel extends AppCompatActivity {

    Button button8;
    SharedPreferences sharedPreferences;
    /**
     * Session strings loaded once in onCreate; driverid and driverpass are also read by postData
     * when building each subscription post.
     */
    String token,titleinfo,driversubstatus,drivername,driverid,driverpass,driimg,dripro,transport,mapoption;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * The first entry acts as a placeholder meaning no real choice has been made yet.
     */
    String[] spinnerdetail={"PickUp/Drop","PickUp","Drop"};
    /**
     * Set by the spinner listener; the route button refuses to continue while it still holds the
     * first entry "PickUp/Drop".
     */
    String pickdropvalue;
    ImageButton button2,button9,imageButton6;
    private ProgressDialog pDialog;
    TextView textView,textView2;
    ImageView imageView;
    /**
     * Written by fetch on the background thread and read by asynTaskSE.onPostExecute on the UI
     * thread.
     */
    Bitmap bitmap;
    byte[] ba;
    String ba1;

    Bitmap photo;
    Uri selectedImage;
    private Uri fileUri;

    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_panel);
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        // Each key joins a fixed prefix with titleinfo, so every saved title keeps its own driver
        // session; logout clears the same prefixed keys.
        driversubstatus=sharedPreferences.getString("alreadylogindriverstatus"+titleinfo,"");
        drivername=sharedPreferences.getString("alreadylogindrivername"+titleinfo,"");
        driverid=sharedPreferences.getString("alreadylogindriverid"+titleinfo,"");
        driverpass=sharedPreferences.getString("alreadylogindriverpass"+titleinfo,"");
        driimg=sharedPreferences.getString("alreadylogindriverimage"+titleinfo,"");
        dripro=sharedPreferences.getString("alreadylogindriverpro"+titleinfo,"");
        transport=sharedPreferences.getString("alreadylogindrivertransport"+titleinfo,"");
        mapoption=sharedPreferences.getString("mapoption","");
        FirebaseApp.initializeApp(getApplicationContext());
        // The token is filled in only when this listener runs, so until then the field stays null.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(result -> token = result);
        getSupportActionBar().setTitle("Driver Panel");
        pDialog=new ProgressDialog(DriverPanel.this);
        spinner=(Spinner)findViewById(R.id.spinner);
        imageView=(ImageView)findViewById(R.id.Imageprev);
        textView=(TextView)findViewById(R.id.textView1);
        textView2=(TextView)findViewById(R.id.textView2);
        button2=(ImageButton)findViewById(R.id.button2);
        imageButton6=(ImageButton)findViewById(R.id.imagebutton6);
        button8=(Button)findViewById(R.id.button8);
        button9=(ImageButton)findViewById(R.id.imagebutton9);
        textView.setText(drivername);
        textView2.setText(dripro);


        spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pickdropvalue=adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // only load the driver image when one is set beyond the bare media folder
        if(!driimg.equalsIgnoreCase("http://www.acmesoft.example/media/")) {
            new asynTaskSE().execute();

        }
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the placeholder still selected only a toast appears; choosing "PickUp" or
                // "Drop" passes that exact text to the map screen as the "pickdropvalue" extra.
                if(pickdropvalue.equalsIgnoreCase("PickUp/Drop")){
                    Toast.makeText(getApplicationContext(), "Please select either PickUp or Drop", Toast.LENGTH_LONG).show();
                }else
                {
                    // Two gates in order: the app-wide mapoption must be "Yes", then the driver's
                    // own transport flag must be "Yes"; failing either shows its own locked
                    // message.
                    if(mapoption.equalsIgnoreCase("Yes")) {
                        if(transport.equalsIgnoreCase("Yes")) {
                        boolean locate = isLocationEnabled(getApplicationContext());
                        // The boolean is turned into "true" or "false" and compared ignoring case,
                        // so a false result opens the system location settings instead of the map,
                        // and the driver must press the button again after enabling location.
                        if((locate+"").equalsIgnoreCase("False")){
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }else
                        {
                            Intent intent = new Intent(DriverPanel.this, mapshowdriverold.class);
                            intent.putExtra("pickdropvalue",pickdropvalue);
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "This function is locked by School", Toast.LENGTH_LONG).show();

                    }
                    }else{
                        Toast.makeText(getApplicationContext(), "This function is locked by ACME SOFT", Toast.LENGTH_LONG).show();

                    }

                }
            }
        });
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(DriverPanel.this,showtranslist.class);
                startActivity(intent);


            }
        });

        /// subs on
        if(driversubstatus.equals("Subscribe")){
            // The label shows the opposite of the stored status: a stored "Subscribe" means
            // already subscribed, so the button offers "UnSubscribe".
            button8.setText("UnSubscribe");
        }else{
            button8.setText("Subscribe");

        }
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label is sent as the status before it flips, e.g. label "Subscribe"
                // posts status "Subscribe" and then shows "UnSubscribe"; the toast appears at once
                // without waiting for the server.
                if(button8.getText().toString().equalsIgnoreCase("Subscribe")){
                    new SubscribeStudent().execute(drivername,token,sharedPreferences.getString("email",""),sharedPreferences.getString("mobile",""),button8.getText().toString(),dripro);
                    button8.setText("UnSubscribe");

                    Toast.makeText(getApplicationContext(), "Subscribed to receive notifications from School", Toast.LENGTH_LONG).show();
                }else{
                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                    new SubscribeStudent().execute(drivername,token,sharedPreferences.getString("email",""),sharedPreferences.getString("mobile",""),button8.getText().toString(),dripro);
                    button8.setText("Subscribe");
                    Toast.makeText(getApplicationContext(), "UnSubscribed successfully", Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if(id==R.id.logout){
            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            // Blanks every per-title driver key, including status and image, so the next launch
            // finds no stored driver session.
            editor.putString("alreadylogindrivername"+titleinfo, "");
            editor.putString("alreadylogindriverid"+titleinfo, "");
            editor.putString("alreadylogindrivervno"+titleinfo, "");
            editor.putString("alreadylogindriverpass"+titleinfo, "");
            editor.putString("alreadylogindrivercontactno"+titleinfo,"");
            editor.putString("alreadylogindrivertransport"+titleinfo,"");
            editor.putString("alreadylogindriverstatus"+titleinfo,"");
            editor.putString("alreadylogindriverimage"+titleinfo,"");
            editor.putString("alreadylogindriverpro"+titleinfo,"");
            editor.commit();
            Intent intent=new Intent(this,DriverLogin.class);
            startActivity(intent);
            finish();
            // The post runs after finish(), using drivername, driverid, driverpass and dripro
            // already held in fields, so clearing the preferences does not blank the values sent;
            // the status is fixed to "UnSubscribe".
            new SubscribeStudent().execute(drivername,token,sharedPreferences.getString("email",""),sharedPreferences.getString("mobile",""),"UnSubscribe",dripro);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Blocking GET that decodes the response body into the bitmap field and returns that field; on
     * a network error it prints the trace and returns whatever bitmap already held, null on first
     * use. It must run off the main thread, which asynTaskSE provides.
     */
    Bitmap fetch(String url){

        DefaultHttpClient defaultHttpClient=new DefaultHttpClient();
        HttpGet get=new HttpGet(url);
        try {
            HttpResponse response=defaultHttpClient.execute(get);
            HttpEntity entity=response.getEntity();
            bitmap=BitmapFactory.decodeStream(entity.getContent());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Loads the image at driimg in the background and puts it into imageView when done.
     */
    class asynTaskSE extends AsyncTask<Void,Void,Bitmap> {


        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap1=fetch(driimg); /// driver image
            return bitmap1;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Bitmap megvlue) {
            super.onPostExecute(megvlue);
            // The field shown here is the same object as megvlue, since fetch returns the very
            // field it wrote.
            imageView.setImageBitmap(bitmap);
        }
    }

    /// SHOW MAP
    public static boolean isLocationEnabled(Context context) {
        // On KitKat and later, reads the location mode and reports enabled for any mode other than
        // off, returning false if the setting is missing; older versions count location as on when
        // the allowed-providers list is non-empty.
        int locationMode = 0;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        else{
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Takes six strings in the order name, token, email, mobile, status, class and posts them
     * through postData in the background; the result is always null and onPostExecute does
     * nothing, so the screen never learns the outcome.
     */
    private class SubscribeStudent extends AsyncTask<String, Integer, Double> {


        @Override
        protected Double doInBackground(String... single_student_status) {
            postData(single_student_status[0],single_student_status[1],single_student_status[2],single_student_status[3],single_student_status[4],single_student_status[5]);

            return null;
        }

        protected void onPostExecute(Double result){


        }
        protected void onProgressUpdate(Integer... progress){

        }
        public void postData(String name,String token,String email,String mobile,String status,String class1) {
            // Create a new HttpClient and Post Header

            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
            // The target URL comes from the "tokhit" preference rather than from a constant in
            // this class.
            String ss=sharedPreferences.getString("tokhit","");
            HttpClient httpClient=new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ss);

            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("name", name));
                nameValuePairs.add(new BasicNameValuePair("token",token));
                nameValuePairs.add(new BasicNameValuePair("email",email));
                nameValuePairs.add(new BasicNameValuePair("mobile",mobile));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                // "status_d" is sent as "UnSubscribe" whatever the status argument is, while
                // cdiaryid and pass come from the activity's driverid and driverpass fields.
                nameValuePairs.add(new BasicNameValuePair("status_d", "UnSubscribe"));
                nameValuePairs.add(new BasicNameValuePair("class", class1));
                nameValuePairs.add(new BasicNameValuePair("cdiaryid", driverid.toString()));
                nameValuePairs.add(new BasicNameValuePair("pass", driverpass.toString()));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // The response is not read, and protocol and IO exceptions are caught without
                // logging, so a failed post leaves no trace on the device.
                httpClient.execute(httpPost);

            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            }
        }
    }

}
