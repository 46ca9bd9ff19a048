/*
 * Fetches a JSON array of students by POST and lists those whose "dob" begins with the stored day
 * and month. onCreate attaches an adapter to the shared recordList and then calls load. load
 * builds the request parameters and a Row mapper and passes both to post. post sends the request,
 * runs the mapper over each array element, adds each non-null result and refreshes the adapter. A
 * subclass reuses this by overriding load with its own URL, parameters and mapper.
 */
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

/**
 * The students whose birthday is today (pref studentinforequest; today is the school server's date the home page stored,
 * prefs todaydate and currentmonth), in CustomListAdapterStudentInfo rows.
 */
public class birthdayactivity extends AppCompatActivity {
    /**
     * Only post's response handler adds to this list, and nothing clears it, so each call of post
     * adds to the rows already there.
     */
    List<iwedCastStudentInfo> recordList = new ArrayList<iwedCastStudentInfo>();
    CustomListAdapterStudentInfo adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_birthdayactivity);
        getSupportActionBar().setTitle("Birthday");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterStudentInfo(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // Must come after the adapter is set, because post's handler calls
        // adapter.notifyDataSetChanged.
        load();
    }

    void load() {
        // This is the prefix matched against "dob". With todaydate "05" and currentmonth "07" it
        // becomes "05/07/". A dob of "05/07/2012" matches, while "15/07/2012" does not, and
        // neither does "5/07/2012" because the padding differs.
        final String today = sharedPreferences.getString("todaydate", "") + "/" + sharedPreferences.getString("currentmonth", "") + "/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        // This request sends the password under the key "pass", while the other requests here use
        // "password".
        params.put("pass", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        params.put("Profession", "Student");
        params.put("inschool", "Yes");
        params.put("session", sharedPreferences.getString("session", ""));
        post(sharedPreferences.getString("studentinforequest", ""), params, obj -> {
            // Returning null tells post to skip this student without ending the loop.
            if (!obj.getString("dob").startsWith(today)) return null;
            iwedCastStudentInfo record = new iwedCastStudentInfo();
            record.setImage(obj.getString("student_image"));
            record.setName(obj.getString("Name"));
            record.setClassdetail(obj.getString("Class") + " " + obj.getString("section"));
            record.setFather(obj.getString("Father"));
            record.setMother(obj.getString("Mother"));
            record.setContact(obj.getString("Contact number"));
            record.setAddress(obj.getString("Address"));
            record.setMessage("Happy Birthday, " + obj.getString("dob"));
            return record;
        });
    }

    /**
     * Maps one JSON object to a row. A null result drops that object, while a thrown JSONException
     * ends parsing of the whole array.
     */
    interface Row {
        iwedCastStudentInfo of(JSONObject obj) throws JSONException;
    }

    /**
     * getParams returns the given map as it is, so the map must be complete before this call. On a
     * non-array reply or a bad element, the rows read so far stay. The "No record found" toast
     * shows only when the list is still empty, and the adapter is refreshed in every case.
     */
    void post(String url, final Map<String, String> params, final Row row) {
        StringRequest strReq = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    iwedCastStudentInfo record = row.of(array.getJSONObject(i));
                    if (record != null) recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
