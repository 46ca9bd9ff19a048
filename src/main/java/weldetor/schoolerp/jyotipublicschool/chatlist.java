/*
 * Lists the staff's messages and sends new ones through one POST URL stored under "personalurl".
 * Both actions go through post: an empty map means list, and a non-empty map means send. getParams
 * adds the login, password and staff class on top of either map. After a send succeeds, the reply
 * is toasted, the message field is cleared and post is called again with an empty map, so the list
 * reloads. Each row is marked "send" or "received" by comparing its sender with the signed-in
 * name.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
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
import org.json.JSONObject;

/** Opened from TeacherPanel(Teacher): the staff's messages (pref personalurl) in CustomListAdapterList rows, and a message to send. */
public class chatlist extends AppCompatActivity {
    private List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    private CustomListAdapterList adapter;
    SharedPreferences sharedPreferences;
    EditText editText1, editText2;
    /**
     * The signed-in staff name, read once in onCreate. It is both the login sent with every
     * request and the name each row's sender is compared against.
     */
    String tname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_chatlist);
        getSupportActionBar().setTitle("Chat");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        adapter = new CustomListAdapterList(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before this check and again when sent, so a recipient or
                // message made only of spaces is refused.
                if (editText1.getText().toString().trim().isEmpty() || editText2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter whom to send and the message", Toast.LENGTH_LONG).show();
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("modify", "add");
                    params.put("name", tname);
                    params.put("sclass", sharedPreferences.getString("multiadminclass", ""));
                    params.put("to", editText1.getText().toString().trim());
                    params.put("message", editText2.getText().toString().trim());
                    post(params);
                }
            }
        });
        // The first load: an empty map selects the listing branch in onResponse.
        post(new HashMap<String, String>());
    }

    /** Sends a message (params with modify "add") or, with no params, lists the messages. */
    private void post(final Map<String, String> params) {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("personalurl", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A non-empty map marks a send. Its reply is shown as plain text and not parsed as
                // JSON, and the list is then fetched again.
                if (!params.isEmpty()) {
                    Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                    // Only the message field is cleared; the recipient stays filled in for the
                    // next message.
                    editText2.setText("");
                    post(new HashMap<String, String>());
                    return;
                }
                // Cleared before parsing, so a reload replaces the rows instead of adding to them.
                // If the JSON is bad, only the rows parsed before the error are shown.
                recordList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastTimeTable m = new iwedCastTimeTable();
                        m.setName(obj.getString("name"));
                        m.setSclass(obj.getString("sclass"));
                        m.setFaculty(obj.getString("to"));
                        m.setSubject(obj.getString("message"));
                        m.setTime(obj.getString("date"));
                        // The match ignores case. If "admin" is signed in, a row whose name is
                        // "ADMIN" is marked "send", and any other sender gives "received".
                        m.setBranch(tname.equalsIgnoreCase(obj.getString("name")) ? "send" : "received");
                        recordList.add(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Copies params so the caller's map is not changed, since onResponse uses that map
                // to choose between listing and sending. A caller key named login, password or
                // staffc is overwritten here.
                Map<String, String> all = new HashMap<String, String>(params);
                all.put("login", tname);
                all.put("password", sharedPreferences.getString("multiadminpass", ""));
                all.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                return all;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
