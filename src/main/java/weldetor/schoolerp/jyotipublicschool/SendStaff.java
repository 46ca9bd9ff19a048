/*
 * Shows the details of one staff member, which an earlier screen stored in the shared "MYSP"
 * preferences under keys beginning with "staffe". It prints them as "key: value" lines in key
 * order.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;
import java.util.TreeMap;

/** Opened from managestaff, which hands the tapped staff member over in the staffe* prefs; shows them. */
public class SendStaff extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendstaff);
        getSupportActionBar().setTitle("Staff Details");
        SharedPreferences sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        StringBuilder text = new StringBuilder();
        // getAll returns every stored preference. Copying it into a TreeMap sorts the entries by
        // key, so the lines come out alphabetically, for example "staffeemail" before
        // "staffename".
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(sharedPreferences.getAll()).entrySet()) {
            if (entry.getKey().startsWith("staffe")) {
                // Values may be of any stored type; StringBuilder.append(Object) prints each one
                // with its toString.
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }
}
