/*
 * Builds one text block from the school details kept in the MYSP prefs: name, then address, then
 * labelled phone, e-mail and support lines, each on its own line.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The school's contact details as the school-info answer stored them (title, address, contact number, e-mail, support). */
public class ContactActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_contactactivity);
        getSupportActionBar().setTitle("Contact Us");
        // Any key not yet stored reads as an empty string, so its label still shows with nothing
        // after it.
        SharedPreferences sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.screen_text)).setText(sharedPreferences.getString("schoolName", "") + "\n"
                + sharedPreferences.getString("schooladdress", "") + "\nPhone: " + sharedPreferences.getString("schoolcontact", "")
                + "\nE-mail: " + sharedPreferences.getString("schoolemail", "") + "\nSupport: "
                + sharedPreferences.getString("supportnumber", ""));
    }
}
