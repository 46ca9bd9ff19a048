package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from FinalActivity, StudentPanel; for now it shows its title. */
public class GalleryListShow extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gallerylistshow);
        getSupportActionBar().setTitle("Gallery");
    }
}
