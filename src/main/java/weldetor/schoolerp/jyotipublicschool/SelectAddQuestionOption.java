/*
 * Shows the exam code, class and subject received from the starting Intent and offers four ways to
 * add questions to that exam. Two buttons open addobjectivequestion or addsubjectivequestion and
 * forward the same three extras. The other two build a query URL from those values, the school
 * code and two identifiers saved in "MYSP", and open it with an ACTION_VIEW Intent, so the system
 * picks the app that handles it. When the "myfav" preference is "yes" in any case, adver also
 * fills an advertisement list from a JSON array fetched through the app-wide Volley queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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

public class SelectAddQuestionOption extends AppCompatActivity {


    private static final String TAG = SelectAddQuestionOption.class.getSimpleName();
    SharedPreferences sharedPreferences;
    String title, myfav ;
    private static final String url_adver = "https://schoolportal.example/advertisement/advertisement/?title=";
    ListView listView;
    private CustomListAdapterAdver adapter;
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    ImageButton imagebutton1, imagebutton2, imagebutton3, imagebutton4;
    String sexamcode, sexamclass, sexamsubject, multiadmincdiaryid, multiadmingetpassword,schoolcode;
    TextView examcode, examclass,examsubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectaddquestionoption);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("E-EXAM - ADD QUESTIONS");

        // The starting Intent must carry extras: getExtras returns null when it has none, and then
        // getString throws a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        sexamcode = bundle.getString("examcode");
        sexamclass = bundle.getString("examclass");
        sexamsubject = bundle.getString("examsubject");

        examcode = (TextView) findViewById(R.id.examcode);
        examclass = (TextView) findViewById(R.id.examclass);
        examsubject = (TextView) findViewById(R.id.examsubject);

        // A missing key leaves the field null, and string concatenation then shows it as text,
        // e.g. "EXAM CODE - null".
        examcode.setText("EXAM CODE - "+sexamcode);
        examclass.setText("CLASS - "+sexamclass);
        examsubject.setText("SUBJECT - "+sexamsubject);


    imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
    imagebutton2 = (ImageButton) findViewById(R.id.imagebutton2);
    imagebutton3 = (ImageButton) findViewById(R.id.imagebutton3);
    imagebutton4 = (ImageButton) findViewById(R.id.imagebutton4);

    listView =(ListView) findViewById(R.id.list);
    adapter = new CustomListAdapterAdver(this, recordList);
        listView.

    setAdapter(adapter);

    sharedPreferences = getSharedPreferences("MYSP",Context.MODE_PRIVATE);

    title = sharedPreferences.getString("schoolName","");
    myfav = sharedPreferences.getString("myfav","");
    // These three keys are read as saved, with "" when absent, and go into the web URLs below
    // without encoding, while the exam values are encoded.
    schoolcode = sharedPreferences.getString("number", "");
    multiadmingetpassword = sharedPreferences.getString("multiadmingetpassword", "");
    multiadmincdiaryid = sharedPreferences.getString("multiadmincdiaryid", "");

        if(myfav.

    equalsIgnoreCase("yes")

    )
    {
        // Runs once per onCreate, so the advertisement list starts empty each time it is filled.
        adver();
    }



        imagebutton1.setOnClickListener(new View.OnClickListener() {
        public void onClick (View v){

            // Forwards the extras under the same keys this activity read, so the next screen can
            // read them the same way.
            Intent in = new Intent(SelectAddQuestionOption.this, addobjectivequestion.class);
            in.putExtra("examcode", sexamcode);
            in.putExtra("examclass", sexamclass);
            in.putExtra("examsubject", sexamsubject);

            startActivity(in);
        }
    });

        imagebutton2.setOnClickListener(new View.OnClickListener() {
        public void onClick (View v){

            // Sends the same three extras to the subjective-question screen.
            Intent in = new Intent(SelectAddQuestionOption.this, addsubjectivequestion.class);

            in.putExtra("examcode", sexamcode);
            in.putExtra("examclass", sexamclass);
            in.putExtra("examsubject", sexamsubject);

            startActivity(in);

        }
    });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
        public void onClick (View v){

            // questionid takes multiadmincdiaryid and examid takes multiadmingetpassword;
            // Uri.encode escapes the exam values, e.g. code "EX 1" becomes "EX%201".
            String flinkuri = "https://www.schoolportal.example/online-test/exam-api-add/?questiontype=objective&schoolcode="+ schoolcode +"&questionid="+ multiadmincdiaryid +"&examid="+ multiadmingetpassword +"&examcode="+Uri.encode(sexamcode)+"&examsubject="+Uri.encode(sexamsubject)+"&examclass="+Uri.encode(sexamclass);
                    // ACTION_VIEW with an https URI is resolved by the system, normally to a
                    // browser, so the page opens outside this app.
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(flinkuri));
            startActivity(in);

        }
    });

        imagebutton4.setOnClickListener(new View.OnClickListener() {
        public void onClick (View v){

            // Same URL as the objective button except for questiontype=subjective.
            String flinkuri = "https://www.schoolportal.example/online-test/exam-api-add/?questiontype=subjective&schoolcode="+ schoolcode +"&questionid="+ multiadmincdiaryid +"&examid="+ multiadmingetpassword +"&examcode="+Uri.encode(sexamcode)+"&examsubject="+Uri.encode(sexamsubject)+"&examclass="+Uri.encode(sexamclass);
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(flinkuri));
            startActivity(in);

        }
    });
}

    private void adver(){

        // The school name is percent-encoded and the fixed suffix is joined after it with no
        // separator.
        String url_adveradmin = url_adver+Uri.encode(title)+"attendance";

        JsonArrayRequest recordReq = new JsonArrayRequest(url_adveradmin,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An object lacking "image" makes getString throw and is skipped;
                                // the others are appended without clearing, which suits the single
                                // call per onCreate.
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();
                                record.setImage(obj.getString("image"));

                                // adding record to records array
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
                // Failures are only logged, so the advertisement list stays empty.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }

}
