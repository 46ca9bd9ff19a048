package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from receptionoption, visitordetails; for now it shows its title. */
public class visitorrecord extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_visitorrecord);
        getSupportActionBar().setTitle("Visitor Record");
    }
}
