package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from BySearch; nothing more of it is known than its name, so it shows its title. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_mainactivity);
        getSupportActionBar().setTitle("Main");
    }
}
