package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from TeacherPanelTeacher; for now it shows its title. */
public class padhebharat_live_teacher extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_padhebharat_live_teacher);
        getSupportActionBar().setTitle("Padhe Bharat - Live");
    }
}
