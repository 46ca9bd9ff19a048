package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectAddOptionResto; nothing more of it is known than its name, so it shows its title. */
public class addnewrecordresto extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addnewrecordresto);
        getSupportActionBar().setTitle("Add New Record");
    }
}
