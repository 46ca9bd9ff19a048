/*
 * Shows the reception panel: one image button opens visitordetails, the other opens visitorrecord,
 * and a list shows advertisement images fetched from a server when the saved "myfav" value is
 * "yes". The school name saved as "schoolName" fills the advertisement query and also suffixes the
 * preference keys that logout clears. adver appends the parsed records to recordList, which the
 * adapter created in onCreate displays, then notifies the adapter.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class receptionoption extends AppCompatActivity {

    TextView textView,textView2;
    ListView listView;
    ImageButton button1,button3;
    String title,myfav;
    SharedPreferences sharedPreferences;
    String tname;
    private static final String TAG = receptionoption.class.getSimpleName();

    /**
     * adver appends the encoded school name and then the fixed text "managenotice"; for example
     * "Green Valley" ends the URL with "?title=Green%20Valleymanagenotice".
     */
    private static final String url_adver = "https://schoolapp.example/advertisement/advertisement/?title=";
    /**
     * Shared with the adapter; adver only appends to it, so each call adds to the entries already
     * there.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    private CustomListAdapterAdver adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receptionoption);

        getSupportActionBar().setTitle("Reception Panel");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName","");
        myfav = sharedPreferences.getString("myfav","");


        button1 = (ImageButton)findViewById(R.id.button1);
        button3 = (ImageButton)findViewById(R.id.button3);


        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);

        // Compared ignoring case, so "YES" also loads the advertisements; any other value leaves
        // the list empty.
        if(myfav.equalsIgnoreCase("yes")) {
            adver();
        }


        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(receptionoption.this, visitordetails.class);
                startActivity(intent);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(receptionoption.this, visitorrecord.class);
                startActivity(intent);
            }
        });

    }

    private void adver() {
        // Creating volley request obj

        final String url = url_adver + android.net.Uri.encode(title) + "managenotice";

        JsonArrayRequest recordReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // Each element is parsed separately, so an object without an "image"
                            // field is skipped and the rest are still added.
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();

                                record.setImage(obj.getString("image"));



                                // adding advertisement to the list
                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the list keeps whatever it already shows.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Blanks the four saved reception login values under keys suffixed with the current school
        // name, so values saved under another school name stay. commit writes them before
        // ReceptionLogin starts, and finish takes this screen off the back stack.
        if (id == R.id.logout) {
            sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("alreadyloginreceptionname"+title,"");
            editor.putString("alreadyloginreceptionid"+title,"");
            editor.putString("alreadyloginreceptionpass"+title,"");
            editor.putString("alreadyloginreceptionpro"+title,"");
            editor.commit();
            startActivity(new Intent(this,ReceptionLogin.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
