package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from StudentPanel, TeacherPanel, TeacherPanelTeacher; for now it shows its title. */
public class driverslist extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_driverslist);
        getSupportActionBar().setTitle("Drivers List");
    }
}
