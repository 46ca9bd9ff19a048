/*
 * Posts a new About Us entry, a title and a description, to the URL stored under abouturl as an
 * add request, using the stored admin login. The parameters are built once, when the button is
 * tapped, and the request's getParams returns that map. On a response the server's text is shown
 * and the activity closes; on a network error it stays open so the user can try again.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Adds an entry to the school's About Us (pref abouturl, category=about, modify=add), which AboutActivity shows. */
public class aboutshow extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText title, description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_aboutshow);
        getSupportActionBar().setTitle("About Us");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title = (EditText) findViewById(R.id.editText1);
        description = (EditText) findViewById(R.id.editText2);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Both fields are required, and text made only of spaces counts as empty.
            if (title.getText().toString().trim().isEmpty() || description.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                return;
            }
            // Built at tap time, so the values sent are those the fields held at that moment.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("login", sharedPreferences.getString("multiadminname", ""));
            params.put("password", sharedPreferences.getString("multiadminpass", ""));
            params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
            params.put("modify", "add");
            params.put("category", "about");
            params.put("title", title.getText().toString().trim());
            params.put("description", description.getText().toString().trim());
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("abouturl", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                finish();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // Each tap creates a new request queue.
            Volley.newRequestQueue(this).add(strReq);
        });
    }
}
