package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** The time table of the teacher's own class and section, as TimeTableAdmin_new shows one. */
public class TimeTableAdmin_new_teacher extends TimeTableAdmin_new {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Teacher - Time Table");
        sclass.setText(sharedPreferences.getString("multiadminclass", ""));
        section.setText(sharedPreferences.getString("multiadminsec", ""));
        show();
    }
}
