package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** The logged-in teacher's own periods in every class's time table. */
public class TimeTableAdmin_new_check_teacher extends TimeTableAdmin_new_check {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Teacher - Check Time Table");
        teacher.setText(sharedPreferences.getString("multiadminname", ""));
        show();
    }
}
