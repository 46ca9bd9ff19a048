package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * The teacher's notice to the own class (pref uploadnoticeurl): uploadnoticeteacheradminclass's form with the
 * teacher's class and section filled in and the kind picked (class notice, syllabus or holiday homework).
 */
public class uploadnoticeteacher extends uploadnoticeteacheradminclass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Upload Notice");
        editText3.setText(sharedPreferences.getString("multiadminclass", ""));
        editText4.setText(sharedPreferences.getString("multiadminsec", ""));
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                new String[]{"Class Notice", "Syllabus", "Holiday Homework"}));
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    protected String url() {
        return "uploadnoticeurl";
    }

    @Override
    protected String category() {
        return spinner.getSelectedItem().toString();
    }
}
