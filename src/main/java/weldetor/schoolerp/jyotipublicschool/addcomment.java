/*
 * Posts a student's comment on one lesson, identified by the videoid extra the launcher passed in,
 * to a fixed online-learning endpoint. The comment text is checked on tap, and comment() sends it.
 * The request carries the student's id, password, name and class from the MYSP preferences and the
 * school code stored under "number". The server's reply is shown and the activity closes; on a
 * network error the text stays so the user can retry.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Opened from CustomListAdapterpadheStu: the student's comment on a lesson, shown (and deletable) in its row. */
public class addcomment extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1;
    String videoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addcomment);
        getSupportActionBar().setTitle("Add Comment");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // Read once; every comment sent from this screen goes to this lesson.
        videoid = getIntent().getExtras().getString("videoid");
        editText1 = (EditText) findViewById(R.id.editText1);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces alone do not count as a comment.
                if (editText1.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please write your comment", Toast.LENGTH_LONG).show();
                } else {
                    comment();
                }
            }
        });
    }

    private void comment() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://www.erp-portal.example/onlinelearning/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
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
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "comment");
                params.put("videoid", videoid);
                // The comment is sent trimmed, the same text the empty check used.
                params.put("comment", editText1.getText().toString().trim());
                params.put("studentid", sharedPreferences.getString("multistuId", ""));
                params.put("studentpass", sharedPreferences.getString("multistuPass", ""));
                params.put("studentname", sharedPreferences.getString("multistuName", ""));
                params.put("studentclass", sharedPreferences.getString("multistuClass", ""));
                // Always sent as a student's comment, whatever account is stored.
                params.put("profession", "Student");
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        // Each send creates a new request queue.
        Volley.newRequestQueue(this).add(strReq);
    }
}
