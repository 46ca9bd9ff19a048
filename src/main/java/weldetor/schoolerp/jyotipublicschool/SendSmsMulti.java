/*
 * Shows the recipient string it was given and, on tapping send, hands that same string to the
 * device's messaging app as the address of an SMS.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from alumniactivity1, showtranslistadmin; shows the "numbers" it is handed and opens the SMS app addressed to them. */
public class SendSmsMulti extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendsmsmulti);
        getSupportActionBar().setTitle("Send SMS");
        // The string is used as given, both for display and for the URI. Several numbers must
        // already be joined in whatever form the messaging app accepts.
        final String numbers = getIntent().getStringExtra("numbers");
        ((TextView) findViewById(R.id.screen_text)).setText(numbers);
        findViewById(R.id.screen_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to the given
                // numbers. For example, "98xxx,97xxx" becomes "smsto:98xxx,97xxx".
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers)));
            }
        });
    }
}
