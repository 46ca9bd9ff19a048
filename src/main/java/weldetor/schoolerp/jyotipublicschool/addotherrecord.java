package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** Opened from SelectAddOption(Resto): adddriverrecord's form for the other staff professions that liststaff lists. */
public class addotherrecord extends adddriverrecord {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spinnerdetail = new String[]{"Teacher", "Principal", "Vice-Principal", "Director", "Chairman", "Accountant", "Helper", "Staff",
                "Admin", "Guard", "Reception"};
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Add Other Record");
        findViewById(R.id.spinner5).setVisibility(android.view.View.GONE);
    }
}
