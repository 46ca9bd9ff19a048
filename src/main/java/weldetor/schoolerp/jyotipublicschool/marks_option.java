/*
 * Menu for the marks panel with four image buttons, each opening one screen: examformat,
 * examformat_showall, examformatnmarks or CheckMarksAdmin. When the stored "myfav" value equals
 * "yes" ignoring case, it also loads advertisement images for the school into a list. With any
 * other value the list stays empty.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class marks_option extends AppCompatActivity {

    ListView listView;
    SharedPreferences sharedPreferences;
    private CustomListAdapterAdver adapter;
    ImageButton button1,button3,button2,button4;
    TextView textView,textView2;
    String tname,myfav;
    String title;
    private static final String TAG = "marks_option";

    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    /**
     * Base of the advertisement request; adver appends the value of the title query parameter.
     */
    private static final String url_adver= "https://schoolapp.example/advertisement/advertisement/?title=";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.marks_option);

        getSupportActionBar().setTitle("Marks Panel");

        sharedPreferences=this.getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        title=sharedPreferences.getString("schoolName","");
        myfav=sharedPreferences.getString("myfav","");

        button1 = (ImageButton)findViewById(R.id.button1);
        button3 = (ImageButton)findViewById(R.id.button3);
        button2 = (ImageButton)findViewById(R.id.button2);
        button4 = (ImageButton)findViewById(R.id.button4);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);

        // equalsIgnoreCase lets any casing of "yes" enable the ads. Any other stored value,
        // including none at all, sends no request.
        if(myfav.equalsIgnoreCase("yes")) {
            adver();
        }

        // Button ids are wired to screens as set here, not in number order. button2 opens
        // examformat_showall and button3 opens examformatnmarks.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(marks_option.this, examformat.class);
                startActivity(intent);

            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(marks_option.this, examformatnmarks.class);
                startActivity(intent);

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(marks_option.this, examformat_showall.class);
                startActivity(intent);
            }
        });


        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(marks_option.this, CheckMarksAdmin.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Appends the screen tag "managenotice" to the encoded school name and adds each returned
     * image to recordList. For example, "St Mary" becomes "St%20Marymanagenotice". The tag is
     * added after encoding, so it is sent as it stands.
     */
    private void adver() {

        String NewTitle=android.net.Uri.encode(title)+"managenotice";

        JsonArrayRequest req = new JsonArrayRequest(url_adver+NewTitle,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // An object without an "image" key is skipped and the others are still
                        // added.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();
                                record.setImage(obj.getString("image"));


                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A single refresh after the loop shows every added image at once.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the list keeps whatever it already held.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });


        // The request goes on the app-wide queue from AppController, which outlives this activity.
        AppController.getInstance().addToRequestQueue(req);
    }


}
