package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from StudentPanel, StudentPanelLock; for now it shows its title. */
public class StartExam extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_startexam);
        getSupportActionBar().setTitle("Start Exam");
    }
}
