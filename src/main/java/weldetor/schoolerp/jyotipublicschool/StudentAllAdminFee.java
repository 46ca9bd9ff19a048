package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from SelectFeeOption, TeacherPanel, TeacherPanelTeacher; for now it shows its title. */
public class StudentAllAdminFee extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_studentalladminfee);
        getSupportActionBar().setTitle("Students - Fee");
    }
}
