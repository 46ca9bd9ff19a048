package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.Map;

/** The syllabus notices of the student's class (classnotice's list, category "Syllabus"). */
public class syllabusnotice extends classnotice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Syllabus");
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = super.params();
        params.put("category", "Syllabus");
        return params;
    }
}
