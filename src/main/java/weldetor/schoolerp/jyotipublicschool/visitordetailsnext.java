/*
 * Collects a visitor's details and posts them as a new gate pass. onCreate fills name, mobile and
 * address from the starting intent's extras visitorname, visitormobile and visitoraddress; the
 * purpose and the person to meet are typed on this screen. The button checks the name, a
 * 10-character mobile and the purpose before gatepass() sends a POST to the URL in pref
 * costexpense with task gatepass and modify create. A reply is toasted and closes the screen,
 * while an error leaves the form open.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Opened from visitordetails with the visitor found (or the mobile typed): enters a new gate pass, which visitordetails then finds. */
public class visitordetailsnext extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText2, editText3, editText4, editText5;
    /**
     * Null until the first gate pass is sent; gatepass() creates it then and reuses it for later
     * sends.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // Stops the queue when the screen goes away; the check covers a screen closed before
        // anything was sent.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_visitordetailsnext);
        getSupportActionBar().setTitle("Visitor Details");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        // The prefilled values stay editable, and getParams reads the fields again at send time,
        // so any edits are what get sent.
        editText1.setText(extras.getString("visitorname"));
        editText2.setText(extras.getString("visitormobile"));
        editText3.setText(extras.getString("visitoraddress"));
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is tested: "98765 43210", with its space, is 11
                // characters and fails, and letters are not rejected. The mobile is checked
                // untrimmed, though getParams trims it. Address (editText3) and the person to meet
                // (editText5) are optional.
                if (editText1.getText().toString().trim().isEmpty() || editText2.getText().length() != 10
                        || editText4.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter name, 10 digit mobile and purpose", Toast.LENGTH_LONG).show();
                } else {
                    gatepass();
                }
            }
        });
    }

    private void gatepass() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // The screen closes on any reply, so the server's message is shown only in the
                // toast.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The form stays filled, so pressing the button again retries with the same
                // values.
                Toast.makeText(getApplicationContext(), "Something went wrong... pls try later", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "create");
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("vname", editText1.getText().toString().trim());
                params.put("vmobile", editText2.getText().toString().trim());
                params.put("vaddress", editText3.getText().toString().trim());
                params.put("vpurpose", editText4.getText().toString().trim());
                // Comes from editText5, which the button check allows to be empty.
                params.put("tomeet_name", editText5.getText().toString().trim());
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }
}
