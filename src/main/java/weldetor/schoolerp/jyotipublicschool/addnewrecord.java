package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectAddOption; nothing more of it is known than its name, so it shows its title. */
public class addnewrecord extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addnewrecord);
        getSupportActionBar().setTitle("Add New Record");
    }
}
