package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectExamOption; for now it shows its title. */
public class StartExamAdmin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_startexamadmin);
        getSupportActionBar().setTitle("Admin - Start Exam");
    }
}
