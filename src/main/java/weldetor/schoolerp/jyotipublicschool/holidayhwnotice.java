package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.Map;

/** The holiday homework of the student's class (classnotice's list, category "Holiday Homework"). */
public class holidayhwnotice extends classnotice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Holiday Homework");
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = super.params();
        params.put("category", "Holiday Homework");
        return params;
    }
}
