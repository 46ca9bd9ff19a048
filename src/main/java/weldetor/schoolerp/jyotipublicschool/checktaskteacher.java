package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** The tasks given to the signed-in teacher, as tasktodooption lists them. */
public class checktaskteacher extends tasktodooption {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("My Tasks");
    }

    @Override
    protected String teacher() {
        return sharedPreferences.getString("multiadminname", "");
    }
}
