package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

/** The teacher's own periods (pref timetableurl, faculty = her name) in every class, as TimeTableAdmin lists them. */
public class TimeTableTeacher extends TimeTableAdmin {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Teacher - Time Table");
        findViewById(R.id.linearlayout1).setVisibility(View.GONE);
        show();
    }

    @Override
    protected Map<String, String> filter() {
        Map<String, String> params = super.filter();
        params.put("faculty", sharedPreferences.getString("multiadminname", ""));
        return params;
    }
}
