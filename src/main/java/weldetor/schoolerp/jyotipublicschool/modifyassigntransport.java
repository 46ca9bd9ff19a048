/*
 * Changes a pupil's assigned vehicle and pick-up time, and sets whether they use transport today.
 * The intent extras fill in the header text and the starting values of the vehicle field, the time
 * field and the Yes/No spinner. Submitting POSTs modify=modifytransport with the record id cid to
 * the URL stored under pref mapurl, then closes the screen once the server replies.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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

/** Opened from showtranslistadmin: moves a pupil to another vehicle or pick-up time and sets today's transport (pref mapurl). */
public class modifyassigntransport extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText2;
    Spinner spinner1;
    String cid;
    /**
     * The spinner's position maps to these values: 0 is Yes and 1 is No. The selected text itself
     * is what gets sent.
     */
    String[] spinnerdetail1 = {"Yes", "No"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_modifyassigntransport);
        getSupportActionBar().setTitle("Modify Assigned Transport");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        // Requires the starting intent to carry extras; without them, getExtras returns null and
        // this line throws.
        cid = extras.getString("cid");
        ((TextView) findViewById(R.id.screen_text)).setText(extras.getString("name") + " - " + extras.getString("class") + "\n"
                + extras.getString("number") + "\n" + extras.getString("address"));
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText1.setText(extras.getString("vno"));
        editText2.setText(extras.getString("picktime"));
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1));
        // Only a todaytrans of "No", in any letter case, selects No. For example, "no" selects
        // position 1, while "Yes", "" or a missing extra all select position 0, Yes.
        spinner1.setSelection("No".equalsIgnoreCase(extras.getString("todaytrans")) ? 1 : 0);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the vehicle number is required; the pick-up time may be sent empty.
                if (editText1.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter vehicle number", Toast.LENGTH_LONG).show();
                } else {
                    modify();
                }
            }
        });
    }

    private void modify() {
        // If pref mapurl is not set, an empty string is used as the URL.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("mapurl", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // The screen closes on any server reply, whatever its text.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the screen stays open with the edits kept, so the user can
                // submit again.
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("modify", "modifytransport");
                // cid is read once in onCreate, so the request always changes the record the
                // screen was opened for.
                params.put("cid", cid);
                params.put("vno", editText1.getText().toString().trim());
                params.put("picktime", editText2.getText().toString().trim());
                // Sends "Yes" or "No", the text of the item selected when the request is built.
                params.put("todaytrans", spinner1.getSelectedItem().toString());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
