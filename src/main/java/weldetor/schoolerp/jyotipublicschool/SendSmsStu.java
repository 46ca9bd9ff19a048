/*
 * Lists four stored values from the shared "MYSP" preferences, one per line, as "key: value".
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from CustomListAdapterStudent_All, StudentAll, which hand the student over in the sms* prefs; shows them. */
public class SendSmsStu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendsmsstu);
        getSupportActionBar().setTitle("Send SMS");
        SharedPreferences sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        StringBuilder text = new StringBuilder();
        // Each key is printed exactly as stored. A missing preference prints as an empty value,
        // for example "smsclass: ".
        for (String key : new String[]{"smsid", "smsname", "smsclass", "smsimage"}) {
            text.append(key).append(": ").append(sharedPreferences.getString(key, "")).append('\n');
        }
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }
}
