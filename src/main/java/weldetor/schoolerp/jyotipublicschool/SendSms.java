/*
 * Builds a read-only student record from the launching intent's extras. It sets the title and
 * photo, then makes one text block from a fixed table of labels and extra keys. A "Siblings"
 * button passes the student's id on to the sibling screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A student's record, as the student lists hand it over in extras (smsidintent, smsnameintent ... firstsibname ...); its
 * "Siblings" opens student_alladmin_sibling for the student (extra smsidintent).
 */
public class SendSms extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendsms);
        // Every later line reads from this bundle, so the activity expects to be started with
        // extras.
        final Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle(extras.getString("smsnameintent"));
        ((NetworkImageView) findViewById(R.id.thumbnail)).setImageUrl(extras.getString("smsimageintent"), AppController.getInstance().getImageLoader());
        StringBuilder text = new StringBuilder();
        // Each pair is a display label and the extra key that holds its value. The rows print in
        // this order, and all three sibling keys share the label "Sibling".
        String[][] lines = {{"Class", "smsclassintent"}, {"Section", "smssection"}, {"Roll No", "smsrollno"}, {"Enrollment No", "smsenrollnumber"},
                {"Father", "smsfather"}, {"Mother", "smsmother"}, {"Contact", "smscontactnumber"}, {"DOB", "smsdob"},
                {"Address", "smsaddress"}, {"Sibling", "firstsibname"}, {"Sibling", "secondsibname"}, {"Sibling", "thirdsibname"}};
        for (String[] line : lines) {
            String value = extras.getString(line[1]);
            // A row is left out when its extra is absent or equals "NA" in any letter case. For
            // example, smsfather "Ram" adds "Father - Ram" plus a newline, while "na" adds
            // nothing.
            if (value != null && !value.equalsIgnoreCase("NA")) text.append(line[0]).append(" - ").append(value).append('\n');
        }
        ((TextView) findViewById(R.id.record)).setText(text);
        // The id is read from the extras again when the button is tapped and forwarded under the
        // same key, smsidintent.
        findViewById(R.id.siblings).setOnClickListener(v -> startActivity(new Intent(this, student_alladmin_sibling.class)
                .putExtra("smsidintent", extras.getString("smsidintent"))));
    }
}
