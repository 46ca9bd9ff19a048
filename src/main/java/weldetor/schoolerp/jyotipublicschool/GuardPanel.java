package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from AttendanceActivity, LoginRestaurant; for now it shows its title. */
public class GuardPanel extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_guardpanel);
        getSupportActionBar().setTitle("Guard Panel");
    }
}
