package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from CardViewDataAdapter, CustomListAdapterStudentAll, searchstudent; for now it shows its title. */
public class SendSms extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendsms);
        getSupportActionBar().setTitle("Send SMS");
    }
}
