package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectTimetableOption; nothing more of it is known than its name, so it shows its title. */
public class TimeTableAdmin_new extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_timetableadmin_new);
        getSupportActionBar().setTitle("Admin - Time Table");
    }
}
