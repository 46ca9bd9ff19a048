package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectAddOption, SelectAddOptionResto; nothing more of it is known than its name, so it shows its title. */
public class addotherrecord extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addotherrecord);
        getSupportActionBar().setTitle("Add Other Record");
    }
}
