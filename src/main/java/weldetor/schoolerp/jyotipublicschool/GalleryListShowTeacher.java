package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from TeacherPanel, TeacherPanelTeacher; for now it shows its title. */
public class GalleryListShowTeacher extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gallerylistshowteacher);
        getSupportActionBar().setTitle("Gallery");
    }
}
