/*
 * Adds class and section pickers to the inherited record form and copies the current pair into the
 * inherited fields cls and sec. Both spinners share one listener, which reads both selections each
 * time either one changes. The class list runs from the pre-school grades to twelfth, and the
 * section list runs from A to E.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** Opened from SelectAddOption: the admin's addnewrecordTea, adding a student to the class and section picked. */
public class addnewrecord extends addnewrecordTea {
    /**
     * The spinner shows these names in this order, and the chosen name itself, not its position,
     * is stored in cls.
     */
    String[] spinnerdetail1 = {"KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second", "Third",
            "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelth"};
    String[] spinnerdetail5 = {"A", "B", "C", "D", "E"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Add New Record");
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
        Spinner spinner5 = (Spinner) findViewById(R.id.spinner5);
        spinner1.setVisibility(View.VISIBLE);
        spinner5.setVisibility(View.VISIBLE);
        spinner1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1));
        spinner5.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5));
        // Reading both spinners in one listener keeps cls and sec a matching pair no matter which
        // spinner changed. Spinners also report their first selection after layout, so the pair
        // starts as the first entries.
        AdapterView.OnItemSelectedListener picked = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cls = spinner1.getSelectedItem().toString();
                sec = spinner5.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinner1.setOnItemSelectedListener(picked);
        spinner5.setOnItemSelectedListener(picked);
    }
}
