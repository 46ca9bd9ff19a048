/*
 * Fetches every exam format from the URL in the markurl pref and lists them, keeping two parallel
 * lists: recordList of display rows for CustomListAdapterMarksList, and formats holding each row's
 * full JSON record as a Bundle. The fetch runs in onResume, so the list reloads each time the
 * screen comes back to the front, for example after editexamformat closes. formats() clears both
 * lists, parses the reply, renames every JSON key through extra() into the Bundle, and a row tap
 * hands the Bundle at the same position to editexamformat.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin list of every exam format (pref markurl, show_what exam_format); a tapped format opens editexamformat with the
 * format as its exameditX extras, the same extras examformat_showall_teacher hands on.
 */
public class examformat_showall extends AppCompatActivity {
    /**
     * recordList and formats must keep the same length and order, since a tap uses the row
     * position to index formats; formats() clears and appends to both together.
     */
    List<iwedCastdeletethought> recordList = new ArrayList<iwedCastdeletethought>();
    /** Per row, the format as the extras the marks screens read. */
    List<Bundle> formats = new ArrayList<Bundle>();
    CustomListAdapterMarksList adapter;
    ListView listView;
    SharedPreferences sharedPreferences;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_examformat_showall);
        getSupportActionBar().setTitle("Exam Format List");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        queue = Volley.newRequestQueue(this);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterMarksList(this, recordList);
        listView.setAdapter(adapter);
        // No header rows are added to this list, so the tapped position indexes formats directly.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, editexamformat.class).putExtras(formats.get(position))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces the rows, so a format changed from editexamformat is
        // fetched anew on return.
        formats();
    }

    @Override
    protected void onDestroy() {
        // queue is created in onCreate, so it is set by the time onDestroy runs.
        queue.stop();
        super.onDestroy();
    }

    /** The exam-format record's key as the extra the marks screens read (examnameid -> exameditid, sub3 -> exameditsub3 ...). */
    static String extra(String key) {
        // For example sub12 becomes exameditsub12 (substring(3) keeps the digits), limitmark4
        // becomes exameditsubm4 (substring(9) skips "limitmark"), examnameid becomes exameditid
        // and class becomes exameditclass; any other key, such as marksgrade, passes through
        // unchanged.
        if (key.matches("sub\\d+")) return "exameditsub" + key.substring(3);
        if (key.matches("limitmark\\d+")) return "exameditsubm" + key.substring(9);
        if (key.equals("examnameid")) return "exameditid";
        if (key.equals("examname")) return "exameditname";
        return key.equals("class") ? "exameditclass" : key;
    }

    void formats() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("markurl", ""), response -> {
            // Both lists are cleared together at the start of each reply, so a reload neither
            // duplicates rows nor lets the lists drift apart.
            recordList.clear();
            formats.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastdeletethought record = new iwedCastdeletethought();
                    // If any of these seven keys is missing, JSONException is thrown before this
                    // row's record or format is added, so that row and all later ones are dropped
                    // while both lists stay aligned.
                    record.setThoughtid(obj.getString("examnameid"));
                    record.setContent(obj.getString("examname"));
                    record.setDate(obj.getString("class"));
                    record.setMarksgrade(obj.getString("marksgrade"));
                    record.setExamstatus(obj.getString("current_exam_status"));
                    record.setCreatedby(obj.getString("createdby"));
                    record.setCreateddate(obj.getString("createddate"));
                    Bundle format = new Bundle();
                    // Every key of the record is copied, not just the shown ones, with getString
                    // turning numbers into text, so fields absent from the row still reach the
                    // editor.
                    for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        format.putString(extra(key), obj.getString(key));
                    }
                    recordList.add(record);
                    formats.add(format);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Also shown when parsing failed on the first row, since nothing was added.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No Format found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("classdetail", "");
                params.put("show_what", "exam_format");
                return params;
            }
        };
        // The shared queue sends this in the background; rows appear only when the callback runs.
        queue.add(strReq);
    }
}
