package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from marks_option; for now it shows its title. */
public class examformatnmarks extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_examformatnmarks);
        getSupportActionBar().setTitle("Exam Format and Marks");
    }
}
