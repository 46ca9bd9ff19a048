/*
 * Shows a list of tasks that is fetched once, when the screen is created. onCreate binds a
 * CustomListAdapterTask to recordList, then posts a Volley request to the URL stored under the
 * pref costexpense. The request carries the signed-in staff member's credentials, task tasktodo
 * and modify show. The response callback parses a JSON array into iwedCastVisitor records in that
 * same list and tells the adapter to redraw. teacher() supplies the teachername parameter, so
 * overriding it changes only that one value.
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

/** The tasks given to the staff (pref costexpense, task tasktodo): task, teacher, who assigned it, status and time. */
public class tasktodooption extends AppCompatActivity {
    /**
     * Shared with the adapter, which reads it in place; the response callback only appends to it,
     * so after one request it holds exactly what that request returned.
     */
    private List<iwedCastVisitor> recordList = new ArrayList<iwedCastVisitor>();
    private CustomListAdapterTask adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_tasktodooption);
        getSupportActionBar().setTitle("Task To Do");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The adapter is attached before the request goes out, so the list shows empty until the
        // callback runs notifyDataSetChanged.
        adapter = new CustomListAdapterTask(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
            try {
                // A response that is not a JSON array, or an element missing any of the six keys,
                // throws JSONException; records added before the failing element stay in the list.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastVisitor record = new iwedCastVisitor();
                    record.setTask(obj.getString("taskdetail"));
                    record.setTeacherName(obj.getString("teachername"));
                    record.setTeacherclass(obj.getString("teacherclass"));
                    record.setAssignedby(obj.getString("assignedby"));
                    record.setStatus(obj.getString("taskstatus"));
                    record.setTeacherdatetime(obj.getString("todaydatetime"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try even when parsing failed, so unparseable output shows "No record
            // found" unless some records were added first.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("task", "tasktodo");
                params.put("modify", "show");
                // teacher() returns an empty string in this class.
                params.put("teachername", teacher());
                return params;
            }
        };
        // A new request queue is made each time the screen is created and is not kept in a field.
        Volley.newRequestQueue(this).add(strReq);
    }

    /** Whose tasks: everyone's. */
    protected String teacher() {
        return "";
    }
}
