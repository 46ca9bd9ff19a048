/*
 * Prefills two fields with the homework title and text it is handed, checks that both are
 * non-blank, and posts the edited values with the hwid and the admin login to the URL stored in
 * checkassignmenturl. Whatever body the server returns is shown as a toast and the screen closes;
 * a network error leaves it open for another try.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Opened from HomeworkTeacherChk: changes the title and text of the homework it is handed (pref checkassignmenturl). */
public class homeworkchange extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText2;
    /**
     * Read once from the extras in onCreate and sent unchanged as the key of the homework to
     * update.
     */
    String hwid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_homeworkchange);
        getSupportActionBar().setTitle("Change Homework");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        hwid = extras.getString("hwid");
        ((TextView) findViewById(R.id.screen_text)).setText("Class - " + extras.getString("class") + " " + extras.getString("sec"));
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText1.setText(extras.getString("title"));
        editText2.setText(extras.getString("desc"));
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() makes whitespace-only input count as empty, so '   ' in either field
                // blocks the request.
                if (editText1.getText().toString().trim().isEmpty() || editText2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter title and homework", Toast.LENGTH_LONG).show();
                } else {
                    change();
                }
            }
        });
    }

    private void change() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("checkassignmenturl", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // Runs for any server reply, so the screen closes even when the body is an error
                // message; the text is only shown.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Credentials come from the multiadmin prefs, with '' sent when a key is absent.
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("modify", "update");
                params.put("hwid", hwid);
                // Trimmed again at send time, so ' Maths ' reaches the server as 'Maths'.
                params.put("title", editText1.getText().toString().trim());
                params.put("desc", editText2.getText().toString().trim());
                return params;
            }
        };
        // Each submit builds its own request queue from this activity.
        Volley.newRequestQueue(this).add(strReq);
    }
}
