package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from LibraryOption; nothing more of it is known than its name, so it shows its title. */
public class qrcode_activity_issue extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_qrcode_activity_issue);
        getSupportActionBar().setTitle("Issue by QR Code");
    }
}
