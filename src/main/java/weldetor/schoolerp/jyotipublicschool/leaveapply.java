package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from TeacherPanel, TeacherPanelTeacher; nothing more of it is known than its name, so it shows its title. */
public class leaveapply extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_leaveapply);
        getSupportActionBar().setTitle("Apply Leave");
    }
}
