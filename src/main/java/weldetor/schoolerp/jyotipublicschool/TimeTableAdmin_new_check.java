package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;

/** Checks a teacher's periods in every class's time table (TimeTableAdmin_new's list, by the teacher typed). */
public class TimeTableAdmin_new_check extends TimeTableAdmin_new {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Admin - Check Time Table");
        sclass.setVisibility(View.GONE);
        section.setVisibility(View.GONE);
        teacher.setVisibility(View.VISIBLE);
    }
}
