package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from RestaurantPanel, TeacherPanel, TeacherPanelTeacher; for now it shows its title. */
public class birthdayactivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_birthdayactivity);
        getSupportActionBar().setTitle("Birthday");
    }
}
