package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** uploadnoticeteacheradminclass's form for the holiday homework of a class, which the student's holidayhwnotice lists. */
public class uploadnoticeteacheradminclassholiday extends uploadnoticeteacheradminclass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Upload Holiday Notice");
    }

    @Override
    protected String category() {
        return "Holiday Homework";
    }
}
