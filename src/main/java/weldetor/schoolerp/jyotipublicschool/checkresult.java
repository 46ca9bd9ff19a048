package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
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

/**
 * The student's submitted online exams (pref onlineexamurl, task examresult) in CustomListAdapterStudentExamRecordPanel
 * rows; a tapped exam opens showresult with its answers as the result and its uploaded answer-sheet images.
 */
public class checkresult extends AppCompatActivity {
    private List<iwedCastNotice> movieList = new ArrayList<iwedCastNotice>();
    private List<String> images = new ArrayList<String>();
    private CustomListAdapterStudentExamRecordPanel adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_checkresult);
        getSupportActionBar().setTitle("Result");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentExamRecordPanel(this, movieList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, showresult.class).putExtra("result", movieList.get(position).getAnswer());
            String[] image = images.get(position).split(",");
            for (int i = 1; i <= 11; i++) intent.putExtra("image" + i, i <= image.length && !image[i - 1].trim().isEmpty() ? image[i - 1].trim() : "NA");
            startActivity(intent);
        });
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("onlineexamurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastNotice movie = new iwedCastNotice();
                    movie.setName(obj.getString("name"));
                    movie.setExamClass(obj.getString("examclass"));
                    movie.setExamSubject(obj.getString("examsubject"));
                    movie.setEntrydate(obj.getString("date"));
                    movie.setEndtime(obj.getString("endexamtime"));
                    movie.setMarksobtained(obj.getString("correctcount"));
                    movie.setExamMarks(obj.getString("totalmark"));
                    movie.setAnswer(obj.getString("answer"));
                    movieList.add(movie);
                    images.add(obj.getString("images"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (movieList.isEmpty()) Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "examresult");
                params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
                params.put("password", sharedPreferences.getString("multistuPass", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
