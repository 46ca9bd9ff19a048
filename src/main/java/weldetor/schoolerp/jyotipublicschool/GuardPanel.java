package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

/** The guard's home: the visitors, each with its exit (CustomListAdapterGuard), for the guard login saved for this school. */
public class GuardPanel extends visitorrecord {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Guard Panel");
    }

    @Override
    void load() {
        String title = sharedPreferences.getString("title", "");
        listView.setOnItemClickListener(null);
        visitors(new CustomListAdapterGuard(this, recordList), sharedPreferences.getString("alreadyloginguardname" + title, ""),
                sharedPreferences.getString("alreadyloginguardpass" + title, ""), "Guard");
    }
}
