/*
 * Checks that the text field is not empty, then sends one line of text to the URL stored under
 * "updateurl" in the "MYSP" preferences, with modify set to "thought". The request also carries
 * the staff login, password and class from those preferences. onCreate wires the button to the
 * empty check, and only a non-empty field reaches upload. The server's reply is shown in a toast
 * exactly as returned, and any network error shows a fixed connection message instead.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Form for the thought of the day (pref updateurl, modify thought) that the school home page shows. */
public class addthought extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addthought);
        getSupportActionBar().setTitle("Add Thought");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is refused; text made only of spaces passes this
                // check and is posted as typed.
                if (editText1.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the thought", Toast.LENGTH_LONG).show();
                } else {
                    upload();
                }
            }
        });
    }

    /**
     * Builds one Volley POST and queues it on a new request queue. Nothing on screen changes on
     * success, so the text stays in the field.
     */
    private void upload() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("updateurl", ""),
                response -> Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show(),
                error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("modify", "thought");
                params.put("thought", editText1.getText().toString());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
