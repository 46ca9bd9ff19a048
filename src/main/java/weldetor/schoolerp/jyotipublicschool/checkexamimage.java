/*
 * Shows the answer-sheet images of one exam submission. The exam code, school code and student id
 * come from the launching intent's extras. They are posted with the staff login and task
 * "showexamimage" to a fixed exam API. Each element's "image" link becomes a row, and the header
 * text shows how many images there are. Tapping a row opens ActivityZoomGlide with that row's
 * link. The request queue is kept in a field so that onDestroy can stop it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Opened from CustomListAdapterStudentExamRecord: the answer-sheet photos a student uploaded in an exam; a tap zooms one. */
public class checkexamimage extends AppCompatActivity {
    private List<iwedCastHomework> recordList = new ArrayList<iwedCastHomework>();
    private CustomListAdapterImage adapter;
    SharedPreferences sharedPreferences;
    String examcode, schoolcode, cdiaryid;
    TextView questionmarks;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showuploadedquestions);
        getSupportActionBar().setTitle("Exam Answer Images");
        Bundle extras = getIntent().getExtras();
        // These three values identify the submission and are sent unchanged in getParams.
        examcode = extras.getString("examcode");
        schoolcode = extras.getString("schoolcode");
        cdiaryid = extras.getString("cdiaryid");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        questionmarks = (TextView) findViewById(R.id.questionmarks);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterImage(this, recordList);
        listView.setAdapter(adapter);
        // The tapped position indexes recordList directly, which works because the adapter is
        // built over this same list.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ActivityZoomGlide.class)
                .putExtra("IMAGE_LINK", recordList.get(position).getImageHw())));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.schoolportal.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                iwedCastHomework image = new iwedCastHomework();
                                image.setImageHw(jsonArray.getJSONObject(i).getString("image"));
                                recordList.add(image);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the header reports the error instead of a count.
                            // Any rows added before the failing element remain and are still shown
                            // by the refresh below.
                            questionmarks.setText("Could not load exam answer images");
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // With an empty array this reads "Images uploaded - 0", and no toast is
                        // shown.
                        questionmarks.setText("Images uploaded - " + recordList.size());
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error, Please inform to 5550-100-100 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolcode", schoolcode);
                params.put("username", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("task", "showexamimage");
                params.put("examcode", examcode);
                params.put("cdiaryid", cdiaryid);
                return params;
            }
        };
        // The queue is kept in a field rather than created inline, so that onDestroy can reach it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatching when the screen closes. The null check covers a destroy
        // that happens before the queue was created.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
