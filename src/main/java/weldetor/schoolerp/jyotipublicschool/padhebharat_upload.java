/*
 * Lets a signed-in staff user post a lesson link to the school's learning list. The form needs a
 * topic, a link and a real class and subject choice; the link type and message are optional. When
 * the form is valid, upload() sends one POST to the URL stored under the pref padhebharat. The
 * POST carries the form values together with the staff credentials and school details read from
 * MYSP. The server's reply text is shown as it comes, and the topic and link boxes are cleared so
 * the next lesson can be typed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Opened from TeacherPanel(Teacher): posts a lesson link (video, PDF, ...) to the school's learning list (pref padhebharat). */
public class padhebharat_upload extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText2, editText3;
    Spinner spinner1, spinner2, spinner3;
    /**
     * Index 0 of spinnerdetail1 and of spinnerdetail2 is a "Class" or "Subject" prompt, not a real
     * choice; the button handler rejects position 0, so both must be picked.
     */
    String[] spinnerdetail1 = {"Class", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second",
            "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelfth"};
    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Hindi", "English", "SST", "EVS", "Computer", "History", "Geography",
            "Sanskrit", "Physics", "Chemistry", "Biology", "Music", "General"};
    /**
     * The link-type list has no prompt entry, so spinner3 always holds a real type and is never
     * checked.
     */
    String[] spinnerdetail3 = {"Youtube", "Videos", "PDF", "Image", "Word", "Website"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_padhebharat_upload);
        getSupportActionBar().setTitle("Padhe Bharat - Upload");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        // Each spinner is bound to its own array by the spinner helper; the check below relies on
        // position 0 of the first two arrays being the prompt.
        spinner1 = spinner(R.id.spinner1, spinnerdetail1);
        spinner2 = spinner(R.id.spinner2, spinnerdetail2);
        spinner3 = spinner(R.id.spinner3, spinnerdetail3);
        findViewById(R.id.liveclasslist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(padhebharat_upload.this, splashmainadmin.class));
            }
        });
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic (editText1) and link (editText2) must be non-blank after trimming, and
                // both spinners must have moved off position 0; the message in editText3 may stay
                // empty. For example, a topic, a link, "Fifth" and "Maths" pass, while leaving
                // Subject on "Subject" shows the toast and sends nothing.
                if (editText1.getText().toString().trim().isEmpty() || editText2.getText().toString().trim().isEmpty()
                        || spinner1.getSelectedItemPosition() == 0 || spinner2.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter all fields", Toast.LENGTH_LONG).show();
                } else {
                    upload();
                }
            }
        });
    }

    /**
     * Looks up the spinner by id and gives it a plain ArrayAdapter over items, using the
     * platform's simple item layout, so the first item shows until the user picks another.
     */
    private Spinner spinner(int id, String[] items) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
        return spinner;
    }

    private void upload() {
        // If padhebharat was never stored, the request goes to the empty-string default.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("padhebharat", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any reply Volley delivers as a success is echoed, and the topic and link are
                // then cleared. The message, class, subject and type are kept, so the next post
                // for the same class needs only a new topic and link.
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                editText1.setText("");
                editText2.setText("");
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
                // Both login and uploaddetails carry the multiadminname pref.
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // The topic and link are sent trimmed, matching the check; the message is sent as
                // typed.
                params.put("topic", editText1.getText().toString().trim());
                params.put("videourl", editText2.getText().toString().trim());
                params.put("message", editText3.getText().toString());
                params.put("classdetail", spinner1.getSelectedItem().toString());
                params.put("subject", spinner2.getSelectedItem().toString());
                params.put("linktype", spinner3.getSelectedItem().toString());
                params.put("publicprivate", sharedPreferences.getString("publicprivate", ""));
                params.put("schoolname", sharedPreferences.getString("schoolName", ""));
                params.put("address", sharedPreferences.getString("schooladdress", ""));
                // The medium is a fixed value, not a choice on the form.
                params.put("medium", "Hindi/English");
                params.put("uploaddetails", sharedPreferences.getString("multiadminname", ""));
                return params;
            }
        };
        // A fresh request queue is built for each upload.
        Volley.newRequestQueue(this).add(strReq);
    }
}
