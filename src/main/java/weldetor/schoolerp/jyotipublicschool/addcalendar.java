/*
 * Form for adding an event to the school calendar at the URL stored under schoolcalendar. The
 * click handler checks the date strictly as dd/MM/yyyy and stores its weekday name and two-digit
 * month in fields. It then checks that the title is not empty and calls upload(). upload reads
 * those fields when Volley builds the body, so they must be set first. One queue is created lazily
 * and stopped in onDestroy.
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Form for an event of the school calendar (pref schoolcalendar, modify add): date and title; schoolcalendar lists it in its month. */
public class addcalendar extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText2;
    /**
     * Set by the click handler just before upload() and read in getParams, so they always describe
     * the date that was just checked.
     */
    String day, month;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addcalendar);
        getSupportActionBar().setTitle("Add Calendar");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                // Strict parsing, so a day 31 in February or a month 13 is rejected instead of
                // rolled over into the next month.
                format.setLenient(false);
                try {
                    // The English full weekday name of the date, such as "Monday"; the text is
                    // parsed a second time for the month.
                    day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(format.parse(editText1.getText().toString()));
                    // The two-digit month, so a date written "05/03/…" gives "03".
                    month = new SimpleDateFormat("MM", Locale.ENGLISH).format(format.parse(editText1.getText().toString()));
                } catch (ParseException e) {
                    Toast.makeText(getApplicationContext(), "Please enter the date as dd/mm/yyyy", Toast.LENGTH_LONG).show();
                    return;
                }
                // The event title is not trimmed here, so a title of only spaces passes this
                // check.
                if (editText2.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the event", Toast.LENGTH_LONG).show();
                } else {
                    upload();
                }
            }
        });
    }

    private void upload() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("schoolcalendar", ""), response -> {
            Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
            // Only the title is cleared, so several events can be added for the same date in a
            // row.
            editText2.setText("");
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("modify", "add");
                params.put("date", editText1.getText().toString());
                // schoolcalendar asks by the month's two digits
                params.put("month", month);
                params.put("day", day);
                params.put("title", editText2.getText().toString());
                // This form never sends an image, only the fixed value "NA".
                params.put("image", "NA");
                return params;
            }
        };
        // Created on first use with the application context and reused for later events.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
