/*
 * Looks up one vehicle in a GPS feed and shows it as text. The vehicle number comes from the
 * intent extra vno. A GET JsonArrayRequest to the URL in pref gpsapi returns a list, which is
 * scanned for the first element whose vno matches, ignoring case. That element's address, driver
 * name, number and pick-up time fill the text view.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/** Opened from CustomListAdapterStuVehi with a vehicle number: where that vehicle is, its driver and pick-up time (pref gpsapi). */
public class vehiclelocationStu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_vehiclelocationstu);
        getSupportActionBar().setTitle("Vehicle Location");
        // The starting intent has to carry extras with the key vno for this line to run.
        final String vno = getIntent().getExtras().getString("vno");
        final TextView text = (TextView) findViewById(R.id.screen_text);
        Volley.newRequestQueue(this).add(new JsonArrayRequest(getSharedPreferences("MYSP", MODE_PRIVATE).getString("gpsapi", ""), response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    // Case is ignored, so "ka01" matches an entry of "KA01"; only the first match
                    // is shown.
                    if (obj.getString("vno").equalsIgnoreCase(vno)) {
                        text.setText("Vehicle - " + vno + "\nLocation - " + obj.getString("address") + "\nDriver - " + obj.getString("name")
                                + " (" + obj.getString("number") + ")\nPick-up Time - " + obj.getString("pickuptime"));
                        // Leaves the callback so the toast below is skipped; the toast is reached
                        // only when no element matches or parsing throws.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()));
    }
}
