package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.Map;

/** The school's general notices (classnotice's list, category "General"), before or after a student's login. */
public class NoticeActivity extends classnotice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Notice");
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = super.params();
        params.put("category", "General");
        return params;
    }
}
