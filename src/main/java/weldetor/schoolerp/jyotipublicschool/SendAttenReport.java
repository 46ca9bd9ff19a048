package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from CompleteAttenAdminPer, CompleteAttenAdminPerTeacher with the report text ("sendreport") of the
 * student "cdiaryid"; shows both and hands the text to the SMS app.
 */
public class SendAttenReport extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendattenreport);
        getSupportActionBar().setTitle("Send Attendance Report");
        final String report = getIntent().getStringExtra("sendreport");
        ((TextView) findViewById(R.id.screen_text)).setText("cdiaryid: " + getIntent().getStringExtra("cdiaryid") + "\n" + report);
        findViewById(R.id.screen_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", report));
            }
        });
    }
}
