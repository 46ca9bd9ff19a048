package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The teachers' planners (pref checkplannerurl): who, class and subject, the plan and when it is for. */
public class checkplanner extends AppCompatActivity {
    private List<iwedCastFeedback> movieList = new ArrayList<iwedCastFeedback>();
    private CustomListAdapterFeedback adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_checkplanner);
        getSupportActionBar().setTitle("Check Planner");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterFeedback(this, movieList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("checkplannerurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastFeedback movie = new iwedCastFeedback();
                    movie.setName(obj.getString("name") + " - " + obj.getString("class") + " " + obj.getString("subject"));
                    movie.setFeedback(obj.getString("message"));
                    movie.setFor1(obj.getString("for"));
                    movieList.add(movie);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (movieList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
