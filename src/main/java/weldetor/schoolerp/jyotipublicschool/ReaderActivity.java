package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from LibraryOption; for now it shows its title. */
public class ReaderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_readeractivity);
        getSupportActionBar().setTitle("Reader");
    }
}
