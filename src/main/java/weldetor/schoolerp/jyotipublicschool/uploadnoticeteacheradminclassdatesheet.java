package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from TeacherPanel; nothing more of it is known than its name, so it shows its title. */
public class uploadnoticeteacheradminclassdatesheet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_uploadnoticeteacheradminclassdatesheet);
        getSupportActionBar().setTitle("Upload Date Sheet");
    }
}
