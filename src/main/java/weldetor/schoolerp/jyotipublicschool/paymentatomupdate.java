/*
 * Shows a payment-status screen reading "Successful", followed on the next line by the text1 extra
 * passed by the launching activity.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class paymentatomupdate extends AppCompatActivity {
    TextView record;

    String text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atom);
        getSupportActionBar().setTitle("Payment Status");

        Intent intent = getIntent();
        text1 = intent.getStringExtra("text1");
        record = (TextView) findViewById(R.id.record);
        // When the extra is absent, getStringExtra returns null and the concatenation shows the
        // text "null".
        record.setText("Successful" + "\n" + text1);

    }

}
